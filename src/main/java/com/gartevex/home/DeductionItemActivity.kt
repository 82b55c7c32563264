/*
 * Lets the user tick special deduction items and returns the tally to the caller. initView builds
 * a non-scrolling RecyclerView with an AccountAdapter. initData swaps the six default items for
 * the caller's list when that list is not empty, and makes a tap toggle each item. finishItem
 * counts the ticked items, sums their amounts and returns both along with the whole list. The back
 * icon and the system back key both go through finishItem.
 */
package com.gartevex.home

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ads.helper.loadNative
import com.common.utils.ClickHelper
import com.common.utils.StatusBarHelper
import com.jalrira.app.main.adapter.AccountAdapter
import com.pelrator.oieuehxal.mxuwhahkakx.model.AccountItem
import com.gartevex.app.base.BaseActivity
import com.zj.tax.investigation.R

class DeductionItemActivity : BaseActivity() {
    private var specialItemAdapter: AccountAdapter? = null
    /**
     * Defaults used when the caller sends an empty list, where the second field is the amount
     * added to the sum.
     */
    private var itemList:ArrayList<AccountItem> = arrayListOf(
        AccountItem("子女教育",1000,false),
        AccountItem("继续教育",400,false),
        AccountItem("大病医疗",0,false),
        AccountItem("住房贷款利息",1000,false),
        AccountItem("住房租金",1500,false),
        AccountItem("赡养老人",2000,false)
    )

    override fun setLayoutId(): Int {
        return R.layout.sfjdzof_jdeh
    }

    override fun initView(savedInstanceState: Bundle?) {
        loadNative(this, findViewById<FrameLayout>(R.id.pxx_ksauc_kaope))
        StatusBarHelper.setPaddingSmart(this, findViewById(R.id.fjkl_gcns_czio))
        StatusBarHelper.darkMode(this, true)
        findViewById<ImageView>(R.id.uka_ixcfazq_gzwbet_jcga).setOnClickListener {
            finishItem()
        }
        val descText = findViewById<TextView>(R.id.tjozw_nrqss_gvakc_tudmzd)
        ClickHelper.doubleClick(descText, object : ClickHelper.OnEvent {
            override fun onEventClick() {
                startActivity(
                    Intent(
                        this@DeductionItemActivity,
                        DeductionDescActivity::class.java
                    )
                )
            }
        })

        findViewById<RecyclerView>(R.id.ott_cpsb_ceylgvu_yrlu).layoutManager =
            object : LinearLayoutManager(this, VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        specialItemAdapter = AccountAdapter()
        findViewById<RecyclerView>(R.id.ott_cpsb_ceylgvu_yrlu).adapter = specialItemAdapter
    }

    private fun finishItem() {
        // For example, ticking the 1000 and 1500 items gives count 2 and sum 2500.
        var count = 0
        var sum = 0
        itemList.forEach {
            if(it.isCheck){
                count += 1
                sum += it.account
            }
        }
        val intent = Intent()
        intent.putExtra("count", count)
        intent.putExtra("sum", sum)
        // The full list goes back with its ticks, so passing it in again restores them.
        intent.putParcelableArrayListExtra("itemList",itemList)
        setResult(RESULT_OK,intent)
        finish()

    }

    override fun initData() {
        intent?.let {
            // The launching Intent must carry an "itemList" extra, and an empty one keeps the
            // defaults.
            val items = it.getParcelableArrayListExtra<AccountItem>("itemList")!!
            if (items.size > 0) {
                itemList = items
            }
        }

        // Relies on specialItemAdapter from initView, and the safe calls do nothing if it is still
        // null.
        specialItemAdapter?.setNewInstance(itemList)
        specialItemAdapter?.setOnItemClickListener { adapter, view, position ->
            itemList[position].isCheck = !itemList[position].isCheck
            specialItemAdapter?.notifyDataSetChanged()
        }
    }

    override fun onBackPressed() {
        // No super call is made because finishItem sets the result and finishes itself.
        finishItem()
    }
}
