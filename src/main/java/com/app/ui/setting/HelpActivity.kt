/*
 * Sets up the title bar with a back button that finishes, and hosts AssetDownloadFragment in
 * help_container.
 */
package com.app.ui.setting

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.app.main.fragment.AssetDownloadFragment
import com.common.utils.StatusBarHelper
import com.gartevex.app.base.BaseActivity
import com.zj.tax.investigation.R

/**
 * Help screen: holds the tax form download.
 */
class HelpActivity : BaseActivity() {
    override fun setLayoutId() = R.layout.activity_help

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setPaddingSmart(this, findViewById(R.id.lofgv_kdfey_ogtii_srroeux))
        // darkMode true gives dark status bar text over the transparent bar.
        StatusBarHelper.darkMode(this, true)
        findViewById<TextView>(R.id.ctqbj_nqjln_aoufyn).text = "帮助"
        findViewById<ImageView>(R.id.uka_ixcfazq_gzwbet_jcga).setOnClickListener { finish() }
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.help_container, AssetDownloadFragment()).commit()
        }
    }

    override fun initData() {
    }
}
