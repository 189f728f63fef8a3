/*
 * Binds channel list items whose layout and data type are fixed for the whole adapter by the
 * constructor's viewType, not chosen per position. createBinding inflates one layout: 0 gives the
 * type card, 2 the tool tile, 3 the audio tile, and 1, 4 or any other value the common book row.
 * For 0, 2 and 3 it looks up each child view and throws, naming the first one that is missing.
 * convert then casts each item to the type that viewType expects, fills the binding, and in every
 * branch except tools attaches a BookshelfClickListener with its own integer. The viewType and the
 * list contents must agree, or the casts throw ClassCastException.
 */
package com.valtenix.smooth.ui.channel

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.valtenix.smooth.R
import com.valtenix.smooth.model.Tools
import com.valtenix.smooth.model.resp.BookListResp
import com.valtenix.smooth.model.resp.ClickRank
import com.valtenix.smooth.model.resp.EndRank
import com.valtenix.smooth.model.resp.ThreeBookRespItem
import com.valtenix.smooth.ui.book.BookshelfClickListener
import com.valtenix.smooth.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder
import com.valtenix.smooth.utils.gone
import com.valtenix.smooth.utils.visible
import com.valtenix.smooth.widget.CoverImageView
import com.valtenix.smooth.widget.SquareImageView

import com.valtenix.smooth.databinding.ItemAudioBinding
import com.valtenix.smooth.databinding.ItemBookCommonBinding as BookItemBinding
import com.valtenix.smooth.databinding.ItemTypeBinding
import com.valtenix.smooth.databinding.ItemToolsBinding


/**
 * Because viewType is one value for the adapter's life, every row uses the same layout and every
 * list element must be the same data type. The nullable list is handed straight to
 * BaseBindingAdapter.
 */
