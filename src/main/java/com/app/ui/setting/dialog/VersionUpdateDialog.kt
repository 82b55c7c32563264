/*
 * Fills the update layout from the constructor values: a title with the version, the body text and
 * two buttons. A forced update hides cancel and turns off back-press and outside dismissal. The
 * dialog also stays open after the download link is opened.
 */
package com.app.ui.setting.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.app.main.base.BaseDialog
import com.zj.tax.investigation.R

/**
 * Offers a newer version; a forced update cannot be put off.
 */
class VersionUpdateDialog(
    private val activity: Activity,
    private val versionId: String,
    private val versionBody: String,
    private val downloadUrl: String,
    private val mustUpdate: Boolean
) : BaseDialog(activity) {

    override fun init() {
        setCancelable(!mustUpdate)
        findViewById<TextView>(R.id.tv_version_title).text = "发现新版本 V$versionId"
        findViewById<TextView>(R.id.tv_version_body).text = versionBody
        findViewById<TextView>(R.id.tv_version_cancel).apply {
            visibility = if (mustUpdate) View.GONE else View.VISIBLE
            setOnClickListener { dismiss() }
        }
        findViewById<TextView>(R.id.tv_version_update).setOnClickListener {
            // downloadUrl is handed to any app that handles ACTION_VIEW. If no such app exists,
            // startActivity throws ActivityNotFoundException.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
            if (!mustUpdate) dismiss()
        }
    }

    override fun getContentViewId() = R.layout.dialog_version_update

    override fun setEnterAnim(): AnimatorSet? = null

    override fun setExitAnim(): AnimatorSet? = null

    override fun setWidthScale() = 0.8f
}
