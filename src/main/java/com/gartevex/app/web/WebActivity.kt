/*
 * Sets up the title bar with a back button that finishes, then enables JavaScript on the WebView
 * and loads the page. WebHelper.showWeb1 fills both extras.
 */
package com.gartevex.app.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.common.utils.StatusBarHelper
import com.gartevex.app.base.BaseActivity
import com.zj.tax.investigation.R

/**
 * In-app web screen: loads the URL extra under the title extra.
 */
class WebActivity : BaseActivity() {
    override fun setLayoutId() = R.layout.activity_web

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setPaddingSmart(this, findViewById(R.id.lofgv_kdfey_ogtii_srroeux))
        StatusBarHelper.darkMode(this, true)
        findViewById<TextView>(R.id.ctqbj_nqjln_aoufyn).text = intent.getStringExtra(TITLE)
        findViewById<ImageView>(R.id.uka_ixcfazq_gzwbet_jcga).setOnClickListener { finish() }
        findViewById<WebView>(R.id.web_view).apply {
            settings.javaScriptEnabled = true
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to an external browser.
            webViewClient = WebViewClient()
            // A missing URL extra falls back to an empty string.
            loadUrl(intent.getStringExtra(URL) ?: "")
        }
    }

    override fun initData() {
    }

    companion object {
        const val URL = "url"
        const val TITLE = "title"
    }
}
