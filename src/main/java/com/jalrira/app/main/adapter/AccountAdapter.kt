/*
 * Binds each AccountItem to a list row: a checkbox showing isCheck, a name label, and an amount
 * field whose edits write parsed integers back into item.account. Checked items get a drawable
 * behind the amount field, and rows alternate two background colors.
 */
package com.jalrira.app.main.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelrator.oieuehxal.mxuwhahkakx.model.AccountItem
import com.zj.tax.investigation.R

class AccountAdapter : BaseQuickAdapter<AccountItem, BaseViewHolder>(R.layout.aymve_dpxzp) {
  override fun convert(holder: BaseViewHolder, item: AccountItem) {
    // Marks the holder non-recyclable, so its views are not put in the pool for reuse by other
    // items.
    holder.setIsRecyclable(false)
    holder.getView<CheckBox>(R.id.ehtkb_ooptxk_fozfdd).isChecked = item.isCheck
    holder.setText(R.id.rftv_zywh_fhenvr, item.name)
    holder.getView<TextView>(R.id.jnvb_zywh_bmmjut).addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }

      override fun afterTextChanged(s: Editable?) {
        // Only trimmed text that parses as an Int is taken; anything else, such as a decimal, a
        // minus sign alone or a number past Int's range, leaves the amount as it was.
        val amount = s.toString().trim().toIntOrNull()
        if (amount != null && item.account != amount) {
          item.account = amount
        }
      }
    })
    // Setting text after the watcher is attached fires afterTextChanged, but the parsed value
    // equals item.account, so nothing changes.
    holder.setText(R.id.jnvb_zywh_bmmjut, item.account.toString())
    if (item.isCheck) {
      holder.setBackgroundResource(R.id.jnvb_zywh_bmmjut, R.drawable.holp_yspkc)
    } else {
      holder.setBackgroundResource(R.id.jnvb_zywh_bmmjut, 0)
    }
    // Even positions, such as 0 and 2, get the first color and odd positions the second.
    if (holder.adapterPosition % 2 == 0) {
      holder.setBackgroundResource(R.id.rogv_kouwzih_dipfs, R.color.rrjc_egoqpge_sjwvkbs_kuyiikc)
    } else {
      holder.setBackgroundResource(R.id.rogv_kouwzih_dipfs, R.color.epx_wajviq_gqis_cjavce)
    }
  }
}
