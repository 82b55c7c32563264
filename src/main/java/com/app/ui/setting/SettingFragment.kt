/*
 * Builds the settings screen. It wires each row to an action such as a web page, an activity, a
 * version check or an account dialog, and runs a push toggle backed by PrefsStore. Every row click
 * goes through ClickHelper.doubleClick and then loadInter, and the real action runs only inside
 * loadInter's callback. The version check is a Main-thread coroutine kept in versionJob, and
 * onDestroy cancels it. Both account exit paths end by posting exitTask on exitHandler, which
 * resets stored flags and pops all activities.
 */
package com.app.ui.setting

import android.content.Intent
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.ads.helper.AgreementStore
import com.ads.helper.loadInter
import com.ads.helper.loadNative
import com.androidx.basis.BasisTask
import com.androidx.utils.PlateInsideActivityUtil
import com.google.gson.Gson
import com.common.utils.AppInfo
import com.common.utils.ChannelUtil
import com.common.utils.ClickHelper
import com.common.utils.PrefsStore
import com.common.utils.ToastUtils
import com.common.utils.VersionChecker
import com.common.utils.isInternetAvailable
import com.model.bean.ConfigInfoRequest
import com.model.bean.VersionInfo
import com.gartevex.app.web.WebHelper
import com.gartevex.app.base.BaseFragment
import com.app.main.ui.dialog.CancelAccountDialog
import com.app.main.ui.dialog.RevokeConsentDialog
import com.app.ui.setting.dialog.VersionUpdateDialog
import com.app.api.ApiClient
import com.app.api.NEW_URL
import com.zj.tax.investigation.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The fragment's state is its dialogs, the version job and two main-looper handlers; the view is
 * always reached through requireView, so the view-lookup code must only run while the view exists.
 */
class SettingFragment : BaseFragment() {

    /**
     * These dialogs are created on first use and then reused on later clicks, so one instance of
     * each is kept per fragment.
     */
    var deleteUserDialog: RevokeConsentDialog? = null
    var unRegistAccountDialog: CancelAccountDialog? = null
    /**
     * This is the second, confirming step of account cancellation, built with 1 where the first
     * step uses 0.
     */
    private var unRegistAccountDialogTwo: CancelAccountDialog? = null
    var versionDialog: VersionUpdateDialog? = null
    /**
     * Only the most recently launched version check is referenced here, and onDestroy cancels that
     * one.
     */
    private var versionJob: Job? = null
    private val mHandler = Handler(Looper.getMainLooper())
    override fun setLayoutResId(): Int {
        return R.layout.nxnvjhs_ecef
    }

    override fun initData() {

    }

    override fun initView() {
        // Setting this flag arms onResume: the next resume sees true, loads the native ad and
        // clears it, so the ad loads once after each initView.
        PrefsStore.set("isFirstSet", true)
        // With an appVersionName of "2.3.1", the label reads "V 2.3.1".
        requireView().findViewById<TextView>(R.id.tsas_mdtbg_lnocykh_ktdmkuw).text = "V ${AppInfo.appVersionName}"
        // The help row is shown or hidden from this BasisTask result, but its click listener below
        // is registered either way.
        if (BasisTask.exeTaskEventResultBoolen(null, 5)) {
            requireView().findViewById<RelativeLayout>(R.id.wler_mwtshcm_vzsxi).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.wler_mwtshcm_vzsxi).visibility = View.GONE
        }

        // The icon is synced with the stored preference before the listener is attached, so the
        // first tap starts from the saved state.
        updatePush()
        requireView().findViewById<ImageButton>(R.id.gluql_akxw_rurhipl).setOnClickListener {
            loadInter(requireActivity()) {
                // The new value is the negation of the current selected state, and updatePush then
                // rebuilds the view from the preference. For example, a selected button stores
                // false and becomes unselected with the second icon.
                PrefsStore.set(
                    "isPush",
                    !requireView().findViewById<ImageButton>(R.id.gluql_akxw_rurhipl).isSelected
                )
                updatePush()
            }
        }

