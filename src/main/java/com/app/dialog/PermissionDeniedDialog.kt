/*
 * Binds the shared permission layout's buttons so that each one calls its own listener method and
 * then dismisses. Unlike ManageStorageDialog, cancel also reports to the listener, and the text
 * gains a suffix.
 */
package com.app.dialog

import android.app.Activity
import android.widget.TextView
import com.zj.tax.investigation.R

/**
 * Told after a permission was refused: cancel, or go to the app's settings page.
 */
class PermissionDeniedDialog(activity: Activity, type: Int) :
    PermissionDialog(activity, "权限被拒绝", type, "，请在设置中开启") {
    private var listener: OnSelectQuitListener? = null

    fun setOnSelectButtonListener(listener: OnSelectQuitListener) {
        this.listener = listener
    }

    override fun init() {
        super.init()
        // With no listener set, both buttons only dismiss. The listener field is read at click
        // time, so setting it after show still works.
        findViewById<TextView>(R.id.tv_permission_cancel).setOnClickListener {
            listener?.cancel()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_permission_sure).setOnClickListener {
            listener?.sure()
            dismiss()
        }
    }

    interface OnSelectQuitListener {
        fun cancel()
        fun sure()
    }
}
