/*
 * Shows a flat-rate tax breakdown for the amount passed in the string extra "preTaxIncome".
 * initData parses that amount into a BigDecimal and computes the tax with taxAwards, then writes
 * the pre-tax amount, the tax and the after-tax amount to three text views at two decimals.
 * initView sets up the header padding, the dark status bar, the back button and a native ad slot.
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

class TaxResultActivity : BaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.nerqba_nqabcp
    }
    private var preTaxIncome:BigDecimal? = null
    override fun initData() {
        preTaxIncome = BigDecimal(intent.getStringExtra("preTaxIncome"))
        if (preTaxIncome==null){
            return
        }
        // The tax is already rounded to cents but the input is not. For an input of 1234.567, the
        // tax is 246.91 and the after-tax amount is 987.657, shown as 987.66, while the pre-tax
        // amount is shown as 1234.57.
        val tax = taxAwards(preTaxIncome!!)
        tax?.let {
            val afterTaxIncome = preTaxIncome!!.minus(it)
            findViewById<TextView>(R.id.dzx_ajlc_qaflj_lrotzkw).text =
                afterTaxIncome.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
            findViewById<TextView>(R.id.ppe_whzv_lazjt_rbybi).text =
                tax.setScale(2, BigDecimal.ROUND_HALF_UP).toString()

            findViewById<TextView>(R.id.ckviz_gbrlegx_fszu_pgid).text = preTaxIncome!!.setScale(2, BigDecimal.ROUND_HALF_UP).toString()

        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val headerLayout = findViewById<LinearLayout>(R.id.oje_blfp_mecdaq)
        StatusBarHelper.setPaddingSmart(this, headerLayout)
        StatusBarHelper.darkMode(this, true)
        findViewById<ImageView>(R.id.ujdgk_izkqwka_lbqve_gfdowi).apply {
            setOnClickListener {
                finish()
            }
        }
        loadNative(this, findViewById<FrameLayout>(R.id.ttw_eaukv_iiniy_kkstvzh))
    }

    // Flat 20% tax on windfall income; a negative amount is taxed at zero.
    private fun taxAwards(income: BigDecimal): BigDecimal {
        val tax = if (income < BigDecimal.ZERO) {
            BigDecimal.ZERO
        } else {
            income * BigDecimal("0.20")
        }
        return tax.setScale(2, RoundingMode.HALF_UP)

    }
}
