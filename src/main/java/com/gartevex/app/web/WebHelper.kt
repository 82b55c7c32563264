package com.gartevex.app.web

import android.app.Activity
import android.content.Intent
import com.app.api.ApiClient
import com.app.api.NEW_URL
import com.common.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object WebHelper {
    /**
     * Opens url in the in-app web screen under the given title.
     */
    fun showWeb1(activity: Activity, url: String, title: String) {
        activity.startActivity(
            Intent(activity, WebActivity::class.java).putExtra(WebActivity.URL, url).putExtra(WebActivity.TITLE, title)
        )
    }

    /**
     * Looks the agreement key up in the backend's agreement list and opens its page.
     */
    fun showWeb(activity: Activity, key: String, title: String) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // The first item with a matching key wins; a null list or no match shows the
                // not-found toast.
                val item = ApiClient(NEW_URL).service.getAgreementConfig().apiData()?.firstOrNull { it.key == key }
                if (item != null) showWeb1(activity, item.url, title) else ToastUtils.showShort("未找到$title")
            } catch (e: Exception) {
                // Network and parse failures end here rather than in the not-found toast.
                ToastUtils.showShort("加载失败，请检查网络")
            }
        }
    }
}
