/*
 * Collects a windfall income amount and opens TaxResultActivity with it. The calculate button,
 * wired through ClickHelper.doubleClick, rejects empty or non-positive input with a toast.
 * Otherwise it passes the raw text as the "preTaxIncome" extra once loadFull invokes its callback.
 * initView also sets up the header padding, the dark status bar, the back button and a native ad,
 * and onPause stores two preference flags.
 */
package com.gartevex.home

import android.content.Intent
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

class WindfallInputActivity : BaseActivity() {
    override fun onPause() {
        super.onPause()
        // This runs on every pause, including when the result screen is opened, so both flags are
        // true once this screen has paused.
        PrefsStore.set("isFirst", true)
        PrefsStore.set("isFirstTax", true)
    }
    override fun setLayoutId(): Int {
        return R.layout.aktphu_fzlbvza_wqwva
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        val headerImage = findViewById<ImageView>(R.id.xgii_rfxy_bpzer_jfdwmh)
        StatusBarHelper.setPaddingSmart(this, headerImage)
        StatusBarHelper.darkMode(this, true)
        findViewById<ImageView>(R.id.yzhmr_gbxjuaz_nvhdhq).apply {
            setOnClickListener {
                finish()
            }
        }
        loadNative(this, findViewById<FrameLayout>(R.id.oqv_taiw_tijeksy_fobgin))
        val calculateButton = findViewById<TextView>(R.id.icnlu_qyrqnba_frwexwl)
        ClickHelper.doubleClick(calculateButton, object : ClickHelper.OnEvent {
            override fun onEventClick() {
                if (findViewById<EditText>(R.id.pdo_jecs_tfvid).text.toString().isNullOrEmpty()){
                    Toast.makeText(this@WindfallInputActivity, "请输入偶然所得金额", Toast.LENGTH_SHORT).show()
                    return
                }
                // Text that does not parse as a number, such as "abc", becomes 0.0 and gets the
                // same message as zero; negative amounts such as -5 are rejected here too.
                if ((findViewById<EditText>(R.id.pdo_jecs_tfvid).text.toString().toDoubleOrNull() ?: 0.0)<=0){
                    Toast.makeText(this@WindfallInputActivity, "偶然所得金额不能为0", Toast.LENGTH_SHORT).show()
                    return
                }
                // The result screen starts only from within the callback given to loadFull, and
                // the extra is the text exactly as typed, which TaxResultActivity parses with
                // BigDecimal.
                this@WindfallInputActivity.loadFull {
                    startActivity(Intent(this@WindfallInputActivity, TaxResultActivity::class.java).apply {
                        putExtra("preTaxIncome",findViewById<EditText>(R.id.pdo_jecs_tfvid).text.toString())
                    })
                }
            }
        })
    }


}
