/*
 * Renders the recommendation feed as a list with several row types. onCreateDefViewHolder attaches
 * a view binding chosen by the view type number. convert then reads that binding back with
 * bindingOf and fills it according to the item's entity class. A row can be a banner, a grid or
 * vertical list of ranked books inside a nested RecyclerView, or nothing at all for type and ad
 * items. Each ranked section has a title row that opens RecommendListActivity with a title string
 * and an IS_TITLE flag.
 */
package com.valtenix.smooth.ui.recommend

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valtenix.smooth.R
import com.valtenix.smooth.databinding.ItemAdsBinding
import com.valtenix.smooth.databinding.ItemBannerBinding
import com.valtenix.smooth.databinding.RlvItemFindBinding
import com.valtenix.smooth.model.resp.AdEntity
import com.valtenix.smooth.model.resp.BannerEntity
import com.valtenix.smooth.model.resp.ClickEntity
import com.valtenix.smooth.model.resp.EndEntity
import com.valtenix.smooth.model.resp.HotEntity
import com.valtenix.smooth.model.resp.LikeEntity
import com.valtenix.smooth.model.resp.TypeEntity
import com.valtenix.smooth.utils.BookItemDecoration
import com.youth.banner.indicator.CircleIndicator
import extensions.bindHolder
import extensions.bindingOf

class RecommendAdapter<T : MultiItemEntity>(data: MutableList<T>?) :
    BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {

    /**
     * Only the six listed view type numbers are accepted and any other throws
     * IllegalStateException, so a new row type needs a branch here as well as its number among the
     * pairs the fragment passes when building the adapter.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.onCreateDefViewHolder(parent, viewType).run {
            when (viewType) {
                // The binding class picked for a view type has to be the one convert later
                // requests with bindingOf for items of that type; four of the types share
                // RlvItemFindBinding.
                12 -> bindHolder(ItemBannerBinding::bind)
                13 -> bindHolder(RlvItemFindBinding::bind)
                5 -> bindHolder(RlvItemFindBinding::bind)
                2 -> bindHolder(RlvItemFindBinding::bind)
                8 -> bindHolder(ItemAdsBinding::bind)
                4 -> bindHolder(RlvItemFindBinding::bind)
                else -> throw IllegalStateException()
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: T) {
        when (item) {
            is BannerEntity -> {
                val bannerBind = helper.bindingOf<ItemBannerBinding>()
                // An empty banner list leaves the banner view unconfigured, with no indicator or
                // adapter attached.
                if(item.banners.isNotEmpty()){
                    bannerBind.banner
                        .setIndicator(CircleIndicator(context))
                        .setBannerRound(20f)
                        .setAdapter(BannerImageAdapter(item.banners))
                }
            }
            is TypeEntity -> {
                // 分类项不在这里绑定
            }
            is LikeEntity -> {
                val hotBookBind =
                    helper.bindingOf<RlvItemFindBinding>()
                hotBookBind.tvTitle.text = context.getString(R.string.recommend_title)
                hotBookBind.titleLayout.setOnClickListener {
                    context.start<RecommendListActivity>(TITLE to context.getString(R.string.recommend_title),IS_TITLE to true)
                }
                // Holders are recycled and convert runs on every bind, so the nested list's layout
                // manager, decoration and adapter are only created while still missing; without
                // these null checks each rebind would add another BookItemDecoration.
                hotBookBind.rvList.apply {
                    setHasFixedSize(true)
                    if (layoutManager == null) {
                        layoutManager = GridLayoutManager(this@RecommendAdapter.context, 4).apply {
                            // The grid has four columns: position 0, or every position when
                            // likeRanks is empty, spans the full width and the rest take one cell
                            // each. With nine ranks, the first fills a row and the other eight
                            // form two rows of four.
                            spanSizeLookup = object: GridLayoutManager.SpanSizeLookup(){
                                override fun getSpanSize(position: Int): Int {
                                    if(item.likeRanks.isEmpty()||position==0){
                                        return 4
                                    }
                                    return 1
                                }
                            }
                        }
                    }
                    if (adapter == null) {
                        // The decoration is added inside the adapter check, so each nested list
                        // gets it once.
                        addItemDecoration(BookItemDecoration(com.bumptech.glide.c.l(this@RecommendAdapter.context, 18)))
                        adapter = HotAdapter(item.likeRanks)
                    }
                }
            }
            is HotEntity -> {
                val hotBookBind =
                    helper.bindingOf<RlvItemFindBinding>()
                hotBookBind.tvTitle.text = context.getString(R.string.recommend_title)
                hotBookBind.titleLayout.setOnClickListener {
                    // Unlike the LikeEntity section, this title row passes IS_TITLE as false while
                    // using the same title string.
                    context.start<RecommendListActivity>(TITLE to context.getString(R.string.recommend_title),IS_TITLE to false)
                }
                hotBookBind.rvList.apply {
                    setHasFixedSize(true)
                    if (layoutManager == null) {
                        layoutManager = GridLayoutManager(this@RecommendAdapter.context, 4).apply {
                            // Same span rule as the LikeEntity grid, driven by hotRanks instead.
                            spanSizeLookup = object: GridLayoutManager.SpanSizeLookup(){
                                override fun getSpanSize(position: Int): Int {
                                    if(item.hotRanks.isEmpty()||position==0){
                                        return 4
                                    }
                                    return 1
                                }
                            }
                        }
                    }
                    if (adapter == null) {
                        addItemDecoration(BookItemDecoration(com.bumptech.glide.c.l(this@RecommendAdapter.context, 18)))
                        adapter = HotAdapter(item.hotRanks)
                    }
                }
            }
            is ClickEntity -> {
                val hotBookBind =
                    helper.bindingOf<RlvItemFindBinding>()
                hotBookBind.tvTitle.text = context.getString(R.string.click_title)
                hotBookBind.titleLayout.setOnClickListener {
                    context.start<RecommendListActivity>(TITLE to context.getString(R.string.click_title),IS_TITLE to true)
                }
                hotBookBind.rvList.apply {
                    setHasFixedSize(true)
                    if (layoutManager == null) {
                        // Click rankings use a single vertical list rather than the grid, so no
                        // span lookup or item decoration is set; the EndEntity branch below does
                        // the same with endRanks.
                        layoutManager = LinearLayoutManager(this@RecommendAdapter.context)
                    }
                    if (adapter == null) {
                        adapter = ClickAdapter().apply { p(item.clickRanks) }
                    }
                }
            }
            is AdEntity -> {
                // 广告项保持原样
            }
            is EndEntity -> {
                val hotBookBind =
                    helper.bindingOf<RlvItemFindBinding>()
                hotBookBind.tvTitle.text = context.getString(R.string.end_title)
                hotBookBind.titleLayout.setOnClickListener {
                    context.start<RecommendListActivity>(TITLE to context.getString(R.string.end_title),IS_TITLE to true)
                }
                hotBookBind.rvList.apply {
                    setHasFixedSize(true)
                    if (layoutManager == null) {
                        layoutManager = LinearLayoutManager(this@RecommendAdapter.context)
                    }
                    if (adapter == null) {
                        adapter = EndAdapter1().apply { p(item.endRanks) }
                    }
                }
            }
        }
    }

}
