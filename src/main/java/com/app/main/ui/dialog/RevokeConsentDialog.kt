/*
 * Shows a confirmation dialog for withdrawing consent to the privacy policy and user agreement,
 * with a native ad slot. Its body text is built by SpannableBuilder and inserts the app name three
 * times. The confirm button calls the listener and dismisses, while the close button only
 * dismisses.
 */
package com.app.main.ui.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView

import com.ads.helper.loadNative
import com.common.utils.SpannableBuilder
import com.app.main.base.BaseDialog
import com.zj.tax.investigation.R

class RevokeConsentDialog(context : Context): BaseDialog(context) {

    override fun init() {
        // The dialog must be created with an Activity context, or this cast throws inside init.
        val mcontext = mcontext as Activity

        loadNative(mcontext, findViewById<FrameLayout>(R.id.hbkzu_hlmj_tcyoj), 1)

        findViewById<TextView>(R.id.bmov_ohuvqaq_jgmq).setOnClickListener {
            // With no listener registered, the click only closes the dialog.
            onClickListen?.onClickSure()
            dismiss()
        }

        findViewById<TextView>(R.id.cqj_iilbey_yfos_mitjsi).setOnClickListener {
            dismiss()
        }

        // The pieces are appended in order and create() applies the assembled text to the
        // TextView. The app name is read from app_name in com.qq.e.R, not from the app's own R.
        SpannableBuilder.with(findViewById<TextView>(R.id.xnjsz_qivpjzi_rudhn_uavpxm))
            .append("撤销同意隐私政策及用户协议后，将清空当前所有信息并退出应用。如果您撤回对")
            .append(context.getString(com.qq.e.R.string.app_name))
            .append("隐私政策的同意，我们将会停止收集您的个人信息，并按照法律规定删除应用所收集的个人信息，但其他法律法规对于个人信息保存期限有明确规定的除外。因为")
            .append(context.getString(com.qq.e.R.string.app_name))
            .append("服务的提供依赖于必要的个人信息收集，如您撤销同意，则视为您不同意我们继续向您提供")
            .append(context.getString(com.qq.e.R.string.app_name))
            .append("的服务。确定撤销?")
            .create()
    }

    /**
     * Holds the confirm callback. It is set through setSureListen or directly, before the dialog
     * is used.
     */
    var onClickListen : OnClickListen? = null
    fun setSureListen(onClickListen: OnClickListen){
        this.onClickListen = onClickListen
    }

    override fun getContentViewId(): Int {
        return R.layout.qxpin_deqwtk
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

    interface OnClickListen{
        fun onClickSure()
    }

}
