/*
 * Shows toasts with the application CONTEXT, so callers need no activity. Calling from a thread
 * without a Looper throws.
 */
package com.common.utils

import android.widget.Toast
import com.ads.helper.MainApplication

object ToastUtils {
    fun showShort(text: String) = Toast.makeText(MainApplication.CONTEXT, text, Toast.LENGTH_SHORT).show()

    fun showLong(text: String) = Toast.makeText(MainApplication.CONTEXT, text, Toast.LENGTH_LONG).show()
}
