/*
 * Edits a set of social insurance and housing fund figures for a city. initData fills twelve
 * EditTexts from the CityBean passed in, holding personal and unit values for pension, treatment,
 * unemployment, injury, fertility and provident fund. The submit button calls loadInter with an
 * InsuranceResultSender, which reads those same fields back and returns them to the caller.
 */
package com.gartevex.home

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ads.helper.loadInter
import com.common.utils.ClickHelper
import com.common.utils.StatusBarHelper
import com.pelrator.oieuehxal.mxuwhahkakx.model.CityBean
import com.gartevex.app.base.BaseActivity
import com.zj.tax.investigation.R

/**
 * 五险一金输入
 */
class InsuranceInputActivity : BaseActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.oehbs_tmtl_zceaw))
        StatusBarHelper.darkMode(this, true)
        findViewById<ImageView>(R.id.upl_wmifalv_nakcuf_gxpvs).setOnClickListener { finish() }
        // The button and this callback are passed to ClickHelper.doubleClick. The interstitial
        // load receives the sender, and the sender is what returns the result and finishes the
        // screen.
        ClickHelper.doubleClick(findViewById<TextView>(R.id.xst_mckjkzg_lptp_aaluziy), object : ClickHelper.OnEvent {
            override fun onEventClick() {
                loadInter(this@InsuranceInputActivity, InsuranceResultSender(this@InsuranceInputActivity))
            }
        })
    }

    override fun initData() {
        // The starting intent must carry a CityBean under "cityBean". If that extra is missing,
        // the non-null cast throws rather than leaving the fields empty.
        val cityBean = intent?.getSerializableExtra("cityBean") as CityBean
        findViewById<EditText>(R.id.kbydr_bbtvg_ugpx)?.setText(cityBean.personalPension)
        findViewById<EditText>(R.id.hfbl_spqmv_ihlqsr_fckmk).setText(cityBean.unitPension)
        findViewById<EditText>(R.id.ntt_scdyty_prvw_vyygfml)?.setText(cityBean.personalTreatment)
        findViewById<EditText>(R.id.bvkko_bhwnbdt_mczihb).setText(cityBean.unitTreatment)
        findViewById<EditText>(R.id.aodxo_zcudvl_bpsdral)?.setText(cityBean.personalUnemployment)
        findViewById<EditText>(R.id.ptb_kzsvx_ygei).setText(cityBean.unitUnemployment)
        findViewById<EditText>(R.id.hhvgb_wwhbfn_xentbm_xrmfvjn)?.setText(cityBean.personalInjury)
        findViewById<EditText>(R.id.nxuj_tybet_slrf_zkke).setText(cityBean.unitInjury)
        findViewById<EditText>(R.id.vim_thmo_bmrt)?.setText(cityBean.personalFertility)
        findViewById<EditText>(R.id.fds_ttxbinh_kdbouv).setText(cityBean.unitFertility)
        findViewById<EditText>(R.id.qssb_etdt_nvpb)?.setText(cityBean.personalProvidentFund)
        findViewById<EditText>(R.id.can_hjscxs_tftnj).setText(cityBean.unitProvidentFund)
    }

    override fun setLayoutId(): Int {
        return R.layout.smazh_cyjfpz_jouxzy
    }
}
