/*
 * Collects an income and a cost, checks that both are positive numbers, and forwards them unparsed
 * to BusinessTaxResultActivity, which does all parsing and arithmetic. The checks and the launch
 * run in a ClickHelper.OnEvent callback. The intent is built inside the lambda given to loadFull,
 * so the result screen opens only when loadFull calls that lambda. onPause writes two PrefsStore
 * flags each time the screen is paused.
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

class BusinessTaxInputActivity : BaseActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setPaddingSmart(this, findViewById(R.id.jtmg_oclbjd_jokex_tghpr))
        StatusBarHelper.darkMode(this, true)

        findViewById<ImageView>(R.id.uif_kyoxd_bmoipzq).setOnClickListener {
            finish()
        }
        loadNative(this, findViewById(R.id.oqv_taiw_tijeksy_fobgin))

        // Input checks and navigation run inside ClickHelper.doubleClick, not a plain click
        // listener.
        ClickHelper.doubleClick(findViewById(R.id.sjqb_goig_iirfrln), object : ClickHelper.OnEvent {
            override fun onEventClick() {
                // Empty text fails here. Text that is not a number, such as "abc", becomes null
                // and falls back to 0.0, so the next check catches it along with 0 and negatives.
                if (findViewById<EditText>(R.id.maj_njyw_nxyjikz).getText().toString().length == 0) {
                    Toast.makeText(this@BusinessTaxInputActivity, "请输入经营所得金额", Toast.LENGTH_SHORT)
                        .show()
                    return
                }
                if ((findViewById<EditText>(R.id.maj_njyw_nxyjikz).getText().toString()
                        .toDoubleOrNull() ?: 0.0) <= 0
                ) {
                    Toast.makeText(this@BusinessTaxInputActivity, "请输入经营所得金额", Toast.LENGTH_SHORT)
                        .show()
                    return
                }
                // The cost field gets the same two checks, so a cost of 0 is rejected too, and
                // both fields must be strictly positive before anything is launched.
                if (findViewById<EditText>(R.id.vrxd_pecskr_vuqcrj).getText().toString().length == 0) {
                    Toast.makeText(
                        this@BusinessTaxInputActivity,
                        "请输入成本、费用及损失金额",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                if ((findViewById<EditText>(R.id.vrxd_pecskr_vuqcrj).getText().toString()
                        .toDoubleOrNull() ?: 0.0) <= 0
                ) {
                    Toast.makeText(
                        this@BusinessTaxInputActivity,
                        "请输入成本、费用及损失金额",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                loadFull(this@BusinessTaxInputActivity) {
                    val intent = Intent(
                        this@BusinessTaxInputActivity,
                        BusinessTaxResultActivity::class.java
                    )
                    // Both fields are read again when the lambda runs, and their text is sent as
                    // typed. The cost travels under the key "monthSalary", which
                    // BusinessTaxResultActivity reads back with that same key.
                    intent.putExtra(
                        "preTaxIncome",
                        findViewById<EditText>(R.id.maj_njyw_nxyjikz).getText().toString()
                    )
                    intent.putExtra(
                        "monthSalary",
                        findViewById<EditText>(R.id.vrxd_pecskr_vuqcrj).getText().toString()
                    )
                    startActivity(intent)
                }

            }

        })

    }

    override fun initData() {}

    override fun setLayoutId(): Int {
        return R.layout.nhypxq_cbovs
    }

    override fun onPause() {
        super.onPause()
        // Both flags are set to true on every pause, whether or not a calculation was started.
        PrefsStore.set("isFirst", true)
        PrefsStore.set("isFirstTax", true)
    }
}
