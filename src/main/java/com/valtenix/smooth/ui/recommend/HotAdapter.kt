/*
 * Shows at most five rows from a fixed book list. Position 0 is a large first-book card, position
 * 1 is a fixed VIP promotion card, and positions 2 to 4 are compact cards for the list entries at
 * those indexes. getItemViewType picks the layout by position, onCreateViewHolder inflates it and
 * sizes it to a quarter-screen column, and onBindViewHolder fills it. mContext is captured when a
 * holder is created and is read while binding, which works because a holder exists before it is
 * bound.
 */
package com.valtenix.smooth.ui.recommend

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.dpToPx
import com.valtenix.smooth.R
import com.valtenix.smooth.model.resp.BaseBookResp
import com.valtenix.smooth.widget.CoverImageView
import com.valtenix.smooth.utils.gone
import com.valtenix.smooth.utils.show

class HotAdapter(val mList: List<BaseBookResp>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set by the first onCreateViewHolder call; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        mContext = viewGroup.context
        when (viewType) {
            100 -> {
                val view = LayoutInflater.from(mContext)
                    .inflate(
                        R.layout.item_hot_item,
                        viewGroup,
                        false
                    )
                // Four covers share the screen with five 18dp gaps. At a width of 1080px and 3x
                // density, (1080 - 54 * 5) / 4 = 202px after integer division.
                val screenWidth = mContext.getResources().getDisplayMetrics().widthPixels
                val coverWidth = (screenWidth - (mContext.dpToPx(18) * 5)) / 4
                val layoutParams =
                    view.findViewById<ConstraintLayout>(R.id.cl_layout).layoutParams
                // Only the width is set here; the height stays as the layout file declares it.
                layoutParams.width = coverWidth
                return ViewHolder(view)
            }

            101 -> {
                val view = LayoutInflater.from(mContext)
                    .inflate(
                        R.layout.item_first_book,
                        viewGroup,
                        false
                    )
                val screenWidth = mContext.getResources().getDisplayMetrics().widthPixels
                val coverWidth = (screenWidth - (mContext.dpToPx(18) * 5)) / 4
                val layoutParams =
                    view.findViewById<CoverImageView>(R.id.iv_book).layoutParams
                // Gives the first card's cover the same column width that a whole compact card
                // gets.
                layoutParams.width = coverWidth
                return FirstHolder(view)
            }

            else -> throw IllegalArgumentException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            // Position 1 is the promotion slot. It ignores mList[1], uses a fixed drawable and
            // strings, and hides the VIP icon that a recycled holder may still show.
            if (position == 1) {
                holder.coverImage.setImageResource(R.drawable.ic_buy_vip)
                holder.nameText.text = mContext.getString(R.string.open_vip)
                holder.authorText.text = mContext.getString(R.string.no_ad)
                holder.itemView.setOnClickListener { }
                holder.vipIcon.gone()
            } else {
                // getItemCount never exceeds mList.size, so indexing by position stays in range.
                val cover = mList[position].coverImageUrl
                holder.coverImage.setImageUrl(cover)
                holder.nameText.text = mList[position].bName
                holder.authorText.text = mList[position].bBroadcast
                if (mList[position].isVip) {
                    holder.vipIcon.show()
                } else holder.vipIcon.gone()
                // The listener receives the adapter, the position and 0 for compact cards; the
                // first card passes 1 instead.
                holder.itemView.setOnClickListener(
                    HotItemClickListener(
                        this,
                        position,
                        0
                    )
                )
            }
        } else if (holder is FirstHolder) {
            val cover = mList[position].coverImageUrl
            holder.coverImage.setImageUrl(cover)
            holder.nameText.text = mList[position].bName
            holder.desText.text = mList[position].bDes
            holder.typeText.text = mList[position].bType
            holder.statusText.text = mList[position].endStatus
            holder.authorText.text = mList[position].bAuthor
            if (mList[position].isVip) {
                holder.vipIcon.show()
            } else holder.vipIcon.gone()
            holder.itemView.setOnClickListener(
                HotItemClickListener(
                    this,
                    position,
                    1
                )
            )
        }
    }

    /**
     * Only position 0 gets the first-book layout; every other position, the promotion slot
     * included, uses the compact layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            101
        } else 100
    }

    /**
     * Holder for the compact layout; its views are looked up once here rather than on every bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val coverImage: CoverImageView = view.findViewById(R.id.iv_cover)
        val vipIcon: ImageView = view.findViewById(R.id.iv_vip)
        val nameText: TextView = view.findViewById(R.id.tv_book_name)
        val authorText: TextView = view.findViewById(R.id.tv_author)
    }

    /**
     * Holder for the first-book layout; authorText is the tv_human view.
     */
    class FirstHolder(view: View) : RecyclerView.ViewHolder(view) {
        val coverImage: CoverImageView = view.findViewById(R.id.iv_book)
        val vipIcon: ImageView = view.findViewById(R.id.iv_vip)
        val nameText: TextView = view.findViewById(R.id.tv_book_name)
        val desText: TextView = view.findViewById(R.id.tv_des)
        val typeText: TextView = view.findViewById(R.id.tv_category)
        val statusText: TextView = view.findViewById(R.id.tv_status)
        val authorText: TextView = view.findViewById(R.id.tv_human)
    }

    override fun getItemCount(): Int {
        // Caps the row count at five. Eight books give 5 rows, and three books give 3 rows (first
        // card, promotion, one compact card). An empty list gives no rows.
        return if (mList.size > 5) {
            5
        } else {
            mList.size
        }
    }
}
