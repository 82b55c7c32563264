/*
 * Lets the user pick a location from a fast-scrolling list and hands the choice back to the
 * caller. initView fills the list from CityRepository sample data and adds one header row. A row
 * tap returns the matching CityRepository.cityList entry under the "cityBean" extra with
 * RESULT_OK, then finishes. The back icon finishes with no result.
 */
package com.gartevex.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.ui.widget.list.FastScrollListView
import com.common.utils.StatusBarHelper
import com.pelrator.oieuehxal.mxuwhahkakx.adapter.ContactAdapter
import com.pelrator.oieuehxal.mxuwhahkakx.model.ContactBean
import com.pelrator.oieuehxal.mxuwhahkakx.model.CityRepository
import com.gartevex.app.base.BaseActivity
import com.zj.tax.investigation.R

class AreaSelectActivity : BaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.gqum_dvarsew_incz
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setPaddingSmart(this, findViewById(R.id.lofgv_kdfey_ogtii_srroeux))
        StatusBarHelper.darkMode(this, true)
        findViewById<TextView>(R.id.ctqbj_nqjln_aoufyn).text = "所在地"
        findViewById<ImageView>(R.id.uka_ixcfazq_gzwbet_jcga).setOnClickListener {
            finish()
        }

        val inflate = LayoutInflater.from(this).inflate(R.layout.oaebn_wlgsno, null)
        // The header is added before the adapter is set, which older ListView versions require.
        findViewById<FastScrollListView>(R.id.igq_wfkhgdl_nadd).addHeaderView(inflate)

        contactList = CityRepository.getSampleContactList()
        val adapter = ContactAdapter(this, R.layout.whlele_qmpu, contactList)
        //左右拉滑动条
        findViewById<FastScrollListView>(R.id.igq_wfkhgdl_nadd).isFastScrollEnabled = true
        findViewById<FastScrollListView>(R.id.igq_wfkhgdl_nadd).adapter = adapter
        findViewById<FastScrollListView>(R.id.igq_wfkhgdl_nadd).setOnItemClickListener { parent, view, position, id ->
            // position 0 is the header view
            if(position == 0)return@setOnItemClickListener
            val intent = Intent()
            // Row positions are shifted by one for the header, so tapping position 3 returns
            // cityList[2].
            intent.putExtra("cityBean", CityRepository.cityList[position - 1])
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

    }

    override fun initData() {

    }


    /**
     * Set in initView and passed to the adapter, and null until then.
     */
    var contactList: List<ContactBean>? = null
}
