/*
 * Converts one typed amount from a base currency into two target currencies. Keypad input goes
 * through CalculatorPresenter into the amount view, and each change recomputes both results. The
 * rate table comes from a coroutine request keyed by the base currency code, and is stored in
 * resultMap. A request runs on open, on pull-to-refresh and when the base currency changes.
 * Picking a target currency only recomputes that target from the stored rates, so results depend
 * on a fetch having finished first.
 */
package com.pelrelio.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.lorrerio.CalculatorKeypad
import com.lorrerio.CalculatorPresenter
import com.lorrerio.CalculatorConstants
import com.common.utils.PrefsStore
import com.common.utils.DateUtils
import com.common.utils.StatusBarHelper
import com.common.utils.isInternetAvailable
import com.media.loader.ImageLoader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.pelrator.oieuehxal.mxuwhahkakx.model.CurrencyBean
import com.pelrator.oieuehxal.mxuwhahkakx.model.ContactBean
import com.pelrator.oieuehxal.mxuwhahkakx.model.RateResponse
import com.gartevex.app.base.BaseActivity
import com.app.api.ApiClient
import com.app.api.RATE_URL
import com.zj.tax.investigation.R

import java.util.Date

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CurrencyConverterActivity : BaseActivity() {


    /**
     * Created in initView; the keypad handlers set up in initData reach it through safe calls, so
     * a tap before it exists does nothing.
     */
    private var presenter: CalculatorPresenter? = null
    override fun initView(savedInstanceState: Bundle?) {
        PrefsStore.set("isFirst", true)
        StatusBarHelper.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.lofgv_kdfey_ogtii_srroeux))
        StatusBarHelper.darkMode(this, true)
        findViewById<TextView>(R.id.ctqbj_nqjln_aoufyn).text = "汇率换算"
        findViewById<ImageView>(R.id.uka_ixcfazq_gzwbet_jcga).setOnClickListener {
            finish()
        }
        presenter = CalculatorPresenter()
        presenter?.setOnInputListener(object : CalculatorPresenter.InputListener {
            override fun onExpression(text: String) {

            }

            override fun onCurrentValue(text: String) {
                // An input of 0 falls back to the default amount of 100
                if (text == "0") {
                    findViewById<TextView>(R.id.apn_ebas_ioja).text = "100"
                } else {
                    findViewById<TextView>(R.id.apn_ebas_ioja).text = text
                }
                // Both targets are recomputed from the amount text just written, using the rates
                // already held, without a network request.
                toRateResult()
            }
        })
        // Pull-to-refresh fetches the rates again; load-more is left empty.
        findViewById<SmartRefreshLayout>(R.id.psse_lhsy_vtwbfh).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                checkNetWork()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {

            }

        })
        // The three pickers open the same selection screen and differ only by request code, which
        // onActivityResult uses to decide which currency slot to fill.
        findViewById<LinearLayout>(R.id.emu_duidoqf_vgwz_recpqd).setOnClickListener {
            startActivityForResult(
                Intent(
                    this,
                    CurrencySelectActivity::class.java
                ), REQUEST_CODE_UNIT_ONE
            )
        }
        findViewById<LinearLayout>(R.id.zdsy_ululj_llug).setOnClickListener {
            startActivityForResult(
                Intent(
                    this,
                    CurrencySelectActivity::class.java
                ), REQUEST_CODE_UNIT_TWO
            )
        }
        findViewById<LinearLayout>(R.id.anb_eoriq_ckjhnom).setOnClickListener {
            startActivityForResult(
                Intent(
                    this,
                    CurrencySelectActivity::class.java
                ), REQUEST_CODE_UNIT_THREE
            )
        }
        // First fetch when the screen opens; if it fails or is offline, resultMap stays null and
        // any later computation shows the unsupported message.
        checkNetWork()


    }

    /**
     * Finishing the refresh in the offline branch stops a pull-to-refresh spinner that no request
     * would ever close.
     */
    private fun checkNetWork() {
        if (isInternetAvailable()) {
            getRateList()
        } else {
            findViewById<SmartRefreshLayout>(R.id.psse_lhsy_vtwbfh).finishRefresh()
            Toast.makeText(this, "请检查网络是否连接!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * These codes only need to be distinct from one another, since onActivityResult compares
     * against each of them.
     */
    private val REQUEST_CODE_UNIT_ONE = 0x1001
    private val REQUEST_CODE_UNIT_TWO = 0x1002
    private val REQUEST_CODE_UNIT_THREE = 0x1003

    /**
     * Holds the latest fetch so that a newer fetch or onDestroy can cancel it.
     */
    private var rateJob: Job? = null

    @SuppressLint("SetTextI18n")
    private fun getRateList() {
        // A request still running was for the previous currency: its rates must not land after
        // these.
        rateJob?.cancel()
        // The scope is created on the spot and is not tied to the activity lifecycle, which is why
        // onDestroy cancels the job by hand.
        rateJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                val map = hashMapOf<String, Any>()
                map["appkey"] = "YOUR_APP_KEY"
                // The base currency code shown in the first slot is the currency the returned
                // rates are relative to.
                map["currency"] = findViewById<TextView>(R.id.mlyor_tcby_prrqpa).text.toString()
                val data: RateResponse = ApiClient(RATE_URL).service.postSingleRate(map)
                // Any other msg leaves the held rates and the views unchanged.
                if (data.msg == "ok") {
                    findViewById<SmartRefreshLayout>(R.id.psse_lhsy_vtwbfh).finishRefresh()
                    findViewById<TextView>(R.id.skh_kjyvko_nwwqhzx).text =
                        "更新时间：${DateUtils.dateToStr(Date(), "MM.dd HH:mm:ss")}"
                    // The whole table is replaced; its keys are the currency codes compared
                    // against the target slots' text.
                    resultMap= data.result.list
                    toRateResult()
                }
            } catch (ex: Exception) {
                // Rethrowing cancellation lets a job cancelled by a newer fetch end quietly
                // instead of showing the failure toast.
                if (ex is CancellationException) throw ex
                findViewById<SmartRefreshLayout>(R.id.psse_lhsy_vtwbfh).finishRefresh(false)
                Toast.makeText(this@CurrencyConverterActivity, "加载失败，请重新再试", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Cancelling here keeps a late response from writing into the views of a finished activity.
     */
    override fun onDestroy() {
        rateJob?.cancel()
        super.onDestroy()
    }

    /**
     * Stays null until the first successful fetch, so every lookup until then yields null.
     */
    private var resultMap:Map<String,CurrencyBean>?=null

    /**
     * Does not fetch; it only recomputes both targets from the current amount and resultMap.
     */
    private fun toRateResult() {
        amountTwo()
        amountThree()
    }


    override fun setLayoutId(): Int {
        return R.layout.kgixgh_snkizo
    }

    /**
     * Digit i is bound to buttonIds[i], so that array must hold the ten digit buttons in order
     * from 0 to 9.
     */
    override fun initData() {
        for (i in 0..9) {
            findViewById<TextView>(CalculatorConstants.CALCULATOR.buttonIds[i]).setOnClickListener {
                presenter?.onDigitBtnClicked(i)
            }
        }
        findViewById<CalculatorKeypad>(R.id.zossa_vldetgz_oibiclq).setOnEraseListener {
            presenter?.onErasedOnce()
        }
        findViewById<TextView>(R.id.sdomd_iummz_pftsb_yscolq).setOnClickListener {
            presenter?.onClearBtnClicked()
        }
        findViewById<TextView>(R.id.heehg_ufaju_oxdojr_nnvlctd).setOnClickListener {
            presenter?.onDecimalSepBtnClicked()
        }
    }


    /**
     * A null Intent, for example when the picker is left without a choice, changes nothing.
     */
    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            // The picker is expected to return a ContactBean under the key "CurrencyBean".
            val selectBean: ContactBean = data.getSerializableExtra("CurrencyBean") as ContactBean
            // Entries with an id below 5 show their nick name without its first character
            if (requestCode == REQUEST_CODE_UNIT_ONE && resultCode == Activity.RESULT_OK) {
                if (selectBean.id < 5) {
                    findViewById<TextView>(R.id.mlyor_tcby_prrqpa).text =
                        selectBean.nickName.substring(1)
                } else {
                    findViewById<TextView>(R.id.mlyor_tcby_prrqpa).text = selectBean.nickName
                }
                findViewById<TextView>(R.id.sclk_sipg_dfhcsu_uoteoen).text =
                    selectBean.chinese
                ImageLoader.justLoadImage(
                    this,
                    Uri.parse(selectBean.imageUrl),
                    findViewById(R.id.cma_mpyrai_slxvbwg)
                )
                // Rates are relative to the base currency, so a new base needs a new table; the
                // targets are recomputed once that fetch succeeds.
                getRateList()
            } else if (requestCode == REQUEST_CODE_UNIT_TWO && resultCode == Activity.RESULT_OK) {
                if (selectBean.id < 5) {
                    findViewById<TextView>(R.id.skx_hnren_ccjykj).text =
                        selectBean.nickName.substring(1)
                } else {
                    findViewById<TextView>(R.id.skx_hnren_ccjykj).text = selectBean.nickName
                }

                findViewById<TextView>(R.id.asrko_mqwvpho_hzmxy_ydrafyg).text =
                    selectBean.chinese
                ImageLoader.justLoadImage(
                    this,
                    Uri.parse(selectBean.imageUrl),
                    findViewById(R.id.vtp_xpekgnv_vkoswl_djxrdxj)
                )
                // A new target needs no fetch; its rate is looked up in the table already held.
                amountTwo()
            } else if (requestCode == REQUEST_CODE_UNIT_THREE && resultCode == Activity.RESULT_OK) {
                if (selectBean.id < 5) {
                    findViewById<TextView>(R.id.iwwn_spfjih_wkyr_rwnj).text =
                        selectBean.nickName.substring(1)
                } else {
                    findViewById<TextView>(R.id.iwwn_spfjih_wkyr_rwnj).text = selectBean.nickName
                }
                findViewById<TextView>(R.id.zruqk_hluzaix_kbxvgzg).text =
                    selectBean.chinese

                ImageLoader.justLoadImage(
                    this,
                    Uri.parse(selectBean.imageUrl),
                    findViewById(R.id.yfyny_ivgvb_srwfsyd_iludi)
                )
                amountThree()
            }
        }

    }

    /**
     * Computes the third slot's result as rate times amount. Commas are removed before parsing, so
     * an amount of "1,000" with a rate of 7.1 shows 7100.00.
     */
    @SuppressLint("SetTextI18n")
    private fun amountThree() {
        // When the target code equals the base code, no rate is used and the amount is shown to
        // two decimals, so 100 gives 100.00.
        if(findViewById<TextView>(R.id.iwwn_spfjih_wkyr_rwnj).text.toString()==findViewById<TextView>(R.id.mlyor_tcby_prrqpa).text.toString()){
            findViewById<TextView>(R.id.cem_gwixkn_zguhkoo_lqfp).text = String.format(
                "%.2f",
                findViewById<TextView>(R.id.apn_ebas_ioja).text.toString().replace(",", "")
                    .toDouble()
            ).toString()
        }else {
            // A code missing from the table, or a table not yet fetched, gives null here and shows
            // the unsupported text.
            val bean = resultMap?.get(findViewById<TextView>(R.id.iwwn_spfjih_wkyr_rwnj).text.toString())
            if (bean==null){
                findViewById<TextView>(R.id.cem_gwixkn_zguhkoo_lqfp).text= "汇率换算不支持"
            }else {
                findViewById<TextView>(R.id.cem_gwixkn_zguhkoo_lqfp).text =
                    String.format(
                        "%.2f",
                        bean.rate.toDouble() * findViewById<TextView>(R.id.apn_ebas_ioja).text.toString()
                            .replace(",", "")
                            .toDouble()
                    ).toString()
            }
        }
    }

    /**
     * Same computation as amountThree, but for the second target slot and its result view.
     */
    @SuppressLint("SetTextI18n")
    private fun amountTwo() {
        if(findViewById<TextView>(R.id.skx_hnren_ccjykj).text.toString()==findViewById<TextView>(R.id.mlyor_tcby_prrqpa).text.toString()){
            findViewById<TextView>(R.id.sgza_gkehj_xbvctqb).text = String.format(
                "%.2f",
                findViewById<TextView>(R.id.apn_ebas_ioja).text.toString().replace(",", "")
                    .toDouble()
            ).toString()
        }else {
            val bean = resultMap?.get(findViewById<TextView>(R.id.skx_hnren_ccjykj).text.toString())
            if (bean==null){
                findViewById<TextView>(R.id.sgza_gkehj_xbvctqb).text= "汇率换算不支持"
            }else {
                findViewById<TextView>(R.id.sgza_gkehj_xbvctqb).text =
                    String.format(
                        "%.2f",
                        bean.rate.toDouble() * findViewById<TextView>(R.id.apn_ebas_ioja).text.toString()
                            .replace(",", "")
                            .toDouble()
                    ).toString()
            }
        }
    }

}
