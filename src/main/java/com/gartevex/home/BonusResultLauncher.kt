/*
 * Runs as the callback given to loadFull: it opens the bonus result screen and passes the bonus
 * field's raw text, read at invoke time rather than click time, as the "preTaxIncome" string
 * extra.
 */
package com.gartevex.home

import android.content.Intent
import android.widget.EditText
import com.zj.tax.investigation.R

/**
 * 广告关闭后，进入年终奖计算结果页面
 */
internal class BonusResultLauncher(private val activity: BonusInputActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, BonusTaxResultActivity::class.java)
        val editText = activity.findViewById<EditText>(R.id.zpsf_kyijge_leglmv)
        intent.putExtra("preTaxIncome", editText.text.toString())
        activity.startActivity(intent)
    }
}
