package com.ui.widget.list

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

/**
 * ListView with the fast scroller of its adapter's sections; search results scroll without it.
 */
class FastScrollListView(context: Context, attrs: AttributeSet?) : ListView(context, attrs) {
    fun setInSearchMode(inSearchMode: Boolean) {
        // Fast scrolling is off while searching and comes back when search ends.
        isFastScrollEnabled = !inSearchMode
    }
}
