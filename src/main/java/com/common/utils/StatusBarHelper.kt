package com.common.utils

import android.app.Activity
import android.view.View
import com.gyf.immersionbar.ImmersionBar

object StatusBarHelper {
    /**
     * Adds the status bar height on top of the view, so its content sits below the bar.
     */
    fun setPaddingSmart(activity: Activity, view: View?) {
        // A null view is ignored, so layouts without the bar view still work.
        view ?: return
        ImmersionBar.setTitleBar(activity, view)
    }

    fun darkMode(activity: Activity, dark: Boolean) {
        // dark = true gives dark status bar icons, for light backgrounds.
        ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(dark).init()
    }
}
