/*
 * Shows a rental income tax result from the preTaxIncome extra, using the same deduction formula
 * as the labor result screen. initData parses the text into a BigDecimal, gets the tax from
 * taxAwards, subtracts it, and writes the after-tax amount, the tax and the original amount to
 * three text views, each at two decimals rounded half-up. initView prepares the header, the back
 * button and a native view container.
 */
package com.gartevex.home

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ads.helper.loadNative
import com.common.utils.StatusBarHelper
import com.gartevex.app.base.BaseActivity
import com.zj.tax.investigation.R

import java.math.BigDecimal
import java.math.RoundingMode

class RentalIncomeResultActivity : BaseActivity() {

    private var preTaxIncome: BigDecimal? = null

    override fun setLayoutId(): Int {
        return R.layout.wwmkpt_xqrvlf
    }

    override fun initView(savedInstanceState: Bundle?) {
        val layout = findViewById<LinearLayout>(R.id.xozb_cwhyvz_aclkn_reueqv)
        StatusBarHelper.setPaddingSmart(this@RentalIncomeResultActivity, layout)
        StatusBarHelper.darkMode(this@RentalIncomeResultActivity, true)
        findViewById<ImageView>(R.id.rfz_ailndwc_zztr_wuzgup).setOnClickListener { finish() }

        val frameLayout = findViewById<FrameLayout>(R.id.pjop_pgpzruf_mkze_jqlfnxd)
        loadNative(this@RentalIncomeResultActivity, frameLayout)
    }

    override fun initData() {
        preTaxIncome = BigDecimal(intent.getStringExtra("preTaxIncome"))
        preTaxIncome?.let { income ->
            val taxAwards = taxAwards(income)
            val postTaxIncome = income.subtract(taxAwards)

            findViewById<TextView>(R.id.cge_aixhgr_hlbwj_fbzark).text = postTaxIncome.setScale(2, RoundingMode.HALF_UP).toString()
            findViewById<TextView>(R.id.khvio_guqkch_ttrd).text = taxAwards.setScale(2, RoundingMode.HALF_UP).toString()
            findViewById<TextView>(R.id.eepl_rdoylxb_ggljmwx_mgntmoe).text = income.setScale(2, RoundingMode.HALF_UP).toString()
        }
    }

    // Up to 4000 deduct 800, above that deduct 20%; 70% of the rest is taxed at 20%
    private fun taxAwards(income: BigDecimal): BigDecimal {
        // Amounts up to and including 4000 lose a flat 800 before the 70% factor; for example,
        // 4000 gives 2240. Above 4000, 20% is removed first; for example, 5000 gives
        // 5000*0.80*0.70 = 2800.
        val taxableIncome = if (income <= BigDecimal(4000)) {
            income.subtract(BigDecimal(800)).multiply(BigDecimal("0.70"))
        } else {
            income.multiply(BigDecimal("0.80")).multiply(BigDecimal("0.70"))
        }

        // A negative base, which comes from amounts under 800, yields 0.00 tax. Otherwise the tax
        // is 20% of the base, so 4000 gives 448.00 and 5000 gives 560.00.
        return (if (taxableIncome < BigDecimal.ZERO) {
            BigDecimal.ZERO
        } else {
            taxableIncome.multiply(BigDecimal("0.20"))
        }).setScale(2, RoundingMode.HALF_UP)
    }
}
