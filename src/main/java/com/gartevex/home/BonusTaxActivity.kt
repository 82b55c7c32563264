/*
 * Turns a gross amount passed as text in the "preTaxIncome" extra into a withheld tax and an
 * after-tax amount, and shows all three with two decimals. initData parses the extra and calls
 * taxAwards, which works in two steps: a deduction gives the taxable base, then a bracketed rate
 * with a quick deduction gives the tax. The after-tax figure is the gross amount minus that tax.
 */
package com.gartevex.home

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.ads.helper.loadNative
import com.common.utils.StatusBarHelper
import com.gartevex.app.base.BaseActivity
import com.zj.tax.investigation.R
import java.math.BigDecimal
import java.math.RoundingMode

class BonusTaxActivity : BaseActivity() {
    private var preTaxIncome: BigDecimal? = null

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setPaddingSmart(this, findViewById(R.id.nyq_fvql_pmqvr))
        StatusBarHelper.darkMode(this, true)

        findViewById<ImageView>(R.id.ezo_ndbc_tjdsjn).setOnClickListener {
            finish()
        }
        loadNative(this, findViewById(R.id.rmj_iybnlv_wfecvad))
    }

    override fun initData() {
        // The extra is the raw text typed on an input screen, and the BigDecimal constructor keeps
        // its exact decimal digits.
        preTaxIncome = BigDecimal(intent.getStringExtra("preTaxIncome"))

        if (preTaxIncome != null) {
            // Example: 3000 gives a tax of 440.00, an after-tax amount of 2560.00, and a gross
            // shown as 3000.00.
            val taxAwards: BigDecimal = taxAwards(preTaxIncome!!)
            val afterTaxIncome = preTaxIncome!!
                .subtract(taxAwards)
            findViewById<TextView>(R.id.gcpx_hdiqbj_vtqtlw_biblhv)
                .setText(
                    afterTaxIncome.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                )
            findViewById<TextView>(R.id.pqf_saqy_zrsd)
                .setText(
                    taxAwards.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                )
            findViewById<TextView>(R.id.xwer_lhfkgio_egfzw)
                .setText(
                    preTaxIncome!!.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                )
        }


    }
    private fun taxAwards(grossBonus: BigDecimal): BigDecimal {
        // 1️⃣ 计算 应纳税所得额
        val taxableIncome: BigDecimal = when {
            // Amounts up to 800 leave nothing taxable. Up to 4000, a flat 800 is subtracted (3000
            // becomes 2200). Above 4000, 20% is deducted, so 80% remains taxable (10000 becomes
            // 8000).
            grossBonus <= BigDecimal(800) -> BigDecimal.ZERO
            grossBonus <= BigDecimal(4000) ->
                grossBonus.subtract(BigDecimal(800))
            else -> grossBonus.multiply(BigDecimal("0.8"))
        }

        // 2️⃣ 计算个人所得税
        val tax: BigDecimal = when {
            taxableIncome <= BigDecimal.ZERO -> {
                BigDecimal.ZERO
            }
            // Each quick deduction makes neighbouring brackets meet: 20000 gives 4000 in both the
            // 20% and 30% rows, and 50000 gives 13000 in both the 30% and 40% rows.
            taxableIncome <= BigDecimal(20000) -> {
                taxableIncome.multiply(BigDecimal("0.20"))
            }
            taxableIncome <= BigDecimal(50000) -> {
                taxableIncome.multiply(BigDecimal("0.30"))
                    .subtract(BigDecimal(2000))
            }
            else -> {
                taxableIncome.multiply(BigDecimal("0.40"))
                    .subtract(BigDecimal(7000))
            }
        }

        return tax.setScale(2, RoundingMode.HALF_UP)
    }

    override fun setLayoutId(): Int {
        return R.layout.edrcn_tkmq
    }
}
