/*
 * Single-button dialog whose OK button only dismisses. The listener is attached to Dialog's
 * dismiss callback rather than to the button, so back press and outside taps reach it too.
 */
package com.appdialog.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.widget.TextView
import com.app.main.base.BaseDialog
import com.zj.tax.investigation.R

/**
 * Tip shown on the home screen after the first interstitial; its listener runs on every dismissal.
 */
class FirstTipDialog(activity: Activity) : BaseDialog(activity) {
    private var dismissListener: DismissListener? = null

    fun setDismissListener(listener: DismissListener) {
        dismissListener = listener
    }

    override fun init() {
        findViewById<TextView>(R.id.tv_tip_ok).setOnClickListener { dismiss() }
        // init runs on first show, so this replaces any OnDismissListener set on the dialog before
        // then. Callers register through setDismissListener instead.
        setOnDismissListener { dismissListener?.onDismiss() }
    }

    override fun getContentViewId() = R.layout.dialog_first_tip

    override fun setEnterAnim(): AnimatorSet? = null

    override fun setExitAnim(): AnimatorSet? = null

    override fun setWidthScale() = 0.8f

    interface DismissListener {
        fun onDismiss()
    }
}
