package com.app.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.widget.TextView
import com.app.main.base.BaseDialog
import com.zj.tax.investigation.R

/**
 * Told after a permission was refused: cancel, or go to the app's settings page.
 */
class PermissionDeniedDialog(activity: Activity, private val type: Int) : BaseDialog(activity) {
    private var listener: OnSelectQuitListener? = null

    fun setOnSelectButtonListener(listener: OnSelectQuitListener) {
        this.listener = listener
    }

    override fun init() {
        findViewById<TextView>(R.id.tv_permission_title).text = "权限被拒绝"
        findViewById<TextView>(R.id.tv_permission_content).text = permissionText(type) + "，请在设置中开启"
        findViewById<TextView>(R.id.tv_permission_cancel).setOnClickListener {
            listener?.cancel()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_permission_sure).setOnClickListener {
            listener?.sure()
            dismiss()
        }
    }

    override fun getContentViewId() = R.layout.dialog_permission

    override fun setEnterAnim(): AnimatorSet? = null

    override fun setExitAnim(): AnimatorSet? = null

    override fun setWidthScale() = 0.8f

    interface OnSelectQuitListener {
        fun cancel()
        fun sure()
    }
}
