package com.app.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.widget.TextView
import com.app.main.base.BaseDialog
import com.zj.tax.investigation.R

/**
 * The storage-permission dialogs share one layout: a title and a text that tells what the
 * permission of the given type is for (type 2: all files, any other: writing to storage).
 */
abstract class PermissionDialog(activity: Activity, private val title: String, type: Int, suffix: String = "") :
    BaseDialog(activity) {
    /**
     * Built once at construction from type, so another type needs a new dialog; suffix follows the
     * text of either type.
     */
    private val content =
        (if (type == 2) "用于将表格文件保存到手机，需要允许访问所有文件" else "用于将表格文件保存到手机的下载目录，需要存储权限") + suffix

    override fun init() {
        findViewById<TextView>(R.id.tv_permission_title).text = title
        findViewById<TextView>(R.id.tv_permission_content).text = content
    }

    override fun getContentViewId() = R.layout.dialog_permission

    /**
     * No animations, so BaseDialog shows and dismisses these at once.
     */
    override fun setEnterAnim(): AnimatorSet? = null

    override fun setExitAnim(): AnimatorSet? = null

    override fun setWidthScale() = 0.8f
}
