/*
 * Fluent builder bound to one TextView. with creates it, each append adds to a
 * SpannableStringBuilder and returns the same builder for chaining, and nothing reaches the view
 * until create.
 */
package com.common.utils

import android.text.SpannableStringBuilder
import android.widget.TextView

class SpannableBuilder private constructor(private val textView: TextView) {
    private val builder = SpannableStringBuilder()

    fun append(text: CharSequence): SpannableBuilder {
        builder.append(text)
        return this
    }

    /**
     * Sets the built text on the view.
     */
    fun create() {
        textView.text = builder
    }

    companion object {
        fun with(textView: TextView) = SpannableBuilder(textView)
    }
}