class ChannelAdapter(val viewType: Int, list: ArrayList<Any>?) :
    BaseBindingAdapter<Any, ViewBinding>(list) {
    /**
     * The branch taken depends only on viewType and never on the item or its position, so all rows
     * built by one adapter are identical in structure.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return when (viewType) {
            0 -> {
                // Inflated with attachToRoot false, so the parent's layout params apply but the
                // view is not added to the parent here.
                val view = inflater.inflate(R.layout.item_type, parent, false)
                // Look the views up one by one, keeping the ID to report if one is missing
                var missingId = R.id.iv_book
                val cover = ViewBindings.findChildViewById<CoverImageView>(view, R.id.iv_book)
                if (cover != null) {
                    missingId = R.id.tv_name1
                    val name1 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name1)
                    if (name1 != null) {
                        missingId = R.id.tv_name2
                        val name2 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name2)
                        if (name2 != null) {
                            missingId = R.id.tv_name3
                            val name3 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name3)
                            if (name3 != null) {
                                missingId = R.id.tv_type
                                val type = ViewBindings.findChildViewById<TextView>(view, R.id.tv_type)
                                if (type != null) {
                                    // The root is cast to CardView only after all five lookups
                                    // succeed, so item_type must have a CardView root or this
                                    // throws ClassCastException.
                                    return ItemTypeBinding(view as CardView, cover, name1, name2, name3, type)
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. missingId then holds that view's ID:
                // for example, if tv_name2 is absent, missingId was set to R.id.tv_name2 just
                // before its lookup, and that resource name goes into the message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            1 -> {
                // The generated inflate builds the complete book row binding in one call, without
                // the step-by-step lookups used by the other branches.
                BookItemBinding.inflate(inflater, parent, false)
            }

            2 -> {
                val view = inflater.inflate(R.layout.item_tools, parent, false)
                // Unlike branches 0 and 3, the root is cast before any lookup, so a wrong root
                // type fails before the missing-view check.
                val layout = view as ConstraintLayout
                var missingId = R.id.iv_tools
                val image = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_tools)
                if (image != null) {
                    missingId = R.id.tv_tools
                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.tv_tools)
                    if (title != null) {
                        return ItemToolsBinding(layout, image, title)
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            3 -> {
                val view = inflater.inflate(R.layout.item_audio, parent, false)
                var missingId = R.id.iv_book
                val cover = ViewBindings.findChildViewById<SquareImageView>(view, R.id.iv_book)
                if (cover != null) {
                    missingId = R.id.tv_book_name
                    val name = ViewBindings.findChildViewById<TextView>(view, R.id.tv_book_name)
                    if (name != null) {
                        missingId = R.id.vip_layout
                        val vipLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.vip_layout)
                        if (vipLayout != null) {
                            // The three views are always checked in the same order: cover, name,
                            // then vipLayout.
                            return ItemAudioBinding(view as ConstraintLayout, cover, name, vipLayout)
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            4 -> {
                // Same book row layout as branch 1, but convert fills it from ClickRank items.
                BookItemBinding.inflate(inflater, parent, false)
            }

            else -> {
                // Any viewType below 0 or above 4 uses the book row, which matches convert's else
                // branch, where items are EndRank.
                BookItemBinding.inflate(inflater, parent, false)
            }
        }
    }

    /**
     * Each branch writes or resets every view it uses on every call, so a recycled row keeps no
     * text, image or visibility from its previous item.
     */
    override fun convert(holder: VBViewHolder<ViewBinding>, item: Any) {
        when (viewType) {
            0 -> {
                // After this statement-level cast, item is smart-cast to ThreeBookRespItem for the
                // rest of the branch; any other type throws.
                item as ThreeBookRespItem
                val binding = holder.binding as ItemTypeBinding
                // The channel type is always written. The titles are cleared first, so with an
                // empty bookList the titles and cover stay blank.
                binding.tvType.text = item.bChannel
                binding.tvName1.text = ""
                binding.tvName2.text = ""
                binding.tvName3.text = ""
                // The cover comes from the first book only. For example, a list of two books A and
                // B gives "1.A" and "2.B", and name3 stays empty.
                if (item.bookList.isNotEmpty()) {
                    (binding.ivBook as CoverImageView).load(item.bookList[0].coverImageUrl)
                    binding.tvName1.text = "1.${item.bookList[0].bName}"
                    // name2 and name3 are written only when a second and third book exist.
                    if (item.bookList.size > 1) {
                        binding.tvName2.text = "2.${item.bookList[1].bName}"
                    }
                    if (item.bookList.size > 2) {
                        binding.tvName3.text = "3.${item.bookList[2].bName}"
                    }
                } else {
                    // This clears a cover left over from the previously bound item when a row with
                    // no books reuses the view.
                    binding.ivBook.setImageDrawable(null)
                }
                // Inside with, this is the row View, so the listener receives the view; branches
                // 1, 3, 4 and else pass the adapter as this.
                with(holder.itemView) {
                    setOnClickListener(
                        BookshelfClickListener(
                            3,
                            this,
                            item
                        )
                    )
                }
            }

            1 -> {
                item as BookListResp
                val binding = holder.binding as BookItemBinding
                binding.coverImage.load(item.coverImageUrl)
                binding.nameText.text = item.bName
                binding.descriptionText.text = item.bDes
                binding.categoryText.text = item.bType
                binding.scoreText.text = item.endStatus
                // The duration is shown with an "h" suffix, so a duration of 12 displays as "12h".
                binding.authorText.text = "${item.duration}h"
                // Visibility is set in both directions so that a recycled row never keeps the
                // previous item's vipLayout state.
                if (item.isVip) {
                    binding.vipLayout.visible()
                } else {
                    binding.vipLayout.gone()
                }
                holder.itemView.setOnClickListener(
                    BookshelfClickListener(
                        6,
                        this,
                        item
                    )
                )
            }

            // No click listener is set for tools. Here img is a drawable resource ID rather than a
            // URL.
            2 -> {
                item as Tools
                val binding = holder.binding as ItemToolsBinding
                binding.image.setImageResource(item.img)
                binding.title.text = item.title
            }

            3 -> {
                // Same BookListResp type as branch 1, but bound to the audio tile, which shows
                // only the name, cover and vipLayout.
                item as BookListResp
                val binding = holder.binding as ItemAudioBinding
                binding.tvBookName.text = item.bName
                binding.ivBook.load(item.coverImageUrl)
                if (item.isVip) {
                    binding.vipLayout.visible()
                } else {
                    binding.vipLayout.gone()
                }
                holder.itemView.setOnClickListener(
                    BookshelfClickListener(
                        7,
                        this,
                        item
                    )
                )
            }

            4 -> {
                // The same fields as branch 1 are read from ClickRank; the book row branches
                // differ only in item type and listener integer.
                item as ClickRank
                val binding = holder.binding as BookItemBinding
                binding.coverImage.load(item.coverImageUrl)
                binding.nameText.text = item.bName
                binding.descriptionText.text = item.bDes
                binding.categoryText.text = item.bType
                binding.scoreText.text = item.endStatus
                binding.authorText.text = "${item.duration}h"
                if (item.isVip) {
                    binding.vipLayout.visible()
                } else {
                    binding.vipLayout.gone()
                }
                holder.itemView.setOnClickListener(
                    BookshelfClickListener(
                        9,
                        this,
                        item
                    )
                )
            }

            else -> {
                // Also reached for any viewType outside 0 to 4, so those lists must hold EndRank
                // items.
                item as EndRank
                val binding = holder.binding as BookItemBinding
                binding.coverImage.load(item.coverImageUrl)
                binding.nameText.text = item.bName
                binding.descriptionText.text = item.bDes
                binding.categoryText.text = item.bType
                binding.scoreText.text = item.endStatus
                binding.authorText.text = "${item.duration}h"
                if (item.isVip) {
                    binding.vipLayout.visible()
                } else {
                    binding.vipLayout.gone()
                }
                holder.itemView.setOnClickListener(
                    BookshelfClickListener(
                        10,
                        this,
                        item
                    )
                )
            }
        }
    }

}
