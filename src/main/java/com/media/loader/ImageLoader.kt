/*
 * Loads a URI into an ImageView with Glide, showing ic_flag while it loads and when the load
 * fails.
 */
package com.media.loader

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zj.tax.investigation.R

object ImageLoader {
    fun justLoadImage(context: Context, uri: Uri?, imageView: ImageView) {
        Glide.with(context).load(uri).placeholder(R.mipmap.ic_flag).error(R.mipmap.ic_flag).into(imageView)
    }
}
