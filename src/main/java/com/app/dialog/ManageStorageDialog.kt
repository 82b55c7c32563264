/*
 * Binds the two buttons of the shared permission layout. Confirm calls the listener, if one is
 * set, and then dismisses. Cancel only dismisses and makes no callback.
 */
package com.app.dialog

import android.app.Activity
import android.widget.TextView
import com.zj.tax.investigation.R

/**
 * Asks to open the all-files access page of the system settings.
 */
class ManageStorageDialog(activity: Activity, type: Int) : PermissionDialog(activity, "文件访问权限", type) {
    private var listener: OnSelectQuitListener? = null

    fun setOnSelectButtonListener(listener: OnSelectQuitListener) {
        this.listener = listener
    }

    override fun init() {
        super.init()
        findViewById<TextView>(R.id.tv_permission_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_permission_sure).setOnClickListener {
            // The field is read on each click, so a listener set after the dialog is shown still
            // takes effect.
            listener?.sure()
            dismiss()
        }
    }

    interface OnSelectQuitListener {
        fun sure()
    }
}
