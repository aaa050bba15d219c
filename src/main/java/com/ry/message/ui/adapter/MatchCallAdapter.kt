/*
 * Gives a generic banner adapter over matched users and the holder of one banner page; subclasses
 * build and bind the pages.
 */
package com.ry.message.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obreren.common.R
import com.youth.banner.adapter.BannerAdapter

/**
 * A banner page per matched user; the caller binds each page.
 */
abstract class MatchCallAdapter<T>(list: List<T>) : BannerAdapter<T, MatchCallHolder>(list)

/**
 * The page layout must hold all four ids, because each view is looked up once here when the holder
 * is made.
 */
class MatchCallHolder(view: View) : RecyclerView.ViewHolder(view) {
    val ivAvatar: ImageView = view.findViewById(R.id.ivAvatar)
    val tvNickname: TextView = view.findViewById(R.id.tvNickname)
    val tvBasicInfo: TextView = view.findViewById(R.id.tvBasicInfo)
    val btnCall: View = view.findViewById(R.id.btnCall)
}
