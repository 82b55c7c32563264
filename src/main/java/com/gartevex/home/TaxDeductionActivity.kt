/*
 * Shows a monthly salary breakdown for one set of social insurance and housing fund settings. A
 * caller hands over the settings through actionStart, which stores them in a shared static field
 * and then opens this screen. initData reads that field. It turns the percentage rates into
 * amounts using the contribution bases from CityInsuranceLimits for the city, works out taxable
 * income, and applies the progressive table in taxAwards. It then fills the tax, net pay, employer
 * total and per-item TextViews.
 */
package com.gartevex.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ads.helper.loadNative
import com.common.utils.StatusBarHelper
import com.pelrator.oieuehxal.mxuwhahkakx.insurance.CityInsuranceLimits
import com.pelrator.oieuehxal.mxuwhahkakx.model.SocialInsuranceConfig
import com.gartevex.app.base.BaseActivity
import com.zj.tax.investigation.R
import java.math.BigDecimal

/**
 * Each amount is computed once in initData, and nothing is recalculated after the views are
 * filled.
 */
class TaxDeductionActivity : BaseActivity() {

    companion object {
        /**
         * Written only by actionStart and read in initData; it is never cleared, so each launch
         * overwrites the previous settings.
         */
        private var taxBean: SocialInsuranceConfig? = null
        /**
         * Stores the bean before calling startActivity so that it is already set when the new
         * screen reads it.
         */
        fun actionStart(activity: Activity, taxBean: SocialInsuranceConfig) {
            this.taxBean = taxBean
            activity.startActivity(Intent(activity, TaxDeductionActivity::class.java))
        }
    }

    override fun setLayoutId() = R.layout.jwacp_qqety_jurmii

    /**
     * Sets up only the views and the ad container; all the figures are filled in by initData.
     */
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setPaddingSmart(this,findViewById<LinearLayout>(R.id.snh_nvatdld_ncvkd_eqqxccb))
        StatusBarHelper.darkMode(this,true)

