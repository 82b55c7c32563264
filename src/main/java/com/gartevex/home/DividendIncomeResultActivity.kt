/*
 * Shows a dividend tax result. It parses the amount passed in the preTaxIncome extra, takes a flat
 * 20% as tax, and fills three text views with the after-tax amount, the tax and the original
 * amount, each rounded half-up to two places. initView only sets up the header, the back button
 * and a native view container.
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

class DividendIncomeResultActivity : BaseActivity() {

    private var preTaxIncome: BigDecimal? = null

    override fun setLayoutId(): Int {
        return R.layout.pbit_mxzlc_qoxdak
    }

    override fun initView(savedInstanceState: Bundle?) {
        val layout = findViewById<LinearLayout>(R.id.pay_wxweibw_tdsu_ozbxrb)
        StatusBarHelper.setPaddingSmart(this@DividendIncomeResultActivity, layout)
        StatusBarHelper.darkMode(this@DividendIncomeResultActivity, true)
        findViewById<ImageView>(R.id.tmdi_gydg_nefn_vltsro).setOnClickListener { finish() }

        val frameLayout = findViewById<FrameLayout>(R.id.fqjm_ioowa_lresvoh)
        loadNative(this@DividendIncomeResultActivity, frameLayout)
    }

    override fun initData() {
        // The extra arrives as the raw text typed on the input screen, so BigDecimal keeps its
        // exact decimal digits.
        preTaxIncome = BigDecimal(intent.getStringExtra("preTaxIncome"))
        preTaxIncome?.let { income ->
            val taxAwards = taxAwards(income)
            val postTaxIncome = income.subtract(taxAwards)

            findViewById<TextView>(R.id.kij_gobxlya_igdpw).text = postTaxIncome.setScale(2, RoundingMode.HALF_UP).toString()
            findViewById<TextView>(R.id.fbojf_sulsts_juhcdz).text = taxAwards.setScale(2, RoundingMode.HALF_UP).toString()
            findViewById<TextView>(R.id.cblt_rdce_rplvg).text = income.setScale(2, RoundingMode.HALF_UP).toString()
        }
    }

    // Flat 20% on the whole amount
    private fun taxAwards(income: BigDecimal): BigDecimal {
        // Negative amounts give zero tax, and any other amount is taxed at 20%. For example, 1000
        // gives 200.00 tax and 800.00 after tax. The variable holds the tax itself, not a taxable
        // base.
        val taxableIncome = if (income < BigDecimal.ZERO) BigDecimal.ZERO else income.multiply(BigDecimal("0.20"))
        return taxableIncome.setScale(2, RoundingMode.HALF_UP)
    }
}
