/*
 * Validates and submits feedback. The throttled submit tap reads the trimmed content and contact,
 * rejects empty content with a toast, and then sends a FeedbackRequest from a coroutine on the
 * main dispatcher. On success a thank-you toast shows and the screen closes. Any exception from
 * the request or from apiData shows a failure toast and leaves the screen open for another try.
 */
package com.app.ui.setting

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.app.api.ApiClient
import com.app.api.NEW_URL
import com.common.utils.ClickHelper
import com.common.utils.StatusBarHelper
import com.common.utils.ToastUtils
import com.gartevex.app.base.BaseActivity
import com.model.bean.FeedbackRequest
import com.zj.tax.investigation.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Feedback screen, titled by the "title" extra; sends the content to the backend.
 */
class FeedbackActivity : BaseActivity() {
    override fun setLayoutId() = R.layout.activity_feedback

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setPaddingSmart(this, findViewById(R.id.lofgv_kdfey_ogtii_srroeux))
        StatusBarHelper.darkMode(this, true)
        findViewById<TextView>(R.id.ctqbj_nqjln_aoufyn).text = intent.getStringExtra("title")
        findViewById<ImageView>(R.id.uka_ixcfazq_gzwbet_jcga).setOnClickListener { finish() }
        // ClickHelper drops taps that come within 500 ms of the last accepted one, so a quick
        // double tap sends only once.
        ClickHelper.doubleClick(findViewById(R.id.tv_feedback_submit), object : ClickHelper.OnEvent {
            override fun onEventClick() {
                val content = findViewById<EditText>(R.id.et_feedback_content).text.toString().trim()
                if (content.isEmpty()) {
                    ToastUtils.showShort("请输入反馈内容")
                    return
                }
                // Contact is optional. An empty field is sent as an empty string rather than
                // rejected.
                val contact = findViewById<EditText>(R.id.et_feedback_contact).text.toString().trim()
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        ApiClient(NEW_URL).service.getFeedResult(FeedbackRequest(content, contact)).apiData()
                        ToastUtils.showShort("感谢您的反馈")
                        // Runs only if both the request and apiData return without throwing.
                        finish()
                    } catch (e: Exception) {
                        ToastUtils.showShort("提交失败，请稍后再试")
                    }
                }
            }
        })
    }

    override fun initData() {
    }
}
