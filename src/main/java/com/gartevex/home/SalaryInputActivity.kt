/*
 * Collects a labour-pay amount, checks that it is present and above zero, and passes the typed
 * text to BonusTaxActivity under the extra "preTaxIncome". initView sets up the status-bar padding
 * and dark icons, the back button, a native ad slot and the confirm button. The confirm handler
 * reads the EditText again for each check. The navigation runs inside the block given to loadFull.
 * onPause writes two preference flags each time the screen leaves the foreground.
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

//工资计算器
class SalaryInputActivity : BaseActivity() {

    override fun onPause() {
        super.onPause()
        // Both flags are written as true on every pause, whatever the user has typed.
        PrefsStore.set("isFirst", true)
        PrefsStore.set("isFirstTax", true)
    }

    override fun setLayoutId(): Int {
        return R.layout.jyuatj_kbnor
    }

    override fun initView(savedInstanceState: Bundle?) {
        val view_status = findViewById<ImageView>(R.id.nyq_fvql_pmqvr);
        StatusBarHelper.setPaddingSmart(this, view_status);
        StatusBarHelper.darkMode(this, true);
        findViewById<ImageView>(R.id.ezo_ndbc_tjdsjn).setOnClickListener { finish() }

        val nativeLayout = findViewById<FrameLayout>(R.id.oqv_taiw_tijeksy_fobgin);
        // native ad with the default layout
        loadNative(nativeLayout)
        //确定按钮
        val sureTv = findViewById<TextView>(R.id.sjqb_goig_iirfrln);
        ClickHelper.doubleClick(sureTv, object : ClickHelper.OnEvent {
            override fun onEventClick() {
                if (findViewById<EditText>(R.id.dggch_dtyb_fedv).text.toString().length == 0) {
                    Toast.makeText(this@SalaryInputActivity, "请输入劳动报酬", Toast.LENGTH_SHORT).show()
                } else if ((findViewById<EditText>(R.id.dggch_dtyb_fedv).text.toString().toDoubleOrNull() ?: 0.0) <= 0) {
                    Toast.makeText(this@SalaryInputActivity, "劳动报酬不能为0！", Toast.LENGTH_SHORT).show()
                } else {
                    loadFull(this@SalaryInputActivity){
                        val intent = Intent(this@SalaryInputActivity, BonusTaxActivity::class.java)
                        // The raw text is sent, not the parsed Double, so the extra is a String
                        // such as "1500.50".
                        intent.putExtra("preTaxIncome", findViewById<EditText>(R.id.dggch_dtyb_fedv).text.toString())
                        startActivity(intent)
                    }
                }
            }
        })
    }

    override fun initData() {
    }
}
