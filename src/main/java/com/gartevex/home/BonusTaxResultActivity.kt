/*
 * Shows the tax on a year-end bonus. initData parses the "preTaxIncome" extra into the
 * preTaxIncome field, divides it by 12 to choose a bracket in taxAwards, and fills three
 * TextViews. taxAwards reads that field directly with !!, so it only works after initData has
 * assigned it.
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

/**
 * 年终奖个税结果
 */
class BonusTaxResultActivity : BaseActivity() {

    /**
     * Holds the full bonus, never the monthly average, because every bracket's rate is applied to
     * this whole figure.
     */
    private var preTaxIncome: BigDecimal? = null

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setPaddingSmart(this, findViewById<LinearLayout>(R.id.snh_nvatdld_ncvkd_eqqxccb))
        StatusBarHelper.darkMode(this, true)
        findViewById<ImageView>(R.id.tnbsh_mehymi_mbmnjhc_wgvfszl).setOnClickListener {
            finish()
        }
        loadNative(this@BonusTaxResultActivity, findViewById<FrameLayout>(R.id.mtrvh_qkrr_sldr_xofme))
    }

    override fun initData() {
        preTaxIncome = BigDecimal(intent.getStringExtra("preTaxIncome"))
        preTaxIncome?.let {
            // The monthly average is rounded to two places before the bracket test. For example,
            // 36001 / 12 = 3000.0833 becomes 3000.08, which lands in the 10% band: 36001 × 0.1 −
            // 210 = 3390.10.
            val divide: BigDecimal = it.divide(BigDecimal("12"), 2, BigDecimal.ROUND_HALF_UP)
            val tax: BigDecimal = taxAwards(divide)
            val afterTax: BigDecimal = it.subtract(tax)
            // The three views get the after-tax amount, the tax and the original bonus, each
            // rounded half-up to two places. For example, 36000 gives a tax of 1080.00 and
            // 34920.00 after tax.
            findViewById<TextView>(R.id.bytr_qrbp_psie_xifwh).text = afterTax.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
            findViewById<TextView>(R.id.pjasp_ohqoofe_knilwbc_zpjww).text = tax.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
            findViewById<TextView>(R.id.yfi_yklw_ehwk_auxa).text = it.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.fjtz_dokqgfy_uwgdo
    }

    /**
     * 年终奖税收：按月均额所在的税率档计算个税
     */
    private fun taxAwards(inputAmount: BigDecimal): BigDecimal {
        var withholdTax = BigDecimal.ZERO
        // Adjacent ranges share endpoints and when takes the first match, so an average of exactly
        // 3000.0 gets 3% and exactly 12000.0 gets 10%. Each branch taxes the whole bonus at the
        // band rate less a fixed deduction. For example, 60000 averages 5000.00, giving 60000 ×
        // 0.1 − 210 = 5790.
        when (inputAmount.toDouble()) {
            in Double.NEGATIVE_INFINITY..3000.0 -> {
                //年终奖除以12,对应税率表中合计平均额，低于（含）3000元的部分
                withholdTax = preTaxIncome!!.multiply(BigDecimal("0.03"))
            }
            in 3000.0..12000.0 -> {
                withholdTax = preTaxIncome!!.multiply(BigDecimal("0.1")).subtract(BigDecimal("210"))
            }
            in 12000.0..25000.0 -> {
                withholdTax = preTaxIncome!!.multiply(BigDecimal("0.2")).subtract(BigDecimal("1410"))
            }
            in 25000.0..35000.0 -> {
                withholdTax = preTaxIncome!!.multiply(BigDecimal("0.25")).subtract(BigDecimal("2660"))
            }
            in 35000.0..55000.0 -> {
                withholdTax = preTaxIncome!!.multiply(BigDecimal("0.3")).subtract(BigDecimal("4410"))
            }
            in 55000.0..80000.0 -> {
                withholdTax = preTaxIncome!!.multiply(BigDecimal("0.35")).subtract(BigDecimal("7160"))
            }
            in 80000.0..Double.POSITIVE_INFINITY -> {
                withholdTax = preTaxIncome!!.multiply(BigDecimal("0.45")).subtract(BigDecimal("15160"))
            }
        }
        return withholdTax
    }
}
