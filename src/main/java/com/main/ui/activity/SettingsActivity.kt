/*
 * Builds a settings screen whose rows open pages, web agreements or dialogs, with each row action
 * running inside the block handed to loadInter. initView attaches all listeners once. updatePush
 * copies the stored "isPush" flag onto the toggle button, both at start and after every toggle.
 * The version row asks the config service for "version_message_info" and shows either an update
 * dialog or a latest-version toast. The account cancellation chain and the consent revocation
 * dialog both end by posting exitTask on exitHandler, which after three seconds clears stored
 * flags and closes every tracked activity.
 */
package com.main.ui.activity

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.androidx.basis.BasisTask
import com.androidx.utils.PlateInsideActivityUtil
import com.app.api.ApiClient
import com.app.api.NEW_URL
import com.app.ui.setting.AccountActivity
import com.app.ui.setting.FeedbackActivity
import com.app.ui.setting.HelpActivity
import com.ads.helper.AgreementStore
import com.ads.helper.loadInter
import com.ads.helper.loadNative
import com.google.gson.Gson
import com.common.utils.AppInfo
import com.common.utils.ChannelUtil
import com.common.utils.ClickHelper
import com.common.utils.PrefsStore
import com.common.utils.StatusBarHelper
import com.common.utils.ToastUtils
import com.common.utils.VersionChecker
import com.common.utils.isInternetAvailable
import com.model.bean.ConfigInfoRequest
import com.model.bean.VersionInfo
import com.gartevex.app.web.WebHelper
import com.gartevex.app.base.BaseActivity
import com.app.main.ui.dialog.RevokeConsentDialog
import com.app.ui.setting.dialog.VersionUpdateDialog
import com.app.main.ui.dialog.CancelAccountDialog
import com.zj.tax.investigation.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsActivity : BaseActivity() {
    /**
     * Created on the first cancellation click and reused after that; it is the first step, built
     * with argument 0, and its agree callback opens the second step.
     */
    private var unRegistAccountDialog: CancelAccountDialog? = null
    /**
     * Second cancellation step, built with argument 1 in showUnRegistAccoutTwo; only its agree
     * callback schedules the exit.
     */
    private var unRegistAccountDialogTwo: CancelAccountDialog? = null
    /**
     * Consent revocation dialog, built once and reused; confirming it schedules the same exit as
     * account cancellation.
     */
    private var deleteUserDialog: RevokeConsentDialog? = null
    /**
     * Assigned a new dialog each time a check finds a newer version; an earlier instance is not
     * reused.
     */
    private var versionDialog: VersionUpdateDialog? = null

    override fun setLayoutId(): Int {
        return R.layout.nxnvjhs_ecef
    }

    /**
     * All setup happens in initView; nothing is loaded here.
     */
    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        loadNative(findViewById<FrameLayout>(R.id.dof_oegk_zhvbu_yzjz))
        // Set to true each time the view is built; nothing in this class reads it back.
        PrefsStore.set("isRcNatice", true)
        StatusBarHelper.setPaddingSmart(this, findViewById(R.id.kjtqq_rscbmgl_whmmurv))
        // Shows the version name with a "V " prefix, for example "V 1.2.0" when the version name
        // is 1.2.0.
        findViewById<TextView>(R.id.tsas_mdtbg_lnocykh_ktdmkuw)
            .setText("V " +(AppInfo.appVersionName))

        // The Boolean from BasisTask decides whether the help row, whose click opens HelpActivity,
        // is shown or removed from the layout with GONE.
        var showHelp = BasisTask.exeTaskEventResultBoolen(null, 5)
        if (showHelp) {
            findViewById<RelativeLayout>(R.id.wler_mwtshcm_vzsxi).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.wler_mwtshcm_vzsxi).visibility = View.GONE
        }

        // Syncs the toggle with the stored flag before its listener is attached, so the first tap
        // inverts the value the user actually sees.
        updatePush()

        findViewById<ImageButton>(R.id.gluql_akxw_rurhipl).setOnClickListener {
            loadInter(this@SettingsActivity) {
                // Stores the inverse of the current selected state, then updatePush redraws from
                // storage; for example, a selected button stores false and switches to the
                // unselected image.
                PrefsStore.set("isPush", !findViewById<ImageButton>(R.id.gluql_akxw_rurhipl).isSelected)
                updatePush()
            }
        }
        findViewById<TextView>(R.id.lycu_vpdbe_umol_hfqtq).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ClickHelper.doubleClick(findViewById(R.id.lycu_vpdbe_umol_hfqtq), object : ClickHelper.OnEvent {
            override fun onEventClick() {
                loadInter(this@SettingsActivity) {
                    // Opens the filing lookup page titled "备案" through showWeb1, the only row
                    // using that variant; the agreement rows pass a key to showWeb instead.
                    WebHelper.showWeb1(
                        this@SettingsActivity,
                        "https://beian.miit.gov.cn/#/Integrated/recordQuery",
                        "备案"
                    )
                }
            }
        })

        ClickHelper.doubleClick(findViewById(R.id.wler_mwtshcm_vzsxi), object : ClickHelper.OnEvent {
            override fun onEventClick() {
                loadInter(this@SettingsActivity) {
                    startActivity(Intent(this@SettingsActivity, HelpActivity::class.java))
                }
            }
        })

        ClickHelper.doubleClick(findViewById(R.id.kgwfg_nmjkum_wepukw), object : ClickHelper.OnEvent {
            override fun onEventClick() {
                loadInter(this@SettingsActivity) {
                    // The request carries the app source, the install channel and the config key
                    // whose value holds the version JSON.
                    var request = ConfigInfoRequest()
                    request.appSource = "gsqjxc"
                    request.channelName =
                        ChannelUtil.getChannel(this@SettingsActivity)
                    request.configKey = "version_message_info"
                    if (isInternetAvailable()) {
                        // Runs on the main dispatcher so the dialog and toasts can be shown
                        // directly after getUpdate returns.
                        CoroutineScope(Dispatchers.Main).launch {
                            try {
                                val service =
                                    ApiClient(NEW_URL).service
                                val result = service.getUpdate(request)
                                // Only code 200 with non-null data goes further; any other
                                // response falls through to the latest-version toast at the end of
                                // the try block.
                                if (result.code == 200
                                    && result.data != null
                                ) {
                                    val configValue = result.data!!.configValue
                                    if (!TextUtils.isEmpty(configValue)
                                    ) {
                                        // configValue is a JSON string parsed into VersionInfo; a
                                        // malformed string makes Gson throw, which lands in the
                                        // catch below.
                                        val versionInfo: VersionInfo? = Gson().fromJson(
                                            configValue,
                                            VersionInfo::class.java
                                        )
                                        // Only status 1 leads to a version comparison; any other
                                        // status falls through to the toast after this block.
                                        if (result.data!!.status == 1) {
                                            // without a parsed version id the check ends silently
                                            if (versionInfo != null
                                                && versionInfo.versionId != null
                                            ) {
                                                // Compares the installed version name with the
                                                // server versionId; true leads to the dialog, false
                                                // to the latest-version toast.
                                                if (VersionChecker.isUpdata(
                                                        AppInfo.appVersionName,
                                                        versionInfo.versionId!!
                                                    )
                                                ) {
                                                    // versionBody, downloadUrl and mustUpdate are
                                                    // force-unwrapped; if any of them is null, the
                                                    // NullPointerException is caught below and the user
                                                    // sees the latest-version toast instead.
                                                    versionDialog = VersionUpdateDialog(
                                                        this@SettingsActivity,
                                                        versionInfo.versionId!!,
                                                        versionInfo.versionBody!!,
                                                        versionInfo.downloadUrl!!,
                                                        versionInfo.mustUpdate!!
                                                    )
                                                    versionDialog!!.show()
                                                } else {
                                                    ToastUtils.showLong("您已是最新版本")
                                                }
                                            }
                                            // Returning here keeps the trailing toast from
                                            // appearing after a dialog or after the inner toast.
                                            return@launch
                                        }
                                    }
                                }
                                ToastUtils.showLong("您已是最新版本")
                            } catch (e: Exception) {
                                // Network, parsing and null errors all end with the same toast, so
                                // this check never shows an error message.
                                ToastUtils.showLong("您已是最新版本")
                            }
                        }
                    } else {
                        // Without a connection no request is sent and the same latest-version
                        // toast appears.
                        ToastUtils.showLong("您已是最新版本")
                    }
                }
            }
        })

            ClickHelper.doubleClick(findViewById(R.id.iiuoc_vcplfbi_tfzak), object : ClickHelper.OnEvent {
                override fun onEventClick() {
                    loadInter(this@SettingsActivity) {
                        // Each agreement row passes a key, such as "user_agreement", and a display
                        // title to showWeb.
                        WebHelper.showWeb(
                            this@SettingsActivity, "user_agreement",
                            "用户协议"
                        )
                    }
                }
            })

        ClickHelper.doubleClick(findViewById(R.id.ipem_qzwuv_avot_dlvnakq), object : ClickHelper.OnEvent {
            override fun onEventClick() {
                loadInter(this@SettingsActivity) {
                    startActivity(Intent(this@SettingsActivity, AccountActivity::class.java))
                }
            }
        })

        ClickHelper.doubleClick(findViewById(R.id.akabw_vtonjvj_kbdab_epuzih), object : ClickHelper.OnEvent {
            override fun onEventClick() {
                loadInter(this@SettingsActivity) {
                    // FeedbackActivity receives its title through the "title" extra.
                    startActivity(
                        Intent(
                            this@SettingsActivity,
                            FeedbackActivity::class.java
                        ).putExtra("title", "意见反馈")
                    )
                }
            }
        })

        ClickHelper.doubleClick(findViewById(R.id.hbpx_czhgmk_xfpl_pqlb), object : ClickHelper.OnEvent {
            override fun onEventClick() {
                loadInter(this@SettingsActivity) {
                    WebHelper.showWeb(
                        this@SettingsActivity, "privacy_agreement",
                        "隐私协议"
                    )
                }
            }
        })

        ClickHelper.doubleClick(findViewById(R.id.cgqo_uvcdg_gevhetj), object : ClickHelper.OnEvent {
            override fun onEventClick() {
                loadInter(this@SettingsActivity) {
                    WebHelper.showWeb(
                        this@SettingsActivity, "sdk_list_agreement",
                        "第三方SDK列表"
                    )
                }
            }
        })

        ClickHelper.doubleClick(findViewById(R.id.sbx_cjnzkd_gqdmen_vfoarfv), object : ClickHelper.OnEvent {
            override fun onEventClick() {
                loadInter(this@SettingsActivity) {
                    WebHelper.showWeb(
                        this@SettingsActivity, "detailed_list_agreement",
                        "收集个人信息明示清单"
                    )
                }
            }
        })

        ClickHelper.doubleClick(findViewById(R.id.omad_nzesry_bcucny_mlznec), object : ClickHelper.OnEvent {
            override fun onEventClick() {
                loadInter(this@SettingsActivity) {
                    // The dialog is created only once, but its listener is set again on every
                    // click, replacing the previous one.
                    if (unRegistAccountDialog == null) {
                        unRegistAccountDialog = CancelAccountDialog(this@SettingsActivity, 0)
                    }
                    unRegistAccountDialog!!.setSurekListen(object : CancelAccountDialog.OnClickListen {
                        override fun onClickAgree() {
                            // Agreeing here only moves to the second confirmation; no state is
                            // cleared yet.
                            showUnRegistAccoutTwo()
                        }
                    })
                    unRegistAccountDialog!!.show()
                }
            }
        })

        ClickHelper.doubleClick(findViewById(R.id.ghe_qczeg_imrbrx_mnrgmzu), object : ClickHelper.OnEvent {
            override fun onEventClick() {
                loadInter(this@SettingsActivity) {
                    if (deleteUserDialog == null) {
                        deleteUserDialog = RevokeConsentDialog(
                            this@SettingsActivity
                        )
                    }
                    deleteUserDialog!!.setSureListen(object : RevokeConsentDialog.OnClickListen {
                        override fun onClickSure() {
                            Toast.makeText(
                                this@SettingsActivity, "已撤销协议，3s后将自动退出应用",
                                Toast.LENGTH_SHORT
                            ).show()
                            // Schedules exitTask after 3000 ms, matching the three seconds
                            // promised by the toast.
                            exitHandler.postDelayed(exitTask, 3000)
                        }
                    })
                    deleteUserDialog!!.show()
                }
            }
        })
    }

    /**
     * Reads "isPush" into the selected state, then picks the icon from that state: selected shows
     * spnp_sbsywov and unselected shows uvnkuek_fczifzq.
     */
    fun updatePush() {
        findViewById<ImageButton>(R.id.gluql_akxw_rurhipl).setSelected(PrefsStore.getBooleanNew("isPush"))
        if (findViewById<ImageButton>(R.id.gluql_akxw_rurhipl).isSelected()) {
            findViewById<ImageButton>(R.id.gluql_akxw_rurhipl).setImageResource(R.mipmap.spnp_sbsywov)
        } else {
            findViewById<ImageButton>(R.id.gluql_akxw_rurhipl).setImageResource(R.mipmap.uvnkuek_fczifzq)
        }
    }


    /**
     * Second step of account cancellation, reached only from the first dialog's agree callback.
     */
    fun showUnRegistAccoutTwo() {
        if (unRegistAccountDialogTwo == null) {
            unRegistAccountDialogTwo = CancelAccountDialog(this, 1)
        }
        unRegistAccountDialogTwo!!.setSurekListen(object : CancelAccountDialog.OnClickListen {
            override fun onClickAgree() {
                Toast.makeText(
                    this@SettingsActivity, "已注销，3s后将自动退出应用",
                    Toast.LENGTH_SHORT
                ).show()
                // Same three-second exit as the consent revocation path, posted on the shared
                // exitHandler.
                exitHandler.postDelayed(exitTask, 3000)
            }
        })
        unRegistAccountDialogTwo!!.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears mHandler only. The shutdown task is posted on exitHandler.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Main-thread handler; in this class only onDestroy touches it.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Built on the main looper, so exitTask and its activity closing run on the UI thread.
     */
    private var exitHandler = Handler(Looper.getMainLooper())
    /**
     * First drops anything else queued on exitHandler, so an earlier post from the other dialog
     * cannot run the cleanup a second time. It then resets the agreement flag, "isPush" and
     * "person_hide", and closes every tracked activity.
     */
    private val exitTask = Runnable {
        exitHandler.removeCallbacksAndMessages(null)
        AgreementStore.saveAgreement(false)
        PrefsStore.set("isPush", false)
        PrefsStore.set("person_hide", false)
        //页面销毁
        PlateInsideActivityUtil.getInstance().popAllActivity()
    }
}