        // The underline flag is added to the paint's default flags, such as anti-alias.
        requireView().findViewById<TextView>(R.id.lycu_vpdbe_umol_hfqtq).paint.flags =
            requireView().findViewById<TextView>(R.id.lycu_vpdbe_umol_hfqtq).paint.flags or Paint.UNDERLINE_TEXT_FLAG

        ClickHelper.doubleClick(requireView().findViewById<TextView>(R.id.lycu_vpdbe_umol_hfqtq), object :
            ClickHelper.OnEvent {
            override fun onEventClick() {
                loadInter(requireActivity()) {
                    // Unlike the agreement rows, which pass a key string to showWeb, this row
                    // passes a full address and a title to showWeb1.
                    WebHelper.showWeb1(
                        requireActivity(),
                        "https://beian.miit.gov.cn/#/Integrated/recordQuery",
                        "备案"
                    )
                }
            }
        })
        ClickHelper.doubleClick(requireView().findViewById<RelativeLayout>(R.id.wler_mwtshcm_vzsxi), object :
            ClickHelper.OnEvent {
            override fun onEventClick() {
                loadInter(requireActivity()) {
                    startActivity(
                        Intent(
                            requireActivity(),
                            HelpActivity::class.java
                        )
                    )
                }
            }
        })
        ClickHelper.doubleClick(requireView().findViewById<RelativeLayout>(R.id.kgwfg_nmjkum_wepukw), object :
            ClickHelper.OnEvent {
            override fun onEventClick() {
                loadInter(requireActivity()) {
                    // The request uses a fixed appSource, the channel from ChannelUtil and a
                    // configKey naming the version entry.
                    val bean = ConfigInfoRequest()
                    bean.appSource = "gsqjxc"
                    bean.channelName = ChannelUtil.getChannel(requireActivity())
                    bean.configKey = "version_message_info"
                    // When offline, no request is made and the same up-to-date toast is shown.
                    if (isInternetAvailable()) {
                        // The coroutine runs on Main, so the toast and dialog calls below run on
                        // the UI thread. onDestroy cancels it, so it does not outlive the fragment.
                        versionJob = CoroutineScope(Dispatchers.Main).launch {
                            try {
                                // Any exception from building the client or from the call lands in
                                // the catch below.
                                val response = ApiClient(NEW_URL).service.getUpdate(bean)
                                if (response.code == 200) {
                                    val data = response.data
                                    // configValue carries a JSON string, which Gson parses into
                                    // VersionInfo; an absent or empty value skips the parse.
                                    if (data != null && !data.configValue.isNullOrEmpty()) {
                                        val versionInfo = Gson().fromJson(data.configValue, VersionInfo::class.java)
                                        // Only status 1 leads to a version comparison. Any other
                                        // status is treated as no update.
                                        if (data.status == 1) {
                                            // Missing version details: nothing is shown
                                            if (versionInfo != null && versionInfo.versionId != null) {
                                                // VersionChecker.isUpdata compares the installed
                                                // version name with the server's versionId. Only a
                                                // true result opens the dialog.
                                                val isUpdate = VersionChecker.isUpdata(AppInfo.appVersionName, versionInfo.versionId!!)
                                                if (!isUpdate) {
                                                    ToastUtils.showLong("您已是最新版本")
                                                } else {
                                                    // A new dialog is built on every check that finds an
                                                    // update, replacing the earlier reference in
                                                    // versionDialog.
                                                    versionDialog = VersionUpdateDialog(
                                                        requireActivity(), versionInfo.versionId!!, versionInfo.versionBody!!, versionInfo.downloadUrl!!, versionInfo.mustUpdate!!
                                                    )
                                                    versionDialog!!.show()
                                                }
                                            }
                                        } else {
                                            ToastUtils.showLong("您已是最新版本")
                                        }
                                    } else {
                                        // A non-200 code, missing data, an exception or no network
                                        // all end in the same toast as a real up-to-date result.
                                        ToastUtils.showLong("您已是最新版本")
                                    }
                                } else {
                                    ToastUtils.showLong("您已是最新版本")
                                }
                            } catch (e: Exception) {
                                // Cancellation is rethrown so that cancelling from onDestroy ends
                                // the coroutine quietly instead of showing the toast.
                                if (e is CancellationException) throw e
                                ToastUtils.showLong("您已是最新版本")
                            }
                        }
                    } else {
                        ToastUtils.showLong("您已是最新版本")
                    }

                }
            }
        })

