/*
 * ArrayAdapter over ContactBean rows that also serves as a SectionIndexer. Sections are the
 * distinct uppercase first letters of fullName, in list order, with "#" for a missing or empty
 * name. Each section method rebuilds that letter list by scanning every item. Rows bind the two
 * names and load the flag image.
 */
package com.pelrator.oieuehxal.mxuwhahkakx.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.SectionIndexer
import android.widget.TextView
import com.media.loader.ImageLoader
import com.pelrator.oieuehxal.mxuwhahkakx.model.ContactBean
import com.zj.tax.investigation.R

/**
 * Rows of nick name, Chinese name and flag; sections are the first letters of fullName, for the
 * fast scroller.
 */
class ContactAdapter(context: Context, private val layoutRes: Int, list: List<ContactBean>?) :
    ArrayAdapter<ContactBean>(context, layoutRes, list ?: ArrayList()), SectionIndexer {

    private fun letterAt(position: Int) = getItem(position)?.fullName?.firstOrNull()?.uppercaseChar()?.toString() ?: "#"

    /**
     * Order follows first appearance, so the list needs to be sorted by fullName for the letters
     * to run alphabetically. For example, Beijing then Anhui gives the sections B, A.
     */
    private fun letters() = (0 until count).map { letterAt(it) }.distinct()

    override fun getSections(): Array<Any> = letters().toTypedArray()

    override fun getPositionForSection(sectionIndex: Int): Int {
        val letter = letters().getOrNull(sectionIndex) ?: return 0
        // The letter came from some position, so a match always exists and first doesn't throw.
        return (0 until count).first { letterAt(it) == letter }
    }

    override fun getSectionForPosition(position: Int): Int = letters().indexOf(letterAt(position)).coerceAtLeast(0)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView keeps its old contents, so every field, the image included, is
        // bound again below.
        val view = convertView ?: LayoutInflater.from(context).inflate(layoutRes, parent, false)
        val bean = getItem(position)!!
        view.findViewById<TextView>(R.id.row_nick_name).text = bean.nickName
        view.findViewById<TextView>(R.id.row_chinese).text = bean.chinese
        // A null imageUrl is passed to the loader as an empty URI instead of null.
        ImageLoader.justLoadImage(context, Uri.parse(bean.imageUrl ?: ""), view.findViewById<ImageView>(R.id.row_flag))
        return view
    }
}
