/*
 * Checks a single positive amount and forwards it as text under "preTaxIncome" to
 * LaborIncomeResultActivity. BonusTaxActivity reads its input under that same key. The checks and
 * the launch run in a ClickHelper.OnEvent callback, and the intent is built inside the lambda
 * passed to loadFull, so the result screen opens only if loadFull invokes it. onPause sets the
 * same two PrefsStore flags as BusinessTaxInputActivity.
 */
package com.gartevex.home

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import com.ads.helper.loadFull
import com.ads.helper.loadNative
import com.common.utils.ClickHelper
import com.common.utils.PrefsStore
import com.common.utils.StatusBarHelper
import com.gartevex.app.base.BaseActivity
import com.zj.tax.investigation.R

class RemunerationTaxInputActivity : BaseActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setPaddingSmart(this, findViewById(R.id.zibcl_tjauf_vcmek))
        StatusBarHelper.darkMode(this, true)

        findViewById<ImageView>(R.id.llr_umvuxh_xpamttu).setOnClickListener {
            finish()
        }
        loadNative(this, findViewById(R.id.oqv_taiw_tijeksy_fobgin))

        // Validation and navigation happen inside ClickHelper.doubleClick.
        ClickHelper.doubleClick(findViewById(R.id.iwbq_msppz_ebwgg), object : ClickHelper.OnEvent {
                override fun onEventClick() {
                    // Empty input is rejected first, with its own message. Non-numeric text
                    // becomes null and falls back to 0.0, so the next check rejects it together
                    // with zero and negatives.
                    if (findViewById<EditText>(R.id.zybvg_fdpxuw_tvosgre).getText().toString().length == 0
                    ) {
                        Toast.makeText(this@RemunerationTaxInputActivity, "请输入稿酬所得金额", Toast.LENGTH_SHORT)
                            .show()
                        return
                    }
                    if ((findViewById<EditText>(R.id.zybvg_fdpxuw_tvosgre).getText().toString()
                            .toDoubleOrNull() ?: 0.0) <= 0
                    ) {
                        Toast.makeText(
                            this@RemunerationTaxInputActivity,
                            "稿酬所得金额不能为0",
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    loadFull(this@RemunerationTaxInputActivity) {
                        val intent = Intent(
                            this@RemunerationTaxInputActivity,
                            LaborIncomeResultActivity::class.java
                        )
                        intent.putExtra(
                            "preTaxIncome",
                            findViewById<EditText>(R.id.zybvg_fdpxuw_tvosgre).getText().toString()
                        )
                        startActivity(intent)
                    }

                }
            }
        )

    }

    override fun initData() {}

    override fun setLayoutId(): Int {
        return R.layout.ryfqhsb_pcqh
    }

    override fun onPause() {
        super.onPause()
        // Written on every pause, even when the user leaves without calculating.
        PrefsStore.set("isFirst", true)
        PrefsStore.set("isFirstTax", true)
    }
}
