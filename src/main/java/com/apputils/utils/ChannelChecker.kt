package com.apputils.utils

import android.content.Context
import com.common.utils.ChannelUtil

object ChannelChecker {
    /**
     * True on the phone makers' store channels the home screen treats apart (huawei, honor, vivo).
     */
    fun check(context: Context): Boolean =
        ChannelUtil.getChannel(context).let { it.contains("huawei") || it.contains("honor") || it.contains("vivo") }
}
