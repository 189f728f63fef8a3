/*
 * Drives the recommendation feed, a BaseQuickAdapter over MultiItemEntity rows. Each row's
 * itemType picks both the layout registered through addItemType and the view binding created once
 * for each holder. onCreateDefViewHolder inflates that layout and stores the binding in the item
 * view's tag. convert reads the binding back and fills the row according to the entity's class: it
 * either configures the banner or sets up a nested RecyclerView with a section title, a more
 * button, and a BookListAdapter or ChannelAdapter. addItemType must be called for every view type
 * before the list creates any views.
 */
package com.valtenix.smooth.ui.recommend

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valtenix.smooth.R
import com.valtenix.smooth.databinding.ItemBannerBinding
import com.valtenix.smooth.databinding.RlvItemFindBinding
import com.valtenix.smooth.model.resp.AdEntity
import com.valtenix.smooth.model.resp.BannerEntity
import com.valtenix.smooth.model.resp.ClickEntity
import com.valtenix.smooth.model.resp.EndEntity
import com.valtenix.smooth.model.resp.HotEntity
import com.valtenix.smooth.model.resp.LikeEntity
import com.valtenix.smooth.model.resp.TypeEntity
import com.valtenix.smooth.ui.channel.ChannelAdapter
import com.valtenix.smooth.utils.BookItemDecoration
import com.youth.banner.indicator.CircleIndicator

/**
 * Layouts are looked up in viewTypeLayouts by onCreateDefViewHolder rather than taken from the 0
 * passed here.
 */
