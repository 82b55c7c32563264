/*
 * Runs as the callback given to loadInter: it builds a CityBean from the current text of the
 * twelve input fields and returns it to the calling activity as an OK result.
 */
package com.gartevex.home

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import com.pelrator.oieuehxal.mxuwhahkakx.model.CityBean
import com.zj.tax.investigation.R

/**
 * 广告关闭后返回上一页面，并把填写的五险一金数据传回该页面
 */
internal class InsuranceResultSender(private val activity: InsuranceInputActivity) : () -> Unit {
    override fun invoke() {
        // The first two constructor arguments are fixed at 0 and an empty string, so only the
        // contribution fields carry user data. Every value is stored as the text exactly as typed,
        // with no parsing or checks.
        val cityBean = CityBean(
            0,
            "",
            personalPension = activity.findViewById<EditText>(R.id.kbydr_bbtvg_ugpx)?.text.toString(),
            unitPension = activity.findViewById<EditText>(R.id.hfbl_spqmv_ihlqsr_fckmk).text.toString(),
            personalTreatment = activity.findViewById<EditText>(R.id.ntt_scdyty_prvw_vyygfml).text.toString(),
            unitTreatment = activity.findViewById<EditText>(R.id.bvkko_bhwnbdt_mczihb).text.toString(),
            personalUnemployment = activity.findViewById<EditText>(R.id.aodxo_zcudvl_bpsdral).text.toString(),
            unitUnemployment = activity.findViewById<EditText>(R.id.ptb_kzsvx_ygei).text.toString(),
            personalInjury = activity.findViewById<EditText>(R.id.hhvgb_wwhbfn_xentbm_xrmfvjn).text.toString(),
            unitInjury = activity.findViewById<EditText>(R.id.nxuj_tybet_slrf_zkke).text.toString(),
            personalFertility = activity.findViewById<EditText>(R.id.vim_thmo_bmrt).text.toString(),
            unitFertility = activity.findViewById<EditText>(R.id.fds_ttxbinh_kdbouv).text.toString(),
            personalProvidentFund = activity.findViewById<EditText>(R.id.qssb_etdt_nvpb).text.toString(),
            unitProvidentFund = activity.findViewById<EditText>(R.id.can_hjscxs_tftnj).text.toString()
        )
        val intent = Intent().apply { putExtra("cityBean", cityBean ); }
        // The result uses the same "cityBean" key that the input screen reads. setResult must be
        // called before finish so that the caller receives it.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
