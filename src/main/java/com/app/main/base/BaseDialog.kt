/*
 * Base for the app's dialogs. onCreate removes the title, inflates the subclass layout, sizes the
 * window and only then calls init, so subclasses can find their views there. Optional enter and
 * exit animators run on the window's decor view.
 */
package com.app.main.base

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window

abstract class BaseDialog(context: Context) : Dialog(context) {

    val mcontext: Context = context

    abstract fun init()

    abstract fun getContentViewId(): Int

    abstract fun setEnterAnim(): AnimatorSet?

    abstract fun setExitAnim(): AnimatorSet?

    /**
     * Share of the screen width the dialog takes.
     */
    abstract fun setWidthScale(): Float

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(getContentViewId())
        // Width is a share of the screen, e.g. 1080 pixels times 0.8 gives an 864-pixel window.
        // Height wraps the content.
        window?.setLayout(
            (context.resources.displayMetrics.widthPixels * setWidthScale()).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        init()
    }

    override fun onStart() {
        super.onStart()
        setEnterAnim()?.run {
            setTarget(window?.decorView)
            start()
        }
    }

    override fun dismiss() {
        val exitAnim = setExitAnim() ?: return super.dismiss()
        exitAnim.setTarget(window?.decorView)
        exitAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                closeNow()
            }
        })
        exitAnim.start()
    }

    /**
     * Calls Dialog.dismiss directly and skips the override, so the end of the exit animation
     * doesn't start the animation again.
     */
    private fun closeNow() = super.dismiss()
}
