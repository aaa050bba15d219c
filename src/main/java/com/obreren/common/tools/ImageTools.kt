package com.obreren.common.tools

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Loads url into the view with corners rounded by radius pixels.
 */
fun ImageView.loadRound(context: Context, url: String, radius: Int) {
    Glide.with(context).load(url).transform(CenterCrop(), RoundedCorners(radius)).into(this)
}
