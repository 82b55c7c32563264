/*
 * Collects a rental amount, validates it and sends it as text to RentalIncomeResultActivity for
 * the tax math; it mirrors the dividend input screen with its own view ids. The submit handler,
 * registered through ClickHelper.doubleClick, shows a toast and stops on empty or non-positive
 * input. Otherwise it starts the result screen inside the loadFull callback. onPause sets two
 * preference flags.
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

class RentalIncomeInputActivity : BaseActivity() {

    override fun setLayoutId(): Int {
        return R.layout.jqry_iuftv
    }

    override fun initView(savedInstanceState: Bundle?) {
        val view = findViewById<ImageView>(R.id.xozb_cwhyvz_aclkn_reueqv)
        StatusBarHelper.setPaddingSmart(this@RentalIncomeInputActivity, view)
        StatusBarHelper.darkMode(this@RentalIncomeInputActivity, true)
        findViewById<ImageView>(R.id.rfz_ailndwc_zztr_wuzgup).setOnClickListener { finish() }

        val frameLayout = findViewById<FrameLayout>(R.id.oqv_taiw_tijeksy_fobgin)
        loadNative(this@RentalIncomeInputActivity, frameLayout)
        ClickHelper.doubleClick(findViewById(R.id.dfan_ucby_yiufxio), object : ClickHelper.OnEvent{
            override fun onEventClick() {
                if (findViewById<EditText>(R.id.kafu_iyne_avcnpbn).text.toString().isEmpty()) {
                    Toast.makeText(this@RentalIncomeInputActivity, "请输入财务租赁金额", Toast.LENGTH_SHORT).show()
                    return
                }
                if ((findViewById<EditText>(R.id.kafu_iyne_avcnpbn).text.toString().toDoubleOrNull() ?: 0.0) <= 0) {
                    Toast.makeText(this@RentalIncomeInputActivity, "财务租赁金额不能为0", Toast.LENGTH_SHORT).show()
                    return
                }

                // Navigation happens only when loadFull invokes this callback. The field is read
                // again inside it rather than captured after validation.
                loadFull(this@RentalIncomeInputActivity){
                    val intent = Intent(this@RentalIncomeInputActivity, RentalIncomeResultActivity::class.java)
                    intent.putExtra("preTaxIncome", findViewById<EditText>(R.id.kafu_iyne_avcnpbn).text.toString())
                    startActivity(intent)
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Both flags are written as true on every pause, whether or not anything was submitted.
        PrefsStore.set("isFirst", true)
        PrefsStore.set("isFirstTax", true)
    }

    override fun initData() {

    }
}
