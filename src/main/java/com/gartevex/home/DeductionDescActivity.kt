/*
 * Static screen showing the special-deduction description: it sets the title and status-bar
 * styling, and its back icon simply finishes without setting a result.
 */
package com.gartevex.home

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.common.utils.StatusBarHelper
import com.gartevex.app.base.BaseActivity
import com.zj.tax.investigation.R

class DeductionDescActivity : BaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.wwstwy_knrhss
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setPaddingSmart(this, findViewById(R.id.lofgv_kdfey_ogtii_srroeux))
        StatusBarHelper.darkMode(this, true)
        findViewById<TextView>(R.id.ctqbj_nqjln_aoufyn).text = "专项说明"
        findViewById<ImageView>(R.id.uka_ixcfazq_gzwbet_jcga).setOnClickListener {
            finish()
        }
    }

    /**
     * Nothing is loaded here, since the screen's content comes from its layout.
     */
    override fun initData() {

    }
}
