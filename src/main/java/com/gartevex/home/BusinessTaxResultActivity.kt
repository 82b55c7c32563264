/*
 * Shows business income tax for an income and a cost that arrive as intent text. initData parses
 * both extras and calls calculateBusinessTax, which subtracts the cost from the income and applies
 * a five-bracket progressive table with quick deductions. The after-tax amount is the income minus
 * that tax, not the taxable base minus tax. All three displayed values are rounded half-up to two
 * decimals.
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

class BusinessTaxResultActivity : BaseActivity() {
    private var preTaxIncome: BigDecimal? = null
    private var cost: BigDecimal? = null

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setPaddingSmart(this, findViewById(R.id.nyq_fvql_pmqvr))
        StatusBarHelper.darkMode(this, true)

        findViewById<ImageView>(R.id.gxart_ezdkjo_maqpja_ahxxubt).setOnClickListener {
            finish()
        }
        loadNative(this, findViewById(R.id.urnlr_xhvcq_catnqn_bvkg))
    }

    override fun initData() {
        preTaxIncome = BigDecimal(intent.getStringExtra("preTaxIncome"))
        // The "monthSalary" extra holds the cost entered on BusinessTaxInputActivity, not a salary
        // figure.
        cost = BigDecimal(intent.getStringExtra("monthSalary"))

        if (preTaxIncome != null) {
            val businessTax: BigDecimal = calculateBusinessTax(preTaxIncome!!, cost!!)
            // Example: an income of 100000 and a cost of 40000 give a taxable 60000, a tax of
            // 4500.00 and an after-tax 95500.00.
            val afterTaxIncome = preTaxIncome!!
                .subtract(businessTax)

            findViewById<TextView>(R.id.peqe_rhkffe_toknwmw)
                .setText(
                    afterTaxIncome.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                )
            findViewById<TextView>(R.id.pgdzi_kbsvk_zfecx)
                .setText(
                    businessTax.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                )
            findViewById<TextView>(R.id.kqbcr_cqidzy_surd_mutppof)
                .setText(
                    preTaxIncome!!.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                )
        }


    }
    private fun calculateBusinessTax(income: BigDecimal, cost: BigDecimal): BigDecimal {
        // 应纳税所得额
        val taxableIncome: BigDecimal = income.subtract(cost)

        // 如果应纳税所得额 <= 0，不纳税
        if (taxableIncome <= BigDecimal.ZERO) {
            // When the cost is at or above the income, the tax is 0.00 at scale 2, so the
            // after-tax amount shown equals the income.
            return BigDecimal.ZERO.setScale(2)
        }

        // The quick deductions keep the brackets continuous. 30000 gives 1500, 90000 gives 7500,
        // 300000 gives 49500 and 500000 gives 109500 in both neighbouring rows.
        val tax: BigDecimal = when {
            // 不超过 3 万
            taxableIncome <= BigDecimal(30000) -> {
                taxableIncome.multiply(BigDecimal("0.05"))
            }

            // 超过 3 万～9 万
            taxableIncome <= BigDecimal(90000) -> {
                taxableIncome.multiply(BigDecimal("0.10"))
                    .subtract(BigDecimal(1500))
            }

            // 超过 9 万～30 万
            taxableIncome <= BigDecimal(300000) -> {
                taxableIncome.multiply(BigDecimal("0.20"))
                    .subtract(BigDecimal(10500))
            }

            // 超过 30 万～50 万
            taxableIncome <= BigDecimal(500000) -> {
                taxableIncome.multiply(BigDecimal("0.30"))
                    .subtract(BigDecimal(40500))
            }

            // 超过 50 万
            else -> {
                taxableIncome.multiply(BigDecimal("0.35"))
                    .subtract(BigDecimal(65500))
            }
        }

        return tax.setScale(2, RoundingMode.HALF_UP)
    }

    override fun setLayoutId(): Int {
        return R.layout.bsnbd_ijdtv_wtopo
    }
}
