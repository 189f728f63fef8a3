/*
 * Feeds HomeBanner entries to the banner widget: each page is a full-size, center-cropped
 * ImageView with rounded corners, Glide loads its picture from the entry's imgUrl, and a click on
 * it goes to a BookshelfClickListener.
 */
package com.valtenix.smooth.ui.recommend

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.valtenix.smooth.R
import com.valtenix.smooth.model.resp.HomeBanner
import com.valtenix.smooth.ui.book.BookshelfClickListener
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class BannerImageAdapter(imageUrls: List<HomeBanner>) : BannerAdapter<HomeBanner, ImageViewHolder>(imageUrls) {

    /**
     * Set in onCreateHolder from the parent, so reading it before the first holder exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageViewHolder {
        context = parent!!.context
        val imageView = ImageView(context)
        imageView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        BannerUtils.setBannerRound(imageView, 20f)
        return ImageViewHolder(imageView).apply {
            this.imageView = imageView
        }
    }

    override fun onBindView(holder: ImageViewHolder?, data: HomeBanner?, position: Int, size: Int) {
        Glide.with(holder!!.itemView).load(data?.imgUrl)
            .placeholder(R.drawable.image_cover_default)
            .into(holder.imageView)
        // A new listener with 8, the entry and this adapter is set on every bind, replacing the
        // one from an earlier bind of the same view.
        holder.imageView.setOnClickListener(BookshelfClickListener(8, data, this))
    }
}
