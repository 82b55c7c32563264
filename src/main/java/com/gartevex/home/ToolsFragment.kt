/*
 * Shows seven tappable rows, each opening DeductionHomeActivity with its own index from 1 to 7,
 * and places a native ad once per view setup. initView sets the "isFirst3" flag in PrefsStore and
 * onResume clears it, so they must run in that order for the ad to load. Later resumes with no new
 * initView skip the load. Each screen opens only from inside the callback passed to loadInter, so
 * navigation happens only when that callback runs.
 */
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

    /**
     * Nothing to prepare here, since all setup happens in initView.
     */
    override fun initData() {
    }

    override fun initView() {
        // Setting the flag here means each rebuild of the view sets it again, so the ad loads once
        // more after that rebuild.
        PrefsStore.set("isFirst3", true)
        // Each handler passes a fixed index, and this row opens index 1. view!! throws if the
        // fragment has no view yet.
        ClickHelper.doubleClick(view!!.findViewById<LinearLayout>(R.id.pam_agihu_yahaafz_jwknlty), object : ClickHelper.OnEvent {
            override fun onEventClick() {
                requireActivity().loadInter {
                    DeductionHomeActivity.actionStart(requireActivity(), 1)
                }
            }
        })
        ClickHelper.doubleClick(view!!.findViewById<LinearLayout>(R.id.jggo_oqly_puyeu_rxvxo), object : ClickHelper.OnEvent {
            override fun onEventClick() {
                requireActivity().loadInter {
                    DeductionHomeActivity.actionStart(requireActivity(), 2)
                }
            }
        })
        ClickHelper.doubleClick(view!!.findViewById<LinearLayout>(R.id.tjqoz_jahw_hiamz), object : ClickHelper.OnEvent {
            override fun onEventClick() {
                requireActivity().loadInter {
                    DeductionHomeActivity.actionStart(requireActivity(), 3)
                }
            }
        })
        ClickHelper.doubleClick(view!!.findViewById<LinearLayout>(R.id.zevev_zejsue_smrye), object : ClickHelper.OnEvent {
            override fun onEventClick() {
                requireActivity().loadInter {
                    DeductionHomeActivity.actionStart(requireActivity(), 4)
                }
            }
        })
        ClickHelper.doubleClick(view!!.findViewById<LinearLayout>(R.id.kqfw_xkic_ksor), object : ClickHelper.OnEvent {
            override fun onEventClick() {
                requireActivity().loadInter {
                    DeductionHomeActivity.actionStart(requireActivity(), 5)
                }
            }
        })
        ClickHelper.doubleClick(view!!.findViewById<LinearLayout>(R.id.qpnz_flbi_jinttfu), object : ClickHelper.OnEvent {
            override fun onEventClick() {
                requireActivity().loadInter {
                    DeductionHomeActivity.actionStart(requireActivity(), 6)
                }
            }
        })
        ClickHelper.doubleClick(view!!.findViewById<LinearLayout>(R.id.rkxv_qnkctv_begcd), object : ClickHelper.OnEvent {
            override fun onEventClick() {
                requireActivity().loadInter {
                    DeductionHomeActivity.actionStart(requireActivity(), 7)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // 每次 initView 之后，仅在第一次 onResume 时加载原生广告
        if (PrefsStore.getBoolean("isFirst3")) {
            // The flag is cleared before loading, so a later resume won't load a second ad into
            // the same container.
            PrefsStore.set("isFirst3", false)
            requireActivity().loadNative(view!!.findViewById<FrameLayout>(R.id.pxx_ksauc_kaope))
        }
    }
}
