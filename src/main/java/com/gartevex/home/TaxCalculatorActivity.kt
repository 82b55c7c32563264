/*
 * Gathers a pre-tax salary, a city, social-insurance and housing-fund rates, and a set of special
 * deduction items. It then builds a SocialInsuranceConfig and passes it to
 * TaxDeductionActivity.actionStart. The three picker screens are launched with
 * startActivityForResult under distinct request codes. onActivityResult stores their results in
 * the shared fields sum, itemList and cityBean. The calculate handler reads those fields only at
 * click time, so the latest result from each picker is the one used.
 */
package com.gartevex.home

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.ads.helper.loadFull
import com.ads.helper.loadInter
import com.ads.helper.loadNative
import com.common.utils.ClickHelper
import com.common.utils.PrefsStore
import com.common.utils.StatusBarHelper
import com.pelrator.oieuehxal.mxuwhahkakx.model.CityBean
import com.pelrator.oieuehxal.mxuwhahkakx.model.AccountItem
import com.pelrator.oieuehxal.mxuwhahkakx.model.SocialInsuranceConfig
import com.gartevex.app.base.BaseActivity
import com.zj.tax.investigation.R

//计算个税
class TaxCalculatorActivity : BaseActivity() {
    /**
     * The three codes must stay distinct, because onActivityResult uses them to decide which
     * branch handles a returning result.
     */
    private val REQUEST_CODE_TAX_SELECT_ITEM = 10001;
    private val REQUEST_CODE_TAX_SELECT_CITY = 10002;
    private val REQUEST_CODE_TAX_SELECT_PROJECT = 10003;
    /**
     * Nullable because onActivityResult assigns it from data?.getIntExtra, so every reader falls
     * back to 0 with ?: 0.
     */
    private var sum: Int? = 0;
    /**
     * Starts empty, is sent to the deduction picker, and is replaced by the list that picker
     * returns.
     */
    var itemList: List<AccountItem>? = ArrayList<AccountItem>();
    /**
     * Default values hold only until the calculate button is pressed, which rebuilds this object
     * from the current inputs.
     */
    var taxBean = SocialInsuranceConfig("杭州", "0.0", sum ?: 0, "8.0", "14.0", "2.0", "11.5", "1", "2", "0.0", "0.5", "0.0",
            "0.6", "12.0", "12.0");
    /**
     * Supplies the fourteen rate fields copied into taxBean. It is replaced by results from both
     * the city picker and the parameter editor, whichever returned last.
     */
    var cityBean = CityBean(5, "af杭州", "8.0", "14.0", "2.0", "11.5", "1", "2", "0.0", "0.5", "0.0", "0.6", "12.0",
            "12.0")

    override fun onPause() {
        super.onPause()
        PrefsStore.set("isFirst", true)
        PrefsStore.set("isFirstTax", true)
    }

    override fun setLayoutId(): Int {
        return R.layout.yrvxxh_tmlxhxj
    }