        ClickHelper.doubleClick(requireView().findViewById<RelativeLayout>(R.id.iiuoc_vcplfbi_tfzak), object :
            ClickHelper.OnEvent {
            override fun onEventClick() {
                loadInter(requireActivity()) {
                    WebHelper.showWeb(requireActivity(), "user_agreement", "用户协议")
                }
            }
        })

        ClickHelper.doubleClick(requireView().findViewById<RelativeLayout>(R.id.ipem_qzwuv_avot_dlvnakq), object :
            ClickHelper.OnEvent {
            override fun onEventClick() {
                loadInter(requireActivity()) {
                    startActivity(
                        Intent(
                            requireActivity(),
                            AccountActivity::class.java
                        )
                    )
                }
            }
        })
        ClickHelper.doubleClick(requireView().findViewById<RelativeLayout>(R.id.akabw_vtonjvj_kbdab_epuzih), object :
            ClickHelper.OnEvent {
            override fun onEventClick() {
                loadInter(requireActivity()) {
                    startActivity(
                        Intent(
                            requireActivity(),
                            FeedbackActivity::class.java
                        ).putExtra("title", "意见反馈")
                    )
                }
            }
        })

        ClickHelper.doubleClick(requireView().findViewById<RelativeLayout>(R.id.hbpx_czhgmk_xfpl_pqlb), object :
            ClickHelper.OnEvent {
            override fun onEventClick() {
                loadInter(requireActivity()) {
                    WebHelper.showWeb(requireActivity(), "privacy_agreement", "隐私协议")
                }
            }
        })

        ClickHelper.doubleClick(requireView().findViewById<RelativeLayout>(R.id.cgqo_uvcdg_gevhetj), object :
            ClickHelper.OnEvent {
            override fun onEventClick() {
                loadInter(requireActivity()) {
                    WebHelper.showWeb(
                        requireActivity(),
                        "sdk_list_agreement",
                        "第三方SDK列表"
                    )
                }
            }
        })

        ClickHelper.doubleClick(requireView().findViewById<RelativeLayout>(R.id.sbx_cjnzkd_gqdmen_vfoarfv), object :
            ClickHelper.OnEvent {
            override fun onEventClick() {
                loadInter(requireActivity()) {
                    WebHelper.showWeb(
                        requireActivity(),
                        "detailed_list_agreement",
                        "收集个人信息明示清单"
                    )
                }
            }
        })

