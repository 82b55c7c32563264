package com.app.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.widget.TextView
import com.app.main.base.BaseDialog
import com.zj.tax.investigation.R

/**
 * Asks to open the all-files access page of the system settings.
 */
class ManageStorageDialog(activity: Activity, private val type: Int) : BaseDialog(activity) {
    private var listener: OnSelectQuitListener? = null

    fun setOnSelectButtonListener(listener: OnSelectQuitListener) {
        this.listener = listener
    }

    override fun init() {
        findViewById<TextView>(R.id.tv_permission_title).text = "文件访问权限"
        findViewById<TextView>(R.id.tv_permission_content).text = permissionText(type)
        findViewById<TextView>(R.id.tv_permission_cancel).setOnClickListener { dismiss() }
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
        fun sure()
    }
}
