/*
 * Builds a home screen fragment that styles the status bar, sets a title and wires tappable views
 * to the calculator and income-input activities and to an in-app web page. Each tap goes through
 * ClickHelper.doubleClick and then requireActivity().loadInter, whose lambda starts the target
 * screen with Anko's startActivity. A stored boolean under the key isFirstTax is shared by
 * initView and onResume: initView sets it, and the next onResume clears it and loads a native ad
 * into a FrameLayout. Every view lookup uses requireView(), so both methods need the fragment's
 * view to exist.
 */
package com.gartevex.home

import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.ads.helper.loadInter
import com.ads.helper.loadNative
import com.common.utils.ClickHelper
import com.common.utils.PrefsStore
import com.common.utils.StatusBarHelper
import com.gartevex.app.base.BaseFragment
import com.gartevex.app.web.WebHelper
import com.zj.tax.investigation.R
import org.jetbrains.anko.support.v4.startActivity

class TaxHomeFragment : BaseFragment() {
    override fun setLayoutResId(): Int {
        return R.layout.qmmwdy_rfrwocn_rsxytj
    }

    override fun initView() {
        // Lets the next onResume load the native ad once
        PrefsStore.set("isFirstTax", true)
        // requireActivity() throws IllegalStateException if the fragment is not attached, so this
        // setup only works while it is hosted by an activity.
        StatusBarHelper.setPaddingSmart(requireActivity(), requireView().findViewById<RelativeLayout>(R.id.lofgv_kdfey_ogtii_srroeux))
        StatusBarHelper.darkMode(requireActivity(), true)
        requireView().findViewById<TextView>(R.id.ctqbj_nqjln_aoufyn).text = resources.getString(R.string.app_name)
        // INVISIBLE hides the image but keeps its layout space, unlike GONE.
        requireView().findViewById<ImageView>(R.id.uka_ixcfazq_gzwbet_jcga).visibility = View.INVISIBLE
        ClickHelper.doubleClick(requireView().findViewById<AppCompatImageView>(R.id.lwaql_zcov_ifyo),
            object : ClickHelper.OnEvent {
                override fun onEventClick() {

                    // The activity is started only inside the lambda handed to loadInter, so
                    // whether and when the screen opens depends on that helper; every entry below
                    // follows the same pattern.
                    requireActivity().loadInter {
                        startActivity<TaxCalculatorActivity>()
                    }
                }

            })
        ClickHelper.doubleClick(requireView().findViewById<AppCompatImageView>(R.id.pve_xexign_frqczu_zicjya),
            object : ClickHelper.OnEvent {
                override fun onEventClick() {
                    requireActivity().loadInter {
                        startActivity<BonusInputActivity>()
                    }
                }

            })
        ClickHelper.doubleClick(requireView().findViewById<AppCompatTextView>(R.id.mai_ioqern_vwxcx),
            object : ClickHelper.OnEvent {
                override fun onEventClick() {

                    requireActivity().loadInter {
                        startActivity<SalaryInputActivity>()
                    }
                }

            })
        ClickHelper.doubleClick(requireView().findViewById<AppCompatTextView>(R.id.ytooz_hvhwszq_tjbl),
            object : ClickHelper.OnEvent {
                override fun onEventClick() {

                    requireActivity().loadInter {
                        startActivity<BusinessTaxInputActivity>()
                    }
                }

            })
        ClickHelper.doubleClick(requireView().findViewById<AppCompatTextView>(R.id.pacyu_exampu_hnjm),
            object : ClickHelper.OnEvent {
                override fun onEventClick() {

                    requireActivity().loadInter {
                        startActivity<RemunerationTaxInputActivity>()
                    }
                }

            })
        ClickHelper.doubleClick(requireView().findViewById<AppCompatTextView>(R.id.ghxij_djek_ocmjfen_ppsyi),
            object : ClickHelper.OnEvent {
                override fun onEventClick() {

                    requireActivity().loadInter {
                        startActivity<RentalIncomeInputActivity>()
                    }
                }

            })
        ClickHelper.doubleClick(requireView().findViewById<AppCompatTextView>(R.id.bpj_nzdcsd_ytyan),
            object : ClickHelper.OnEvent {
                override fun onEventClick() {

                    requireActivity().loadInter {
                        startActivity<DividendIncomeInputActivity>()
                    }
                }

            })
        ClickHelper.doubleClick(requireView().findViewById<AppCompatTextView>(R.id.bek_bhzuv_rielaj),
            object : ClickHelper.OnEvent {
                override fun onEventClick() {

                    requireActivity().loadInter {
                        startActivity<WindfallInputActivity>()
                    }
                }

            })
        // Assigning the field rather than OR-ing into it leaves underline as the only flag set on
        // this paint.
        requireView().findViewById<TextView>(R.id.esq_ivnbeq_cebdehk_igvnj).paint.flags =
            Paint.UNDERLINE_TEXT_FLAG
        ClickHelper.doubleClick(requireView().findViewById<TextView>(R.id.esq_ivnbeq_cebdehk_igvnj),
            object : ClickHelper.OnEvent {
                override fun onEventClick() {

                    requireActivity().loadInter {
                        // Opens the page through WebHelper with the given title string, after the
                        // same loadInter step as the calculator entries.
                        WebHelper.showWeb1(
                            requireActivity(),
                            "https://beian.miit.gov.cn/#/Integrated/recordQuery",
                            "\u5907\u6848"
                        )
                    }
                }

            })
    }

    /**
     * Nothing is loaded here; all setup and listeners live in initView.
     */
    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag before loading means only the first resume after initView loads the
        // ad. For example, returning from a calculator screen resumes the fragment with the flag
        // false, so no second ad load happens until initView runs again.
        if (PrefsStore.getBoolean("isFirstTax")) {
            PrefsStore.set("isFirstTax", false)
            // The ad is placed into this FrameLayout container looked up from the fragment's
            // current view.
            requireActivity().loadNative(requireView().findViewById<FrameLayout>(R.id.duax_stpkhgx_umbpmd_hjpuxzp))
        }
    }

}