    override fun initView(savedInstanceState: Bundle?) {
        val view_status = findViewById<ImageView>(R.id.kaz_gwartza_abxgr);
        StatusBarHelper.setPaddingSmart(this, view_status);
        StatusBarHelper.darkMode(this, true);
        val backImg = findViewById<ImageView>(R.id.xgnb_zbnblcc_yuukdg_nsko)
        backImg.setOnClickListener(View.OnClickListener { finish() })

        val nativeLayout = findViewById<FrameLayout>(R.id.zgb_zklynzc_rebc_thfe);
        // native ad with the default layout
        loadNative(nativeLayout)
        //选择专项附加扣除项
        val deductionTv = findViewById<TextView>(R.id.wqu_ghyz_iyfws);
        ClickHelper.doubleClick(deductionTv, object : ClickHelper.OnEvent {
            override fun onEventClick() {
                loadInter(this@TaxCalculatorActivity) {
                    val intent = Intent(this@TaxCalculatorActivity, DeductionItemActivity::class.java);
                    intent.putParcelableArrayListExtra("itemList", itemList as ArrayList<AccountItem>);
                    startActivityForResult(intent, REQUEST_CODE_TAX_SELECT_ITEM)
                }
            }
        })
        //城市
        val city = findViewById<TextView>(R.id.rhbf_rxflj_pkiwhsh_hacrpr);
        ClickHelper.doubleClick(city, object : ClickHelper.OnEvent {
            override fun onEventClick() {
                loadInter(this@TaxCalculatorActivity) {
                    val intent = Intent(this@TaxCalculatorActivity, AreaSelectActivity::class.java);
                    startActivityForResult(intent, REQUEST_CODE_TAX_SELECT_CITY)
                }
            }
        })
        //参数 社保/公积金参数
        val projectLayout = findViewById<RelativeLayout>(R.id.musrd_kwxgto_jxryl);
        ClickHelper.doubleClick(projectLayout, object : ClickHelper.OnEvent {
            override fun onEventClick() {
                loadInter(this@TaxCalculatorActivity) {
                    val intent = Intent(this@TaxCalculatorActivity, InsuranceInputActivity::class.java);
                    // Sends the current rates, so the parameter screen receives whatever the city
                    // picker or an earlier edit left here.
                    intent.putExtra("cityBean", cityBean);
                    startActivityForResult(intent, REQUEST_CODE_TAX_SELECT_PROJECT)
                }
            }
        })

        //按钮 分析到手工资
        val nextTv = findViewById<TextView>(R.id.fltwb_zutbz_ctfchi);
        ClickHelper.doubleClick(nextTv, object : ClickHelper.OnEvent {
            override fun onEventClick() {
                if (findViewById<EditText>(R.id.pbw_qphkn_dgfdk).text.toString().length == 0) {
                    Toast.makeText(this@TaxCalculatorActivity, "请输入税前工资", Toast.LENGTH_SHORT).show()
                } else if ((findViewById<EditText>(R.id.pbw_qphkn_dgfdk).text.toString().toDoubleOrNull() ?: 0.0) <= 0) {
                    Toast.makeText(this@TaxCalculatorActivity, "税前工资不能为0", Toast.LENGTH_SHORT).show()
                } else {
                    val cityTv = findViewById<TextView>(R.id.rhbf_rxflj_pkiwhsh_hacrpr);
                    // The city name is taken from the displayed label rather than from
                    // cityBean.title, so any prefix removed for display is also absent here. The
                    // rates are copied in personal/unit pairs, in the constructor's parameter
                    // order.
                    taxBean = SocialInsuranceConfig(cityTv?.text.toString(), findViewById<EditText>(R.id.pbw_qphkn_dgfdk).text.toString(), sum ?: 0, cityBean.personalPension, cityBean.unitPension, cityBean.personalTreatment,
                            cityBean.unitTreatment, cityBean.personalUnemployment, cityBean.unitUnemployment, cityBean.personalInjury, cityBean.unitInjury,
                            cityBean.personalFertility, cityBean.unitFertility, cityBean.personalProvidentFund, cityBean.unitProvidentFund);
                    loadFull(this@TaxCalculatorActivity
                    ) { TaxDeductionActivity.actionStart(this@TaxCalculatorActivity, taxBean) }
                }
            }
        })
    }


    override fun initData() {
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_TAX_SELECT_ITEM && resultCode == Activity.RESULT_OK) {
            val deductionSumTv = findViewById<TextView>(R.id.ntfm_qynkuq_qgfz);
            // The count is used only for the label. With count 3 and sum 2000, the label reads
            // "3项(2000元)".
            val num = data?.getIntExtra("count", 0);
            sum = data?.getIntExtra("sum", 0);
            itemList = data?.getParcelableArrayListExtra<AccountItem>("itemList");
            deductionSumTv?.setText("" + num + "项(" + sum + "元)")
            // The label switches to dark grey once a selection has come back.
            findViewById<TextView>(R.id.ntfm_qynkuq_qgfz).setTextColor(Color.parseColor("#333333"))
        } else if (requestCode == REQUEST_CODE_TAX_SELECT_CITY && resultCode == Activity.RESULT_OK) {
            val city = findViewById<TextView>(R.id.rhbf_rxflj_pkiwhsh_hacrpr);
            cityBean = data?.getSerializableExtra("cityBean") as CityBean;
            // For ids below 8, the first two characters of the title are dropped before display; a
            // six-character title shows its last four. Ids of 8 and up show the whole title.
            if (cityBean.id < 8) {
                city?.setText(cityBean.title.substring(2, cityBean.title.length))
            } else {
                city?.setText(cityBean.title)
            }

        } else if (requestCode == REQUEST_CODE_TAX_SELECT_PROJECT && resultCode == Activity.RESULT_OK) {
            // The parameter editor returns a CityBean that replaces cityBean. The city label is
            // not touched, so it keeps showing the previously chosen city.
            cityBean = data?.getSerializableExtra("cityBean") as CityBean;
        }
    }
}
