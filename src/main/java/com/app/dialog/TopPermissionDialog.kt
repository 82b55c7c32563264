package com.app.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.app.main.base.BaseDialog
import com.zj.tax.investigation.R

/**
 * Shown at the top while the system asks for a permission, telling what it is for.
 */
class TopPermissionDialog(activity: Activity, private val type: Int) : BaseDialog(activity) {

    override fun init() {
        findViewById<TextView>(R.id.tv_permission_title).text = "存储权限使用说明"
        findViewById<TextView>(R.id.tv_permission_content).text = permissionText(type)
        findViewById<View>(R.id.tv_permission_cancel).visibility = View.GONE
        findViewById<View>(R.id.tv_permission_sure).visibility = View.GONE
    }

    override fun getContentViewId() = R.layout.dialog_permission

    override fun setEnterAnim(): AnimatorSet? = null

    override fun setExitAnim(): AnimatorSet? = null

    override fun setWidthScale() = 1f
}

/**
 * Type 2 asks for access to all files, any other type for writing to storage.
 */
internal fun permissionText(type: Int) =
    if (type == 2) "用于将表格文件保存到手机，需要允许访问所有文件" else "用于将表格文件保存到手机的下载目录，需要存储权限"
