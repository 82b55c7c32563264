/*
 * Collects a year-end bonus amount, checks it, and hands off to the result screen through a
 * full-screen ad load. The submit callback validates the EditText's text. Only when the text
 * parses to a positive number does it call loadFull with a BonusResultLauncher, which reads the
 * same field again when it is invoked. A native ad is loaded into a frame container while the view
 * is set up.
 */
package com.gartevex.home

import android.os.Bundle
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.ads.helper.loadFull
import com.ads.helper.loadNative
import com.common.utils.ClickHelper
import com.common.utils.PrefsStore
import com.common.utils.StatusBarHelper
import com.gartevex.app.base.BaseActivity
import com.zj.tax.investigation.R

/**
 * 年终奖输入
 */
class BonusInputActivity : BaseActivity() {

    override fun onPause() {
        super.onPause()
        // Both flags are written as true on every pause, whether or not the user submitted
        // anything.
        PrefsStore.set("isFirst", true)
        PrefsStore.set("isFirstTax", true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setPaddingSmart(this, findViewById<ImageView>(R.id.jtmg_oclbjd_jokex_tghpr))
        StatusBarHelper.darkMode(this, true)
        findViewById<ImageView>(R.id.uif_kyoxd_bmoipzq).setOnClickListener {
            finish()
        }
        ClickHelper.doubleClick(findViewById<TextView>(R.id.tov_roczafb_wsfcek), object : ClickHelper.OnEvent {
            override fun onEventClick() {
                val bonus = findViewById<EditText>(R.id.zpsf_kyijge_leglmv).text.toString()
                if (bonus.isEmpty()) {
                    Toast.makeText(this@BonusInputActivity, "请输入年终奖", Toast.LENGTH_SHORT).show()
                    return
                }
                //输入的数值必须大于0
                if ((findViewById<EditText>(R.id.zpsf_kyijge_leglmv).text.toString().toDoubleOrNull() ?: 0.0) <= 0) {
                    Toast.makeText(this@BonusInputActivity, "年终奖不能为0", Toast.LENGTH_SHORT).show()
                    return
                }

                //关闭广告，进入下一个界面
                loadFull(this@BonusInputActivity, BonusResultLauncher(this@BonusInputActivity))
            }
        })

        loadNative(this@BonusInputActivity, findViewById<FrameLayout>(R.id.oqv_taiw_tijeksy_fobgin))

    }

    override fun initData() {

    }

    override fun setLayoutId(): Int {

        return R.layout.gpnjehm_tamboe
    }
}
