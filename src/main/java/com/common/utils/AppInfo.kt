/*
 * Reads the installed version name through CONTEXT, or empty when it is not set.
 */
package com.common.utils

import com.ads.helper.MainApplication

object AppInfo {
    val appVersionName: String
        get() = MainApplication.CONTEXT.run { packageManager.getPackageInfo(packageName, 0).versionName ?: "" }
}
