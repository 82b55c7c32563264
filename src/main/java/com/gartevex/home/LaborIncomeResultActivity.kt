/*
 * Shows a labor income tax result from the preTaxIncome extra. taxAwards derives the tax, and
 * initData subtracts it from the amount and writes the after-tax amount, the tax and the original
 * amount into three text views, each at two decimals rounded half-up. initView sets up the header
 * padding, the back button and a native view container.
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

class LaborIncomeResultActivity : BaseActivity() {

    private var preTaxIncome: BigDecimal? = null

    override fun setLayoutId(): Int {
        return R.layout.fwhyxbl_hriyk_opgn
    }

    override fun initView(savedInstanceState: Bundle?) {
        val layout = findViewById<LinearLayout>(R.id.zibcl_tjauf_vcmek)
        StatusBarHelper.setPaddingSmart(this@LaborIncomeResultActivity, layout)
        StatusBarHelper.darkMode(this@LaborIncomeResultActivity, true)
        findViewById<ImageView>(R.id.llr_umvuxh_xpamttu).setOnClickListener { finish() }

        val frameLayout = findViewById<FrameLayout>(R.id.biqy_mpcg_boseb_gwggyp)
        loadNative(this@LaborIncomeResultActivity, frameLayout)
    }

    override fun initData() {
        preTaxIncome = BigDecimal(intent.getStringExtra("preTaxIncome"))
        preTaxIncome?.let { income ->
            val taxAwards = taxAwards(income)
            val postTaxIncome = income.subtract(taxAwards)

            findViewById<TextView>(R.id.sapow_bllorsz_sihlq_udguzey).text = postTaxIncome.setScale(2, RoundingMode.HALF_UP).toString()
            findViewById<TextView>(R.id.krv_qveog_lwmgagm_tkert).text = taxAwards.setScale(2, RoundingMode.HALF_UP).toString()
            findViewById<TextView>(R.id.pjqe_vuuayek_wqynem).text = income.setScale(2, RoundingMode.HALF_UP).toString()
        }
    }

    // Up to 4000 deduct 800, above that deduct 20%; 70% of the rest is taxed at 20%
    private fun taxAwards(income: BigDecimal): BigDecimal {
        // The 4000 boundary itself uses the fixed 800 deduction. For example, 3000 gives
        // (3000-800)*0.70 = 1540, and 10000 gives 10000*0.80*0.70 = 5600.
        val taxableIncome = if (income <= BigDecimal(4000)) {
            income.subtract(BigDecimal(800)).multiply(BigDecimal("0.70"))
        } else {
            income.multiply(BigDecimal("0.80")).multiply(BigDecimal("0.70"))
        }

        // Amounts below 800 make the base negative and are clamped to 0.00 tax; for example, 500
        // gives a base of -210. Otherwise 20% of the base is returned, so 3000 yields 308.00 and
        // 10000 yields 1120.00.
        return (if (taxableIncome < BigDecimal.ZERO) {
            BigDecimal.ZERO
        } else {
            taxableIncome.multiply(BigDecimal("0.20"))
        }).setScale(2, RoundingMode.HALF_UP)
    }
}
