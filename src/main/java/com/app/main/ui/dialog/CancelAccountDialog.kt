/*
 * Shows a two-stage account cancellation dialog with a native ad slot. Its button label, title and
 * red-highlighted warning text depend on the step passed in. The confirm button calls the
 * registered listener and then dismisses. The close button only dismisses.
 */
package com.app.main.ui.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.text.Html
import android.widget.FrameLayout
import android.widget.TextView

import com.ads.helper.loadNative
import com.app.main.base.BaseDialog
import com.zj.tax.investigation.R

class CancelAccountDialog(context : Context, private var step : Int): BaseDialog(context) {

    override fun init() {

        // The cast throws if the dialog was built with a non-Activity context; loadNative is given
        // the Activity.
        val mcontext = mcontext as Activity

        loadNative(mcontext, findViewById<FrameLayout>(R.id.zxk_ajwd_cspz_tvxbq), 1)

        // step 1 is the final confirmation, any other step the first warning
        if (step == 1){
            findViewById<TextView>(R.id.bmov_ohuvqaq_jgmq).text = "确定"
            findViewById<TextView>(R.id.ctqbj_nqjln_aoufyn).text = "确认注销"
            findViewById<TextView>(R.id.xnjsz_qivpjzi_rudhn_uavpxm).text = Html.fromHtml("我们将<font color=\"#FF3E3E\">彻底删除你的相关信息</font>，一旦删除将不可恢复，请确认是否注销")
        }else{
            findViewById<TextView>(R.id.bmov_ohuvqaq_jgmq).text = "注销"
            findViewById<TextView>(R.id.ctqbj_nqjln_aoufyn).text = "注销提示"
            findViewById<TextView>(R.id.xnjsz_qivpjzi_rudhn_uavpxm).text = Html.fromHtml("注销账号是<font color=\"#FF3E3E\">不可恢复的操作，</font>操作之前请确认与账号相关的服务均可进行妥善处理")
        }

        findViewById<TextView>(R.id.bmov_ohuvqaq_jgmq).setOnClickListener {
            // Null-safe call: if no listener was registered, the click only closes the dialog.
            onClickListen?.onClickAgree()
            dismiss()
        }

        findViewById<TextView>(R.id.cqj_iilbey_yfos_mitjsi).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Holds the confirm callback. It can be set directly or through setSurekListen, but it must be
     * set before the user taps confirm.
     */
    var onClickListen : OnClickListen? = null
    fun setSurekListen(onClickListen: OnClickListen){
        this.onClickListen = onClickListen
    }

    override fun getContentViewId(): Int {
        return R.layout.sctn_konmm_nejtqcd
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
        fun onClickAgree()
    }

}
