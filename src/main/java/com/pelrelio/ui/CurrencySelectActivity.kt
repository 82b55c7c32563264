/*
 * Lets the user pick one entry from a fast-scroll list built from CurrencyRepository's currency
 * list through CityRepository, and returns the chosen ContactBean to the caller as the
 * "CurrencyBean" extra with RESULT_OK. initView wires the buttons that switch between browse and
 * search mode, adds a header row to the list, and registers the activity as the search field's
 * TextWatcher. Each text change cancels any unfinished SearchListTask and starts a new one, which
 * filters contactList off the main thread and then installs its hits as filterList with a new
 * adapter. The click handlers and the task share inSearchMode, filterList and headerView, and
 * every click position is offset by whether the header is currently in the list.
 */
package com.pelrelio.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ui.widget.list.FastScrollListView
import com.common.utils.StatusBarHelper
import com.helper.utils.CurrencyRepository
import com.pelrator.oieuehxal.mxuwhahkakx.model.ContactBean
import com.pelrator.oieuehxal.mxuwhahkakx.model.CityRepository
import com.pelrator.oieuehxal.mxuwhahkakx.adapter.ContactAdapter
import com.gartevex.app.base.BaseActivity
import com.zj.tax.investigation.R

import java.util.Locale

class CurrencySelectActivity : BaseActivity(), TextWatcher {

    private lateinit var headerView: View
    /**
     * Full list shown in browse mode and scanned by every search; assigned in initView before any
     * listener is registered.
     */
    private lateinit var contactList: List<ContactBean>
    private var inSearchMode = false
    /**
     * Hits of the last finished search; replaced by the task's own list in onPostExecute and
     * cleared when search mode is left.
     */
    private var filterList: MutableList<ContactBean>? = null
    private var searchString: String? = null
    private var curSearchTask: SearchListTask? = null
    private val searchLock = Object()

