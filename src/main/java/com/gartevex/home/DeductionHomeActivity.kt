/*
 * Shows one deduction detail page chosen by a numeric type. actionStart stores the type in a
 * companion field and starts the activity. initData later reads that field and puts the matching
 * inflated layout into the scroll view. initView sets up the status bar, the back button and a
 * native ad slot, and each pause writes two flags to PrefsStore.
 */
package com.gartevex.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.ads.helper.loadNative
import com.common.utils.ClickHelper
import com.common.utils.PrefsStore
import com.common.utils.StatusBarHelper
import com.gartevex.app.base.BaseActivity
import com.zj.tax.investigation.R

class DeductionHomeActivity : BaseActivity() {
    companion object {
        /**
         * Shared by every instance rather than passed in the Intent, so the most recent
         * actionStart call decides the page, and it stays 1 until the first such call.
         */
        private var type = 1
        fun actionStart(activity: Activity, type: Int) {
            this.type = type
            activity.startActivity(
                Intent(
                    activity,
                    DeductionHomeActivity::class.java
                )
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Written on every pause, not only the first, so both keys are true once the screen has
        // been left.
        PrefsStore["isFirst"] = true
        PrefsStore["isFirst3"] = true
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setPaddingSmart(
            this, findViewById(R.id.snuez_braup_ovyd_khotf)
        )
        StatusBarHelper.darkMode(this, false)
        val backImage = findViewById<ImageView>(R.id.ouj_qdve_umvgp_msdehn)
        ClickHelper.doubleClick(backImage, object : ClickHelper.OnEvent {
            override fun onEventClick() {
                finish()
            }
        })
        loadNative(this, findViewById<FrameLayout>(R.id.zim_gpvepn_krpoq_jibxe))
    }

    override fun initData() {
        // NestedScrollView holds a single direct child, so this must run once per instance.
        findViewById<NestedScrollView>(R.id.ahy_lrhle_nwehsy).addView(addView(type))
    }

    /**
     * The inflated view fills its parent. A null type or any value not in 2..7 takes the else
     * branch.
     */
    private fun addView(type: Int? = 1): View {
        val inflate: View
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)

        val from = LayoutInflater.from(this)
        // For example type 4 inflates bulh_dasg, while 1 or 9 fall through to aeawll_yych.
        inflate = when (type) {
            2 -> {
                from.inflate(R.layout.sodex_zqehqn, null, false)
            }
            3 -> {
                from.inflate(R.layout.wlrpvy_emdwkua_hdfk, null, false)
            }
            4 -> {
                from.inflate(R.layout.bulh_dasg, null, false)
            }
            5 -> {
                from.inflate(R.layout.dmup_wbqp, null, false)
            }
            6 -> {
                from.inflate(R.layout.wgkafbf_xroo, null, false)
            }
            7 -> {
                from.inflate(R.layout.vxgkn_edjzyus_kqnq, null, false)
            }
            else -> {
                from.inflate(R.layout.aeawll_yych, null, false)
            }
        }

        inflate.layoutParams = layoutParams
        return inflate
    }

    override fun setLayoutId(): Int {
        return R.layout.mcjvx_oieojo_zqhq
    }
}
