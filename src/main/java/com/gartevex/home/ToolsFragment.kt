package com.gartevex.home

import android.widget.FrameLayout
import android.widget.LinearLayout
import com.ads.helper.loadInter
import com.ads.helper.loadNative
import com.common.utils.ClickHelper
import com.common.utils.PrefsStore
import com.gartevex.app.base.BaseFragment
import com.zj.tax.investigation.R

class ToolsFragment : BaseFragment() {

    override fun setLayoutResId(): Int = R.layout.ftqm_wvmxere

    override fun initData() {
    }

    override fun initView() {
        // Arms the one-time native ad load in onResume. Each new view gets its own single load.
        PrefsStore.set("isFirst3", true)
        // view!! is non-null here only because initView is expected to run after the view exists.
        val layout: LinearLayout = view!!.findViewById(R.id.pam_agihu_yahaafz_jwknlty)
        ClickHelper.doubleClick(layout, object : ClickHelper.OnEvent {
            override fun onEventClick() {
                val activity = requireActivity()
                // Each tile follows the same pattern: interstitial first, then
                // DeductionHomeActivity with its own index. The seven tiles use indexes 1 to 7 in
                // layout order.
                activity.loadInter {
                    // The launch runs inside the loadInter callback. Calling requireActivity()
                    // there throws if the fragment has been detached by the time the callback
                    // fires.
                    DeductionHomeActivity.actionStart(requireActivity(), 1)
                }
            }
        })
        val layout1: LinearLayout = view!!.findViewById(R.id.jggo_oqly_puyeu_rxvxo)
        ClickHelper.doubleClick(layout1, object : ClickHelper.OnEvent {
            override fun onEventClick() {
                val activity = requireActivity()
                activity.loadInter {
                    DeductionHomeActivity.actionStart(requireActivity(), 2)
                }
            }
        })
        val layout2: LinearLayout = view!!.findViewById(R.id.tjqoz_jahw_hiamz)
        ClickHelper.doubleClick(layout2, object : ClickHelper.OnEvent {
            override fun onEventClick() {
                val activity = requireActivity()
                activity.loadInter {
                    DeductionHomeActivity.actionStart(requireActivity(), 3)
                }
            }
        })
        val layout3: LinearLayout = view!!.findViewById(R.id.zevev_zejsue_smrye)
        ClickHelper.doubleClick(layout3, object : ClickHelper.OnEvent {
            override fun onEventClick() {
                val activity = requireActivity()
                activity.loadInter {
                    DeductionHomeActivity.actionStart(requireActivity(), 4)
                }
            }
        })
        val layout4: LinearLayout = view!!.findViewById(R.id.kqfw_xkic_ksor)
        ClickHelper.doubleClick(layout4, object : ClickHelper.OnEvent {
            override fun onEventClick() {
                val activity = requireActivity()
                activity.loadInter {
                    DeductionHomeActivity.actionStart(requireActivity(), 5)
                }
            }
        })
        val layout5: LinearLayout = view!!.findViewById(R.id.qpnz_flbi_jinttfu)
        ClickHelper.doubleClick(layout5, object : ClickHelper.OnEvent {
            override fun onEventClick() {
                val activity = requireActivity()
                activity.loadInter {
                    DeductionHomeActivity.actionStart(requireActivity(), 6)
                }
            }
        })
        val layout6: LinearLayout = view!!.findViewById(R.id.rkxv_qnkctv_begcd)
        ClickHelper.doubleClick(layout6, object : ClickHelper.OnEvent {
            override fun onEventClick() {
                val activity = requireActivity()
                activity.loadInter {
                    DeductionHomeActivity.actionStart(requireActivity(), 7)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // 每次 initView 之后，仅在第一次 onResume 时加载原生广告
        if (PrefsStore.getBoolean("isFirst3")) {
            // Clearing the flag here means later resumes of the same view skip the native ad load.
            // Only the next initView sets it back to true.
            PrefsStore.set("isFirst3", false)
            val activity = requireActivity()
            // view!! throws if onResume runs without a created view. This needs the layout from
            // initView to be inflated.
            val layout: FrameLayout = view!!.findViewById(R.id.pxx_ksauc_kaope)
            activity.loadNative(layout)
        }
    }
}