class FindAdapter(data: ArrayList<MultiItemEntity>) :
    BaseQuickAdapter<MultiItemEntity, BaseViewHolder>(0, data) {

    var hasMore = false

    /**
     * SparseIntArray returns 0 for an unknown key, which onCreateDefViewHolder treats as an
     * unregistered type. The lazy holder uses no locking, so it expects access from a single
     * thread.
     */
    private val viewTypeLayouts: SparseIntArray by lazy(LazyThreadSafetyMode.NONE) { SparseIntArray() }

    fun addItemType(viewType: Int, layoutResId: Int) {
        // Registering the same type twice keeps the last layout id.
        viewTypeLayouts.put(viewType, layoutResId)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (item) {
            is BannerEntity -> {
                // If this holder's tag holds a different binding, which happens when a
                // BannerEntity's itemType is not 12, the cast throws ClassCastException.
                val binding = holder.viewBinding<ItemBannerBinding>()
                // An empty banner list leaves the Banner as it was. A non-empty list gets a new
                // adapter and CircleIndicator on every bind.
                if (item.banners.isNotEmpty()) {
                    val bannerAdapter = BannerImageAdapter(item.banners)
                    val indicator = CircleIndicator(context)
                    binding.banner.apply {
                        setIndicator(indicator)
                        setBannerRound(20f)
                        setAdapter(bannerAdapter)
                    }
                }
            }
            is TypeEntity -> {
            }
            is LikeEntity -> {
                val binding = holder.viewBinding<RlvItemFindBinding>()
                binding.tvTitle.text = context.getString(R.string.recommend_title)
                // The last argument tells RankClickListener which section this is: 0 here, then 1,
                // 2 and 3 for the hot, click and end sections.
                binding.more.setOnClickListener(RankClickListener(this, binding, 0))
                val recyclerView = binding.rvList
                // The null checks mean only the first bind of this view creates the grid,
                // decoration and adapter, so rebinding does not stack another BookItemDecoration.
                if (recyclerView.layoutManager == null) {
                    recyclerView.layoutManager = GridLayoutManager(context, 4).apply {
                        // RankAdapter(item, 0) serves as the span size lookup for the four-column
                        // grid.
                        spanSizeLookup = RankAdapter(item, 0)
                    }
                }
                // This must run after the layout manager is assigned, because configureRecycler
                // disables prefetch only on a manager that already exists.
                configureRecycler(recyclerView)
                if (recyclerView.adapter == null) {
                    // The 18 dp gap in pixels matches the margin BookListAdapter uses when it
                    // sizes its cells.
                    val margin = (18 * context.resources.displayMetrics.density).toInt()
                    recyclerView.addItemDecoration(BookItemDecoration(margin))
                    recyclerView.adapter = BookListAdapter(item.likeRanks)
                }
            }
            is HotEntity -> {
                // Same setup as the like section, but with section tag 1 and hotRanks.
                val binding = holder.viewBinding<RlvItemFindBinding>()
                binding.tvTitle.text = context.getString(R.string.recommend_title)
                binding.more.setOnClickListener(RankClickListener(this, binding, 1))
                val recyclerView = binding.rvList
                if (recyclerView.layoutManager == null) {
                    recyclerView.layoutManager = GridLayoutManager(context, 4).apply {
                        spanSizeLookup = RankAdapter(item, 1)
                    }
                }
                configureRecycler(recyclerView)
                if (recyclerView.adapter == null) {
                    val margin = (18 * context.resources.displayMetrics.density).toInt()
                    recyclerView.addItemDecoration(BookItemDecoration(margin))
                    recyclerView.adapter = BookListAdapter(item.hotRanks)
                }
            }
            is ClickEntity -> {
                val binding = holder.viewBinding<RlvItemFindBinding>()
                binding.tvTitle.text = context.getString(R.string.click_title)
                binding.more.setOnClickListener(RankClickListener(this, binding, 2))
                val recyclerView = binding.rvList
                if (recyclerView.layoutManager == null) {
                    recyclerView.layoutManager = LinearLayoutManager(context)
                }
                configureRecycler(recyclerView)
                if (recyclerView.adapter == null) {
                    // ChannelAdapter receives 4 here and 5 in the end section, and its list is set
                    // only when the adapter is first created for this view.
                    val channelAdapter = ChannelAdapter(4, null)
                    channelAdapter.setList(item.clickRanks)
                    recyclerView.adapter = channelAdapter
                }
            }
            is AdEntity -> {
            }
            is EndEntity -> {
                // Same setup as the click section, but with section tag 3 and endRanks.
                val binding = holder.viewBinding<RlvItemFindBinding>()
                binding.tvTitle.text = context.getString(R.string.end_title)
                binding.more.setOnClickListener(RankClickListener(this, binding, 3))
                val recyclerView = binding.rvList
                if (recyclerView.layoutManager == null) {
                    recyclerView.layoutManager = LinearLayoutManager(context)
                }
                configureRecycler(recyclerView)
                if (recyclerView.adapter == null) {
                    val channelAdapter = ChannelAdapter(5, null)
                    channelAdapter.setList(item.endRanks)
                    recyclerView.adapter = channelAdapter
                }
            }
        }
    }

    // Nested lists scroll with the outer list and do not prefetch items
    private fun configureRecycler(view: RecyclerView) {
        view.isNestedScrollingEnabled = false
        view.layoutManager?.apply {
            isItemPrefetchEnabled = false
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layoutResId = viewTypeLayouts[viewType]
        if (layoutResId == 0) {
            throw IllegalArgumentException("ViewType: $viewType found layoutResId，please use addItemType() first!")
        }
        val itemView = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        val holder = createBaseViewHolder(itemView)
        // Types 2, 4, 5 and 13 bind RlvItemFindBinding, 8 binds ItemAdsBinding and 12 binds
        // ItemBannerBinding. A type that has a registered layout but no case here throws
        // IllegalStateException.
        return when (viewType) {
            2 -> holder.withBinding(FindItemBinderSecond)
            4 -> holder.withBinding(FindItemBinderThird)
            5 -> holder.withBinding(FindItemBinderAlt)
            8 -> holder.withBinding(com.valtenix.smooth.ui.recommend.AdsBindingFactory)
            12 -> holder.withBinding(BannerBindingFactory)
            13 -> holder.withBinding(com.valtenix.smooth.ui.recommend.FindItemBinder)
            else -> throw IllegalStateException()
        }
    }

    override fun getDefItemViewType(position: Int): Int {
        return data[position].itemType
    }
}

/**
 * Binds the item view once and keeps the binding in its tag, so convert can reuse it on every
 * rebind.
 */
private fun <VB : ViewBinding> BaseViewHolder.withBinding(bind: (View) -> VB): BaseViewHolder =
    apply { itemView.tag = bind(itemView) }

/**
 * Unchecked cast of the tag that withBinding stored, so the caller's requested type must match the
 * binding chosen for the holder's view type.
 */
@Suppress("UNCHECKED_CAST")
private fun <VB : ViewBinding> BaseViewHolder.viewBinding(): VB = itemView.tag as VB
