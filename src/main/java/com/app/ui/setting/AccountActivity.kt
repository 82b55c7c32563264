/*
 * Screen whose switch mirrors the "person_hide" flag in PrefsStore. initData loads the stored
 * state into the switch, and each toggle then writes the new value straight back, with false for a
 * key never written.
 */
package com.app.ui.setting

import android.os.Bundle
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import com.common.utils.PrefsStore
import com.common.utils.StatusBarHelper
import com.gartevex.app.base.BaseActivity
import com.zj.tax.investigation.R

/**
 * Account screen: one switch that hides the personal information, stored as "person_hide".
 */
class AccountActivity : BaseActivity() {
    override fun setLayoutId() = R.layout.activity_account

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setPaddingSmart(this, findViewById(R.id.lofgv_kdfey_ogtii_srroeux))
        StatusBarHelper.darkMode(this, true)
        findViewById<TextView>(R.id.ctqbj_nqjln_aoufyn).text = "账号设置"
        findViewById<ImageView>(R.id.uka_ixcfazq_gzwbet_jcga).setOnClickListener { finish() }
    }

    override fun initData() {
        findViewById<Switch>(R.id.switch_person_hide).apply {
            // The state is set before the listener is attached, so loading it doesn't write the
            // flag back.
            isChecked = PrefsStore.getBoolean("person_hide")
            setOnCheckedChangeListener { _, checked -> PrefsStore["person_hide"] = checked }
        }
    }
}