        ClickHelper.doubleClick(requireView().findViewById<RelativeLayout>(R.id.omad_nzesry_bcucny_mlznec), object :
            ClickHelper.OnEvent {
            override fun onEventClick() {
                loadInter(requireActivity()) {
                    // The first step is built once with 0, and its listener is set again before
                    // each show.
                    if (unRegistAccountDialog == null)
                        unRegistAccountDialog = CancelAccountDialog(requireActivity(), 0)
                    unRegistAccountDialog!!.setSurekListen(object :
                        CancelAccountDialog.OnClickListen {
                        override fun onClickAgree() {
                            // Agreeing in the first step only opens the second step. The exit is
                            // scheduled only from the second dialog's agree.
                            showUnRegistAccoutTwo()
                        }
                    })
                    unRegistAccountDialog!!.show()
                }
            }
        })
        ClickHelper.doubleClick(requireView().findViewById<RelativeLayout>(R.id.ghe_qczeg_imrbrx_mnrgmzu), object :
            ClickHelper.OnEvent {
            override fun onEventClick() {
                loadInter(requireActivity()) {
                    // The consent dialog is created lazily and reused, in the same way as the
                    // account dialogs.
                    if (deleteUserDialog == null) deleteUserDialog =
                        RevokeConsentDialog(requireActivity())
                    deleteUserDialog!!.setSureListen(object :
                        RevokeConsentDialog.OnClickListen {
                        override fun onClickSure() {
                            // The toast's 3 s matches the 3000 ms delay posted below.
                            Toast.makeText(
                                requireActivity(),
                                "已撤销协议，3s后将自动退出应用",
                                Toast.LENGTH_SHORT
                            ).show()
                            // This posts on exitHandler, which onDestroy does not clear, so the exit
                            // task still runs 3000 ms later even if the fragment is destroyed in
                            // the meantime.
                            exitHandler.postDelayed(exitTask, 3000)
                        }
                    })
                    deleteUserDialog!!.show()
                }
            }
        })

    }

    /**
     * The stored value is the only source of truth: it sets isSelected, and the icon is picked
     * from isSelected, so the view never drifts from the preference.
     */
    fun updatePush() {
        // This read uses getBooleanNew, while onResume reads its flag with getBoolean.
        val isPush = PrefsStore.getBooleanNew("isPush")
        requireView().findViewById<ImageButton>(R.id.gluql_akxw_rurhipl).isSelected = isPush
        if (requireView().findViewById<ImageButton>(R.id.gluql_akxw_rurhipl).isSelected) {
            requireView().findViewById<ImageButton>(R.id.gluql_akxw_rurhipl).setImageResource(R.mipmap.spnp_sbsywov)
        } else {
            requireView().findViewById<ImageButton>(R.id.gluql_akxw_rurhipl).setImageResource(R.mipmap.uvnkuek_fczifzq)
        }
    }

    fun showUnRegistAccoutTwo() {
        if (unRegistAccountDialogTwo == null)
            // Lazy creation here means repeated cancellations reuse one second-step dialog.
            unRegistAccountDialogTwo = CancelAccountDialog(requireActivity(), 1)
        unRegistAccountDialogTwo!!.setSurekListen(object : CancelAccountDialog.OnClickListen {
            override fun onClickAgree() {
                Toast.makeText(
                    requireActivity(),
                    "已注销，3s后将自动退出应用",
                    Toast.LENGTH_SHORT
                ).show()
                // This uses the same handler, task and delay as the consent path, so both flows
                // share exitTask's cleanup.
                exitHandler.postDelayed(exitTask, 3000)
            }
        })
        unRegistAccountDialogTwo!!.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only mHandler's queue is cleared here. Work posted to exitHandler is left pending.
        mHandler.removeCallbacksAndMessages(null)
        // Cancelling here stops a pending version check before it can toast or build a dialog with
        // requireActivity after the fragment is gone.
        versionJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // The flag is true only after initView has set it, so resumes after the first skip the ad
        // load.
        if (PrefsStore.getBoolean("isFirstSet")) {
            PrefsStore.set("isFirstSet", false)
            requireActivity().loadNative(requireView().findViewById<FrameLayout>(R.id.dof_oegk_zhvbu_yzjz))
        }
    }

    /**
     * This handler is public and bound to the main looper. Both exit paths post to it, and
     * onDestroy leaves it untouched.
     */
    val exitHandler = Handler(Looper.getMainLooper())
    // Revokes consent, clears the push and hide flags, then closes every activity
    val exitTask = Runnable {
        // Clears any other pending posts on exitHandler. If both exit paths posted the task, the
        // cleanup runs once, not twice.
        exitHandler.removeCallbacksAndMessages(null)
        // The stored flags are reset before the activities are popped, so they are written even
        // though the app's screens close right after.
        AgreementStore.saveAgreement(false)
        PrefsStore.set("isPush", false)
        PrefsStore.set("person_hide", false)
        // Popping all activities through PlateInsideActivityUtil is what closes the app after the
        // 3 s delay.
        PlateInsideActivityUtil.getInstance().popAllActivity()
    }
}
