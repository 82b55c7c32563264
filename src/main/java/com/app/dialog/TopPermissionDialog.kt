package com.app.dialog

import android.app.Activity
import android.view.View
import com.zj.tax.investigation.R

/**
 * Shown at the top while the system asks for a permission, telling what it is for.
 */
class TopPermissionDialog(activity: Activity, type: Int) : PermissionDialog(activity, "存储权限使用说明", type) {

    override fun init() {
        super.init()
        // With both buttons gone, only cancelling or the caller's dismiss closes it.
        findViewById<View>(R.id.tv_permission_cancel).visibility = View.GONE
        findViewById<View>(R.id.tv_permission_sure).visibility = View.GONE
    }

    /**
     * Full screen width.
     */
    override fun setWidthScale() = 1f
}
