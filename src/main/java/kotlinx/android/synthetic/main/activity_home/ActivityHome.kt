/*
 * Gives any Activity typed properties for the bottom tab bar of activity_home. There is a
 * container, a label and an icon for each of the query, cost and setting tabs.
 */
package kotlinx.android.synthetic.main.activity_home

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zj.tax.investigation.R

// The views of activity_home that HomeActivity reaches by id name.
val Activity.ll_tab_query: LinearLayout get() = findViewById(R.id.ll_tab_query)
/**
 * Each getter calls findViewById again every time it is read. Nothing is cached, so a read after
 * setContentView sees the current view tree.
 */
val Activity.tv_tab_query: TextView get() = findViewById(R.id.tv_tab_query)
val Activity.iv_tab_query: ImageView get() = findViewById(R.id.iv_tab_query)
val Activity.ll_tab_cost: LinearLayout get() = findViewById(R.id.ll_tab_cost)
val Activity.tv_tab_cost: TextView get() = findViewById(R.id.tv_tab_cost)
val Activity.iv_tab_cost: ImageView get() = findViewById(R.id.iv_tab_cost)
val Activity.ll_tab_setting: LinearLayout get() = findViewById(R.id.ll_tab_setting)
val Activity.tv_tab_setting: TextView get() = findViewById(R.id.tv_tab_setting)
val Activity.iv_tab_setting: ImageView get() = findViewById(R.id.iv_tab_setting)
