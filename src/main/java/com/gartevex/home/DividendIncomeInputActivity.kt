/*
 * Collects a dividend and interest amount, checks it, and passes it as text to
 * DividendIncomeResultActivity, which does the tax math. initView wires everything: status bar
 * padding on the header image, a back button that calls finish, a native view loaded into a
 * FrameLayout, and a click handler on the submit view. The handler stops on empty or non-positive
 * input with a toast, and otherwise starts the result screen from inside the loadFull callback.
 */
package com.gartevex.home

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import com.ads.helper.loadFull
import com.ads.helper.loadNative
import com.common.utils.ClickHelper
import com.common.utils.PrefsStore
import com.common.utils.StatusBarHelper
import com.gartevex.app.base.BaseActivity
import com.zj.tax.investigation.R

class DividendIncomeInputActivity : BaseActivity() {

    override fun setLayoutId(): Int {
        return R.layout.lhfoul_adinh
    }

    override fun initView(savedInstanceState: Bundle?) {
        val view = findViewById<ImageView>(R.id.pay_wxweibw_tdsu_ozbxrb)
        StatusBarHelper.setPaddingSmart(this@DividendIncomeInputActivity, view)
        StatusBarHelper.darkMode(this@DividendIncomeInputActivity, true)
        findViewById<ImageView>(R.id.tmdi_gydg_nefn_vltsro).setOnClickListener { finish() }


        val frameLayout = findViewById<FrameLayout>(R.id.oqv_taiw_tijeksy_fobgin)
        loadNative(this@DividendIncomeInputActivity, frameLayout)
        ClickHelper.doubleClick(findViewById(R.id.pjd_bjqprqn_xnoh_vfyin), object : ClickHelper.OnEvent{
            override fun onEventClick() {
                if (findViewById<EditText>(R.id.tpa_kfmqdfd_vyvgigw).text.toString().isEmpty()) {
                    Toast.makeText(this@DividendIncomeInputActivity, "请输入股息利息分红金额", Toast.LENGTH_SHORT).show()
                    return
                }
                if ((findViewById<EditText>(R.id.tpa_kfmqdfd_vyvgigw).text.toString().toDoubleOrNull() ?: 0.0) <= 0) {
                    Toast.makeText(this@DividendIncomeInputActivity, "股息利息分红金额不能为0", Toast.LENGTH_SHORT).show()
                    return
                }
                loadFull(this@DividendIncomeInputActivity){
                    val intent = Intent(this@DividendIncomeInputActivity, DividendIncomeResultActivity::class.java)
                    // The field is read again here rather than reused from the checks, so the
                    // extra carries whatever the field holds when the callback runs.
                    intent.putExtra("preTaxIncome", findViewById<EditText>(R.id.tpa_kfmqdfd_vyvgigw).text.toString())
                    startActivity(intent)
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Both flags are written as true on every pause, not only after a submit.
        PrefsStore.set("isFirst", true)
        PrefsStore.set("isFirstTax", true)
    }

    override fun initData() {

    }
}