    override fun setLayoutId(): Int {
        return R.layout.wykmk_fdkfze
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.uoqk_xhdtn_ukmefhl_rcck))
        StatusBarHelper.darkMode(this, true)

        findViewById<ImageView>(R.id.uka_ixcfazq_gzwbet_jcga).setOnClickListener { finish() }
        // Entering search mode swaps the title bar for the search bar and shows the full
        // contactList until the first text change produces results.
        findViewById<ImageView>(R.id.myr_zvbrk_epmfl_suixwzc).setOnClickListener {
            inSearchMode = true
            findViewById<RelativeLayout>(R.id.sbz_kdftnke_tkfux).visibility = View.GONE
            findViewById<LinearLayout>(R.id.sbjd_efswi_yqva).visibility = View.VISIBLE
            val adapter = ContactAdapter(this, R.layout.whlele_qmpu, contactList)
            findViewById<FastScrollListView>(R.id.qcqsz_mxsigoe_acshpk_thexqzy).setInSearchMode(true)
            findViewById<FastScrollListView>(R.id.qcqsz_mxsigoe_acshpk_thexqzy).adapter = adapter
        }
        // Leaving search mode sets inSearchMode to false first, so the search that setText("")
        // below triggers builds no hits and its onPostExecute changes nothing.
        findViewById<TextView>(R.id.bgzmw_seuh_urapjc).setOnClickListener {
            inSearchMode = false
            findViewById<RelativeLayout>(R.id.sbz_kdftnke_tkfux).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.sbjd_efswi_yqva).visibility = View.GONE
            findViewById<EditText>(R.id.bvsvq_oinxj_uvhmb_fnzj).setText("")
            // A non-empty search removes the header, so it is added back only when absent and
            // never appears twice.
            if (findViewById<FastScrollListView>(R.id.qcqsz_mxsigoe_acshpk_thexqzy).headerViewsCount <= 0) {
                findViewById<FastScrollListView>(R.id.qcqsz_mxsigoe_acshpk_thexqzy).addHeaderView(headerView)
            }
            val adapter = ContactAdapter(this, R.layout.whlele_qmpu, contactList)
            findViewById<FastScrollListView>(R.id.qcqsz_mxsigoe_acshpk_thexqzy).setInSearchMode(false)
            findViewById<FastScrollListView>(R.id.qcqsz_mxsigoe_acshpk_thexqzy).adapter = adapter
            filterList?.clear()
            toHideSoft()
        }
        findViewById<ImageView>(R.id.rhwkm_uvtfj_geqvsh_gooozql).setOnClickListener {
            findViewById<EditText>(R.id.bvsvq_oinxj_uvhmb_fnzj).setText("")
        }
        // Inflated without a parent and added before the adapter is set; the same instance is
        // removed and re-added as searches change.
        headerView = LayoutInflater.from(this).inflate(R.layout.oaebn_wlgsno, null)
        findViewById<FastScrollListView>(R.id.qcqsz_mxsigoe_acshpk_thexqzy).addHeaderView(headerView)
        filterList = ArrayList()
        val currencyList = CurrencyRepository.getCurrencyList()
        contactList = CityRepository.getCurrencyList(currencyList)
        val contactAdapter = ContactAdapter(this, R.layout.whlele_qmpu, contactList)
        findViewById<FastScrollListView>(R.id.qcqsz_mxsigoe_acshpk_thexqzy).isFastScrollEnabled = true
        findViewById<FastScrollListView>(R.id.qcqsz_mxsigoe_acshpk_thexqzy).adapter = contactAdapter
        // Positions count header rows. With the header present, position 0 is the header and is
        // ignored, and position 3 maps to contactList[2].
        findViewById<FastScrollListView>(R.id.qcqsz_mxsigoe_acshpk_thexqzy).setOnItemClickListener { _, _, position, _ ->
            if (findViewById<FastScrollListView>(R.id.qcqsz_mxsigoe_acshpk_thexqzy).headerViewsCount > 0) {
                if (position == 0) {
                    return@setOnItemClickListener
                }
            }
            val intent = Intent()
            if (inSearchMode) {
                // The index subtracts the current header count: with the header removed, position
                // 2 is filterList[2]; with it present, filterList[1].
                if ((filterList?.size ?: 0) > 0) {
                    intent.putExtra(
                        "CurrencyBean",
                        filterList!![position - findViewById<FastScrollListView>(R.id.qcqsz_mxsigoe_acshpk_thexqzy).headerViewsCount]
                    )
                } else {
                    // Without hits this branch reads contactList, assuming one header row as in
                    // browse mode.
                    intent.putExtra("CurrencyBean", contactList[position - 1])
                }
            } else {
                intent.putExtra("CurrencyBean", contactList[position - 1])
            }

            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        findViewById<EditText>(R.id.bvsvq_oinxj_uvhmb_fnzj).addTextChangedListener(this)
    }

    /**
     * Hides the soft keyboard using the window token of the decor view, if one exists.
     */
    private fun toHideSoft() {
        val view = this.window.peekDecorView()
        view.let {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    override fun initData() {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Leading and trailing whitespace and control characters are stripped; for empty or
        // all-whitespace text the search runs with an empty key, which matches every entry.
        searchString = findViewById<EditText>(R.id.bvsvq_oinxj_uvhmb_fnzj).text.toString()
            .trim { it <= ' ' }.uppercase(Locale.getDefault())
        // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so only the newest
        // search updates the list.
        if (curSearchTask != null && curSearchTask!!.status != AsyncTask.Status.FINISHED) {
            try {
                curSearchTask!!.cancel(true)
            } catch (e: Exception) {
                Log.i("CurrencySelectActivity", "Fail to cancel running search task")
            }
        }
        curSearchTask = SearchListTask()

        // The trimmed, uppercased key is passed as the task parameter; onPostExecute later reads
        // the searchString field, which holds the latest text.
        curSearchTask!!.execute(searchString)
    }

    /**
     * Inner class, so it reads the activity's contactList and inSearchMode and replaces filterList
     * directly.
     */
    inner class SearchListTask : AsyncTask<String, Void, String>() {
        // Filled on the background thread, and only in onPostExecute handed to filterList and the
        // adapter, so the list on screen never changes under it.
        private val hits: MutableList<ContactBean> = ArrayList()

        override fun doInBackground(vararg params: String?): String? {
            // Never null, since afterTextChanged always passes the non-null searchString.
            val key = params[0]!!
            // If search mode was left before the task ran, no results are built.
            if (inSearchMode) {
                for (bean in contactList) {
                    // Entries whose nickName or fullName starts with "#" are never returned by a
                    // search.
                    if (bean.nickName.startsWith("#")) {
                        continue
                    }
                    if (bean.fullName.startsWith("#")) {
                        continue
                    }
                    // Only fullName is uppercased before matching. Key "EU" matches fullName
                    // "Euro" through "EURO", but nickName and chinese are compared as stored, so a
                    // lowercase "eu" there does not match.
                    val upName = bean.fullName.uppercase(Locale.getDefault())
                    val isFullNameEq = upName.indexOf(key) > -1
                    val isCnNameEq = bean.nickName.indexOf(key) > -1
                    val isPinyinEq = bean.chinese.indexOf(key) > -1

                    if (isFullNameEq || isCnNameEq || isPinyinEq) {
                        hits.add(bean)
                    }
                }
            }
            return null
        }

        override fun onPostExecute(result: String?) {
            synchronized(searchLock) {
                if (inSearchMode) {
                    // With a non-empty key the header is removed so list rows line up with
                    // filterList; an empty key keeps or restores it.
                    if (!TextUtils.isEmpty(searchString)) {
                        findViewById<FastScrollListView>(R.id.qcqsz_mxsigoe_acshpk_thexqzy).removeHeaderView(headerView)
                    } else {
                        if (findViewById<FastScrollListView>(R.id.qcqsz_mxsigoe_acshpk_thexqzy).headerViewsCount <= 0) {
                            findViewById<FastScrollListView>(R.id.qcqsz_mxsigoe_acshpk_thexqzy).addHeaderView(headerView)
                        }
                    }
                    // filterList now refers to this task's own list, which no later task can
                    // change.
                    filterList = hits
                    val contactAdapter = ContactAdapter(this@CurrencySelectActivity, R.layout.whlele_qmpu, filterList)
                    findViewById<FastScrollListView>(R.id.qcqsz_mxsigoe_acshpk_thexqzy).setInSearchMode(true)
                    findViewById<FastScrollListView>(R.id.qcqsz_mxsigoe_acshpk_thexqzy).adapter = contactAdapter
                }
            }
        }

    }
}
