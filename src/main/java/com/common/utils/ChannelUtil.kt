package com.common.utils

import android.content.Context
import android.content.pm.PackageManager

object ChannelUtil {
    /**
     * The channel is the manifest's CHANNEL meta-data; empty when it is missing.
     */
    fun getChannel(context: Context): String =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("CHANNEL") ?: ""
}