        findViewById<ImageView>(R.id.tnbsh_mehymi_mbmnjhc_wgvfszl).setOnClickListener {
            finish()
        }
        //信息流
        val frameLayout = findViewById<FrameLayout>(R.id.zhx_bxzvqn_eyglhdu_ckanwkr)
        loadNative(frameLayout)
    }

    /**
     * Requires actionStart to have run first, because the !! throws if taxBean is still null.
     */
    override fun initData() {
        val taxBean = taxBean!!
        // The displayed income is rounded half up to two decimals, and it is the starting point
        // for the tax and net-pay arithmetic below.
        val income = BigDecimal(taxBean.preTaxIncome).setScale(2, BigDecimal.ROUND_HALF_UP)

        //个人养老保险费率
        val personalPension=taxBean.personalPension?.takeIf { it.isNotEmpty() }?.toDouble() ?: 0.0
        //个人医疗保险费率
        val personalTreatment=taxBean.personalTreatment?.takeIf { it.isNotEmpty() }?.toDouble() ?: 0.0
        //个人失业保险费率
        val personalUnemployment=taxBean.personalUnemployment?.takeIf { it.isNotEmpty() }?.toDouble() ?: 0.0
        //个人工伤保险费率
        val personalInjury=taxBean.personalInjury?.takeIf { it.isNotEmpty() }?.toDouble() ?: 0.0
        //个人生育保险费率
        val personalFertility=taxBean.personalFertility?.takeIf { it.isNotEmpty() }?.toDouble() ?: 0.0
        //用户输入的税前薪资
        val preTaxIncome=taxBean.preTaxIncome.takeIf { it.isNotEmpty() }?.toDouble() ?: 0.0
        //个人公积金
        val personalProvidentFund=taxBean.personalProvidentFund.takeIf { it.isNotEmpty() }?.toDouble() ?: 0.0


        findViewById<TextView>(R.id.yfi_yklw_ehwk_auxa).text= income.toString()

        // Rates are stored as percentages, hence the 0.01: rates of 8, 2, 0.5, 0 and 0 add up to
        // 10.5, so a base of 10000 would give 1050.
        val insuranceAmount = (personalPension + personalTreatment + personalUnemployment + personalInjury+personalFertility)* 0.01 *
            CityInsuranceLimits.getFiveInsurance(preTaxIncome, taxBean.city)
        //保险金额
        findViewById<TextView>(R.id.kvu_poxxq_teynm).text="%.2f".format(insuranceAmount)
        //公积金
        val providentFundRate = personalProvidentFund * 0.01

        // The fund uses its own base getter, which can differ from the five-insurance base for the
        // same income and city.
        val providentFundAmount= providentFundRate * CityInsuranceLimits.getProvidentFund(preTaxIncome,taxBean.city)

        findViewById<TextView>(R.id.eeij_huilnb_dltlgdo).text="%.2f".format(providentFundAmount)

        // BigDecimal(Double) keeps the exact binary value of the double, so these operands carry
        // more digits than the two shown on screen.
        val insuranceValue = BigDecimal(insuranceAmount)
        val providentFundValue = BigDecimal(providentFundAmount)
        val specialDeduction = BigDecimal(taxBean.specialItem)
        val taxThreshold = BigDecimal("5000")
        //税前薪资 - "五险" - "公积金" - "专项附加扣除" - 5000 = 应纳税所得额
        val realAmount = income.subtract(insuranceValue).subtract(providentFundValue).subtract(specialDeduction).subtract(taxThreshold)

        var incomeTax: BigDecimal

        // A zero or negative taxable amount means no tax, so taxAwards only ever receives a
        // positive value.
        if (realAmount.toDouble()<=0){
            incomeTax= BigDecimal.ZERO
        }else{
            // Continuing the worked case, 1750 falls in the 3% row and gives 52.50.
            incomeTax=taxAwards(realAmount)
        }

        // Tax is rounded only for display; totalDeduction below adds the unrounded value.
        findViewById<TextView>(R.id.pjasp_ohqoofe_knilwbc_zpjww).text=incomeTax.setScale(2, BigDecimal.ROUND_HALF_UP).toString()

        //累计扣除
        val totalDeduction=insuranceValue.add(providentFundValue).add(incomeTax)
        // The special deduction and the 5000 threshold are left out here, because they only lower
        // the taxable amount and are not money withheld from pay.
        findViewById<TextView>(R.id.suq_awmhpk_xopq).text=totalDeduction.setScale(2, BigDecimal.ROUND_HALF_UP).toString()

        //税后收入
        val afterTaxIncome=income.subtract(totalDeduction)
        // Net pay subtracts the unrounded total from the two-decimal income, so it can differ by a
        // cent from the shown income minus the shown deductions.
        findViewById<TextView>(R.id.bytr_qrbp_psie_xifwh).text=afterTaxIncome.setScale(2, BigDecimal.ROUND_HALF_UP).toString()


        // 单位养老保险费率
        val unitPension=taxBean.unitPension?.takeIf { it.isNotEmpty() }?.toDouble() ?: 0.0
        // 单位医疗保险费率
        val unitTreatment=taxBean.unitTreatment?.takeIf { it.isNotEmpty() }?.toDouble() ?: 0.0
        // 单位失业保险费率
        val unitUnemployment=taxBean.unitUnemployment?.takeIf { it.isNotEmpty() }?.toDouble() ?: 0.0
        // 单位工伤保险费率
        val unitInjury=taxBean.unitInjury?.takeIf { it.isNotEmpty() }?.toDouble() ?: 0.0
        // 单位生育保险费率
        val unitFertility=taxBean.unitFertility?.takeIf { it.isNotEmpty() }?.toDouble() ?: 0.0
        //单位公积金
        val unitProvidentFund=taxBean.unitProvidentFund.takeIf { it.isNotEmpty() }?.toDouble() ?: 0.0

        //单位缴纳总额
        val unitTotal = (unitPension + unitTreatment + unitUnemployment + unitInjury + unitFertility) * 0.01 *
            CityInsuranceLimits.getFiveInsurance(preTaxIncome,  taxBean.city) +
            (unitProvidentFund * 0.01) * CityInsuranceLimits.getProvidentFund(preTaxIncome, taxBean.city)
        // Employer contributions use the same bases as the personal ones, but they are only
        // displayed and never subtracted from net pay.
        findViewById<TextView>(R.id.koppz_rmjp_klrjj).text = "%.2f".format(unitTotal)

        //个人养老保险
        val personalPensionAmount = personalPension* 0.01*
            CityInsuranceLimits.getFiveInsurance(preTaxIncome, taxBean.city)
        // Each personal row is its own rate times the same base, so the five personal rows add up
        // to insuranceAmount.
        findViewById<TextView>(R.id.kqil_tehy_gptgmd_igtjn).text="%.2f".format(personalPensionAmount)
        //单位养老保险
        val unitPensionAmount = unitPension * 0.01*
            CityInsuranceLimits.getFiveInsurance(preTaxIncome, taxBean.city)
        findViewById<TextView>(R.id.ser_yzcgjz_budl).text="%.2f".format(unitPensionAmount)

        //个人医疗保险
        val personalTreatmentAmount = personalTreatment* 0.01*
            CityInsuranceLimits.getFiveInsurance(preTaxIncome, taxBean.city)
        findViewById<TextView>(R.id.xndn_keggm_ixarnz_pwvve).text="%.2f".format(personalTreatmentAmount)
        //单位医疗保险
        val unitTreatmentAmount = unitTreatment * 0.01*
            CityInsuranceLimits.getFiveInsurance(preTaxIncome, taxBean.city)
        findViewById<TextView>(R.id.flvh_xdkmska_nmhiy_xiqhb).text="%.2f".format(unitTreatmentAmount)


        //个人失业保险
        val personalUnemploymentAmount = personalUnemployment* 0.01*
            CityInsuranceLimits.getFiveInsurance(preTaxIncome, taxBean.city)
        findViewById<TextView>(R.id.hywl_osjtk_elwitlo).text="%.2f".format(personalUnemploymentAmount)
        //单位失业保险
        val unitUnemploymentAmount = unitUnemployment * 0.01*
            CityInsuranceLimits.getFiveInsurance(preTaxIncome, taxBean.city)
        findViewById<TextView>(R.id.csmw_lmxnrop_xmkvz).text="%.2f".format(unitUnemploymentAmount)

        //个人工伤
        val personalInjuryAmount = personalInjury*0.01*
            CityInsuranceLimits.getFiveInsurance(preTaxIncome, taxBean.city)
        findViewById<TextView>(R.id.jkg_cbdfjxx_fkdrd).text="%.2f".format(personalInjuryAmount)
        //单位工伤
        val unitInjuryAmount = unitInjury*0.01*
            CityInsuranceLimits.getFiveInsurance(preTaxIncome, taxBean.city)
        findViewById<TextView>(R.id.aupku_wdvpv_qdsmuv).text="%.2f".format(unitInjuryAmount)

        //个人生育
        val personalFertilityAmount = personalFertility*0.01*
            CityInsuranceLimits.getFiveInsurance(preTaxIncome, taxBean.city)
        findViewById<TextView>(R.id.zmj_fllnemc_pkoivyx_nussdvl).text="%.2f".format(personalFertilityAmount)
        //单位生育
        val unitFertilityAmount = unitFertility*0.01*
            CityInsuranceLimits.getFiveInsurance(preTaxIncome, taxBean.city)
        findViewById<TextView>(R.id.aot_akqnk_akzb_maqylep).text="%.2f".format(unitFertilityAmount)

        //个人公积金
        findViewById<TextView>(R.id.znkwt_vkogxpf_hivxk).text="%.2f".format(providentFundAmount)
        //单位公积金
        val unitProvidentFundAmount = (unitProvidentFund*0.01)*CityInsuranceLimits.getProvidentFund(preTaxIncome, taxBean.city)
        // The personal fund row above reuses providentFundAmount, while this employer row uses the
        // same fund base with the employer rate.
        findViewById<TextView>(R.id.vjus_ggzkbe_qaplqsc_univaj).text="%.2f".format(unitProvidentFundAmount)

    }


    // 按累进税率表计算应缴税额
    private fun taxAwards(income:BigDecimal):BigDecimal{

        // Each upper bound is inclusive, and the comparison is made on the double value of the
        // amount.
        return when{
            // The monthly table, as the income is one month's taxable amount. Each bracket applies
            // its rate to the whole amount and subtracts a fixed quick deduction, so the result is
            // continuous at the borders; for example 3000 gives 90 from both the 3% row and the 10%
            // row (300 - 210), and 5000 gives 500 - 210 = 290.
            income.toDouble()<=3000.0-> income.multiply(BigDecimal("0.03"))
            income.toDouble()<=12000.0-> income.multiply(BigDecimal("0.1")).subtract(BigDecimal("210"))
            // Border check at 12000: the 10% row gives 1200 - 210 = 990, and the 20% row gives
            // 2400 - 1410 = 990.
            income.toDouble()<=25000.0-> income.multiply(BigDecimal("0.2")).subtract(BigDecimal("1410"))
            // Border check at 25000: 5000 - 1410 and 6250 - 2660 both give 3590.
            income.toDouble()<=35000.0-> income.multiply(BigDecimal("0.25")).subtract(BigDecimal("2660"))
            income.toDouble()<=55000.0-> income.multiply(BigDecimal("0.3")).subtract(BigDecimal("4410"))
            // Border check at 55000: 16500 - 4410 and 19250 - 7160 both give 12090.
            income.toDouble()<=80000.0-> income.multiply(BigDecimal("0.35")).subtract(BigDecimal("7160"))
            else-> {
                if (income.toDouble()>80000.0) {
                    // Top rate of 45%. At 80000 it gives 36000 - 15160 = 20840, which matches the
                    // 35% row's 28000 - 7160.
                    income.multiply(BigDecimal("0.45")).subtract(BigDecimal("15160"))
                }else{
                    BigDecimal.ZERO
                }
            }
        }
    }

}
