/*
 * Shows up to five cells of a ranking section inside a nested list of FindAdapter. Position 0 is a
 * wide ranking cell, position 1 promotes VIP membership, and other positions are compact book
 * cells filled from BaseBookResp entries. getItemViewType picks the cell kind, and
 * onCreateViewHolder inflates the cell and sizes it from the screen width. onBindViewHolder then
 * fills the cell and attaches a click listener. mContext is captured when views are created and
 * read both while binding and by ItemClickListener when a book is tapped.
 */
package com.valtenix.smooth.ui.recommend

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.valtenix.smooth.R
import com.valtenix.smooth.model.resp.BaseBookResp
import com.valtenix.smooth.utils.ViewUtils
import com.valtenix.smooth.widget.CoverImageView
import app.core.ViewClickHandler

/**
 * Elements have no declared type, and each one read is cast to BaseBookResp, so any other element
 * type throws ClassCastException on bind or click.
 */
class BookListAdapter(val mList: List<*>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var mContext: Context

    override fun getItemCount(): Int {
        // At most five books are shown
        if (mList.size > 5) return 5
        return mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BookViewHolder) {
            // The second slot advertises the VIP membership instead of a book
            if (position == 1) {
                // Index 1 of mList is never read, so a list of six or more entries shows entries
                // 0, 2, 3 and 4.
                holder.cover.setImageResource(R.drawable.ic_buy_vip)
                holder.titleView.text = mContext.getString(R.string.open_vip)
                holder.subtitleView.text = mContext.getString(R.string.no_ad)
                holder.itemView.setOnClickListener(ViewClickHandler(this, 11))
                // Both branches must set the badge's visibility, because a recycled cell can move
                // between the VIP slot and a book.
                ViewUtils.gone(holder.iconView)
            } else {
                holder.cover.load((mList[position] as BaseBookResp).coverImageUrl)
                holder.titleView.text = (mList[position] as BaseBookResp).bName
                holder.subtitleView.text = (mList[position] as BaseBookResp).bBroadcast
                if ((mList[position] as BaseBookResp).isVip) {
                    ViewUtils.visible(holder.iconView)
                } else {
                    ViewUtils.gone(holder.iconView)
                }
                // Type 0 tells ItemClickListener to open the detail page of the book at this
                // position.
                holder.itemView.setOnClickListener(ItemClickListener(this, position, 0))
            }
        } else if (holder is RankViewHolder) {
            holder.cover.load((mList[position] as BaseBookResp).coverImageUrl)
            holder.titleView.text = (mList[position] as BaseBookResp).bName
            // authorView is the tv_des view, so it receives bDes, while ratingView (tv_human)
            // receives bAuthor and tagView receives endStatus.
            holder.authorView.text = (mList[position] as BaseBookResp).bDes
            holder.subtitleView.text = (mList[position] as BaseBookResp).bType
            holder.tagView.text = (mList[position] as BaseBookResp).endStatus
            holder.ratingView.text = (mList[position] as BaseBookResp).bAuthor
            if ((mList[position] as BaseBookResp).isVip) {
                ViewUtils.visible(holder.badgeView)
            } else {
                ViewUtils.gone(holder.badgeView)
            }
            // The ranking cell uses type 1, which ItemClickListener handles the same way as type
            // 0.
            holder.itemView.setOnClickListener(ItemClickListener(this, position, 1))
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = viewGroup.context
        when (viewType) {
            100 -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.item_hot_item, viewGroup, false)
                // Converts an 18 dp gap to pixels. For example, a 1080 px screen at density 3
                // gives a margin of 54 and a cell width of (1080 - 270) / 4 = 202 px.
                val margin = (18 * mContext.resources.displayMetrics.density).toInt()
                val outMetrics = mContext.resources.displayMetrics
                // Four columns separated by five gaps
                val width = (outMetrics.widthPixels - margin * 5) / 4
                (view.findViewById<ConstraintLayout>(R.id.cl_layout)!!.layoutParams).width = width
                val viewHolder = BookViewHolder(view)
                viewHolder.cover = view.findViewById(R.id.iv_cover)
                viewHolder.iconView = view.findViewById(R.id.iv_vip)
                viewHolder.titleView = view.findViewById(R.id.tv_book_name)
                viewHolder.subtitleView = view.findViewById(R.id.tv_author)
                return viewHolder
            }
            101 -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.item_first_book, viewGroup, false)
                val margin = (18 * mContext.resources.displayMetrics.density).toInt()
                val outMetrics = mContext.resources.displayMetrics
                val width = (outMetrics.widthPixels - margin * 5) / 4
                // The ranking cell gives only its cover the same one-column width.
                view.findViewById<CoverImageView>(R.id.iv_book)!!.layoutParams.width = width
                val viewHolder = RankViewHolder(view)
                viewHolder.cover = view.findViewById(R.id.iv_book)
                viewHolder.titleView = view.findViewById(R.id.tv_book_name)
                viewHolder.authorView = view.findViewById(R.id.tv_des)
                viewHolder.subtitleView = view.findViewById(R.id.tv_category)
                viewHolder.tagView = view.findViewById(R.id.tv_status)
                viewHolder.ratingView = view.findViewById(R.id.tv_human)
                viewHolder.badgeView = view.findViewById(R.id.iv_vip)
                return viewHolder
            }
            else -> throw IllegalArgumentException()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 gets the ranking type 101 and every other position gets 100, which is
        // why position 1 reaches the VIP branch of onBindViewHolder.
        return if (position == 0) {
            101
        } else {
            100
        }
    }

}
