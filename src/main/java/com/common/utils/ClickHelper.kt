package com.common.utils

import android.os.SystemClock
import android.view.View

object ClickHelper {
    private const val MIN_INTERVAL = 500L

    /**
     * A click within MIN_INTERVAL ms of the last accepted one on the same view is dropped.
     */
    fun doubleClick(view: View, event: OnEvent) {
        // One interval back, so the first click always passes; each call keeps its own lastClick,
        // per view.
        var lastClick = -MIN_INTERVAL
        view.setOnClickListener {
            // elapsedRealtime is not moved by wall-clock changes.
            val now = SystemClock.elapsedRealtime()
            if (now - lastClick >= MIN_INTERVAL) {
                lastClick = now
                event.onEventClick()
            }
        }
    }

    interface OnEvent {
        fun onEventClick()
    }
}
