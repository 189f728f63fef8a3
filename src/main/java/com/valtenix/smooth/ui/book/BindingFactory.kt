/*
 * Builds one of nine generated view-binding objects from a fragment's already-inflated root view,
 * with the binding type fixed by the integer given at construction. Each call casts its argument
 * to a Fragment, takes its root with requireView, looks up each required child id through
 * ViewFinder.findChild, and throws a NullPointerException naming the first id that comes back
 * null. The root is then cast to the layout type that binding expects, and the looked-up views are
 * passed to the binding constructor by position. The factory holds no state besides kind, so one
 * instance can be reused for any number of fragments that share the same layout.
 */
package com.valtenix.smooth.ui.book

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import function.Mapper
import views.ViewFinder

import com.airbnb.lottie.LottieAnimationView
import com.angcyo.tablayout.DslTabLayout
import com.valtenix.smooth.R
import com.valtenix.smooth.databinding.DialogGoAppraiseBinding
import com.valtenix.smooth.databinding.SkyBookLayoutBinding
import com.valtenix.smooth.databinding.FragBookshelfBinding
import com.valtenix.smooth.databinding.FragBooksBinding
import com.valtenix.smooth.databinding.FragChapterListBinding
import com.valtenix.smooth.databinding.FragDescirbeBinding
import com.valtenix.smooth.databinding.FragFindBinding
import com.valtenix.smooth.databinding.FragMineBinding
import com.valtenix.smooth.databinding.DialogExitBinding
import com.valtenix.smooth.databinding.FragRecordBinding
import com.valtenix.smooth.widget.CircleImageView
import com.valtenix.smooth.widget.CoverImageView
import com.valtenix.smooth.widget.GlobalPlay
import com.hjq.bar.TitleBar
import com.hjq.shape.view.ShapeButton
import com.willy.ratingbar.ScaleRatingBar

/**
 * Binds the root view of a fragment to its view binding; [kind] selects which layout is bound.
 */
class BindingFactory(@JvmField val kind: Int) : Mapper<Any?, Any?> {
    /**
     * Walks the branch chosen by kind and returns a binding object typed only as Any?, so callers
     * must cast it to the binding class that matches kind. The call must come after the fragment's
     * view exists: requireView throws IllegalStateException before the view is created or after it
     * is destroyed. A null or non-Fragment argument fails the first cast. A child found with the
     * wrong widget class fails its cast with ClassCastException.
     */
    override fun invoke(fragment: Any?): Any? {
        // The binding type is fixed per instance by kind: 0 FragBookshelfBinding, 1
        // FragBooksBinding, 2 FragRecordBinding, 3 FragChapterListBinding, 4 FragDescirbeBinding, 5
        // FragMineBinding, 6 FragFindBinding, 7 DialogExitBinding, anything else DialogGoAppraiseBinding.
        when (kind) {
            // The bookshelf layout uses two levels of lookup: layout is found from the fragment
            // root, and the next five ids are then searched with that nested view as the root
            // argument.
            0 -> {
                // requireView rather than view, so a fragment without a view fails here instead of
                // passing null into findChild.
                val fm = (fragment as Fragment).requireView()
                val bookTitleId = R.id.layout
                // bookTitle serves as the search root for cover, tv_book, tv_des, tv_name and view
                // below, so those ids are looked up relative to it, not to fm.
                val bookTitle = ViewFinder.findChild(bookTitleId, fm)
                if (bookTitle == null) {
                    // getResourceName turns the numeric id into its full package:type/entry name,
                    // so the message shows something like ...:id/layout rather than a raw integer.
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(bookTitleId)}")
                }
                val coverId = R.id.iv_cover
                // Lookups run in a fixed order and the first null aborts the whole call, so if
                // both iv_cover and tv_book are absent, only iv_cover is reported.
                val cover = ViewFinder.findChild(coverId, bookTitle) as CoverImageView?
                if (cover == null) {
                    throw NullPointerException("Missing required view with ID: ${bookTitle.resources.getResourceName(coverId)}")
                }
                // The cast to ConstraintLayout comes after the cover lookup, so a missing cover is
                // reported before a wrong nested root type would be.
                val bookTitleLayout = bookTitle as ConstraintLayout
                val tvBookId = R.id.tv_book
                val tvBook = ViewFinder.findChild(tvBookId, bookTitle) as TextView?
                if (tvBook == null) {
                    throw NullPointerException("Missing required view with ID: ${bookTitle.resources.getResourceName(tvBookId)}")
                }
                val tvDesId = R.id.tv_des
                val tvDes = ViewFinder.findChild(tvDesId, bookTitle) as TextView?
                if (tvDes == null) {
                    throw NullPointerException("Missing required view with ID: ${bookTitle.resources.getResourceName(tvDesId)}")
                }
                val tvNameId = R.id.tv_name
                val tvName = ViewFinder.findChild(tvNameId, bookTitle) as TextView?
                if (tvName == null) {
                    throw NullPointerException("Missing required view with ID: ${bookTitle.resources.getResourceName(tvNameId)}")
                }
                val viewId = R.id.view
                // No cast is applied to this lookup, so any view class is accepted under this id.
                val view = ViewFinder.findChild(viewId, bookTitle)
                if (view == null) {
                    throw NullPointerException("Missing required view with ID: ${bookTitle.resources.getResourceName(viewId)}")
                }
                // bookTitleLayout fills both the first and second constructor arguments, followed
                // by view.
                val bookTitleBinding =
                    SkyBookLayoutBinding(bookTitleLayout, bookTitleLayout, view)
                val tabLayoutId = R.id.tab_layout
                // From here the search root is the fragment root again, not the nested layout.
                val tabLayout = ViewFinder.findChild(tabLayoutId, fm) as DslTabLayout?
                if (tabLayout == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(tabLayoutId)}")
                }
                val titleId = R.id.title
                // Under the id R.id.title, this layout holds a TitleBar, while kinds 7 and the
                // fallback cast the same id to TextView; the cast follows the layout being bound.
                val title = ViewFinder.findChild(titleId, fm) as TitleBar?
                if (title == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(titleId)}")
                }
                val viewPagerBookshelfId = R.id.view_pager_bookshelf
                // Cast to the support-library ViewPager; a ViewPager2 under this id would fail the
                // cast.
                val viewPagerBookshelf =
                    ViewFinder.findChild(viewPagerBookshelfId, fm) as ViewPager?
                if (viewPagerBookshelf == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(viewPagerBookshelfId)}")
                }
                // The root is cast only at return, so in this branch every missing child is
                // reported before a wrong root type would surface as ClassCastException.
                return FragBookshelfBinding(
                    (fm as ConstraintLayout),
                    bookTitleBinding,
                    tabLayout,
                    title,
                    viewPagerBookshelf
                )
            }
            // The books list layout: five children are looked up directly from the root, and the
            // binding takes four of them after the root.
            1 -> {
                val fm = (fragment as Fragment).requireView()
                val loadingProgressId = R.id.loading_progress
                val loadingProgress =
                    ViewFinder.findChild(loadingProgressId, fm) as LottieAnimationView?
                if (loadingProgress == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(loadingProgressId)}")
                }
                val refreshLayoutId = R.id.refresh_layout
                val refreshLayout =
                    ViewFinder.findChild(refreshLayoutId, fm) as SwipeRefreshLayout?
                if (refreshLayout == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(refreshLayoutId)}")
                }
                val rvBookshelfId = R.id.rv_bookshelf
                val rvBookshelf =
                    ViewFinder.findChild(rvBookshelfId, fm) as RecyclerView?
                if (rvBookshelf == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(rvBookshelfId)}")
                }
                val templatePlayId = R.id.template_play
                val templatePlay = ViewFinder.findChild(templatePlayId, fm) as LinearLayout?
                if (templatePlay == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(templatePlayId)}")
                }
                val tvEmptyMsgId = R.id.tv_empty_msg
                // tv_empty_msg is cast to LinearLayout, not TextView, so the layout must hold a
                // container under this id.
                val tvEmptyMsg = ViewFinder.findChild(tvEmptyMsgId, fm) as LinearLayout?
                if (tvEmptyMsg == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(tvEmptyMsgId)}")
                }
                // The constructor arguments are positional: root, refresh layout, list,
                // template_play container, then the empty-message container.
                return FragBooksBinding(
                    (fm as ConstraintLayout),
                    refreshLayout,
                    rvBookshelf,
                    templatePlay,
                    tvEmptyMsg
                )
            }
            // The record layout has the smallest contract: one RecyclerView, with a LinearLayout
            // root.
            2 -> {
                val fm = (fragment as Fragment).requireView()
                val recyclerViewId = R.id.recycler_view
                val recyclerView =
                    ViewFinder.findChild(recyclerViewId, fm) as RecyclerView?
                if (recyclerView == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(recyclerViewId)}")
                }
                // The root is cast to LinearLayout here, unlike most other branches, which expect
                // a ConstraintLayout.
                return FragRecordBinding(
                    (fm as LinearLayout),
                    recyclerView
                )
            }
            // The chapter list layout: two AppCompat images, a container, a list and a text view
            // are each required under the root.
            3 -> {
                val fm = (fragment as Fragment).requireView()
                val ivChapterBottomId = R.id.iv_chapter_bottom
                val ivChapterBottom =
                    ViewFinder.findChild(ivChapterBottomId, fm) as AppCompatImageView?
                if (ivChapterBottom == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(ivChapterBottomId)}")
                }
                val ivChapterTopId = R.id.iv_chapter_top
                val ivChapterTop =
                    ViewFinder.findChild(ivChapterTopId, fm) as AppCompatImageView?
                if (ivChapterTop == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(ivChapterTopId)}")
                }
                val llChapterBaseInfoId = R.id.ll_chapter_base_info
                val llChapterBaseInfo = ViewFinder.findChild(llChapterBaseInfoId, fm) as LinearLayout?
                if (llChapterBaseInfo == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(llChapterBaseInfoId)}")
                }
                val recyclerViewId = R.id.recycler_view
                val recyclerView =
                    ViewFinder.findChild(recyclerViewId, fm) as RecyclerView?
                if (recyclerView == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(recyclerViewId)}")
                }
                val tvCurrentChapterInfoId = R.id.tv_current_chapter_info
                // Chapter info text is required; if absent, the call throws before the binding is
                // built.
                val tvCurrentChapterInfo =
                    ViewFinder.findChild(tvCurrentChapterInfoId, fm) as TextView?
                if (tvCurrentChapterInfo == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(tvCurrentChapterInfoId)}")
                }
                // Positional order: root, bottom image, top image, list, then the current-chapter
                // text.
                return FragChapterListBinding(
                    (fm as ConstraintLayout),
                    ivChapterBottom,
                    ivChapterTop,
                    recyclerView,
                    tvCurrentChapterInfo
                )
            }
            // The description layout binds one list whose id is rlv_find, held in the local
            // rvFind.
            4 -> {
                val fm = (fragment as Fragment).requireView()
                val rvFindId = R.id.rlv_find
                val rvFind = ViewFinder.findChild(rvFindId, fm) as RecyclerView?
                if (rvFind == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(rvFindId)}")
                }
                // This root must be a NestedScrollView; any other root type throws
                // ClassCastException at this cast.
                return FragDescirbeBinding(
                    (fm as NestedScrollView),
                    rvFind
                )
            }
            // The mine layout runs thirteen lookups in sequence from cl_bg to view, and the first
            // absent one stops the call with its resource name in the message.
            5 -> {
                val fm = (fragment as Fragment).requireView()
                val clBgId = R.id.cl_bg
                val clBg =
                    ViewFinder.findChild(clBgId, fm) as ConstraintLayout?
                if (clBg == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(clBgId)}")
                }
                val clHeadId = R.id.cl_head
                val clHead =
                    ViewFinder.findChild(clHeadId, fm) as ConstraintLayout?
                if (clHead == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(clHeadId)}")
                }
                val clVipId = R.id.cl_vip
                val clVip = ViewFinder.findChild(clVipId, fm) as ConstraintLayout?
                if (clVip == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(clVipId)}")
                }
                val ivHeadId = R.id.iv_head
                // CircleImageView comes from the app's own widget package, so the layout must
                // declare that class under iv_head.
                val ivHead = ViewFinder.findChild(ivHeadId, fm) as CircleImageView?
                if (ivHead == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(ivHeadId)}")
                }
                val ivSettingId = R.id.iv_setting
                val ivSetting =
                    ViewFinder.findChild(ivSettingId, fm) as LottieAnimationView?
                if (ivSetting == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(ivSettingId)}")
                }
                val ivUserVipId = R.id.iv_user_vip
                val ivUserVip = ViewFinder.findChild(ivUserVipId, fm) as ImageView?
                if (ivUserVip == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(ivUserVipId)}")
                }
                val ivVipId = R.id.iv_vip
                val ivVip = ViewFinder.findChild(ivVipId, fm) as ImageView?
                if (ivVip == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(ivVipId)}")
                }
                val rlvToolsId = R.id.rlv_tools
                // The tools list is required; the binding receives it after ivUserVip in
                // constructor order.
                val rlvTools = ViewFinder.findChild(rlvToolsId, fm) as RecyclerView?
                if (rlvTools == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(rlvToolsId)}")
                }
                val tvBuyVipId = R.id.tv_buy_vip
                val tvBuyVip = ViewFinder.findChild(tvBuyVipId, fm) as TextView?
                if (tvBuyVip == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(tvBuyVipId)}")
                }
                val tvDesId = R.id.tv_des
                // Unlike kind 0, tv_des is searched from the fragment root here, not from a nested
                // layout.
                val tvDes = ViewFinder.findChild(tvDesId, fm) as TextView?
                if (tvDes == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(tvDesId)}")
                }
                val tvNameId = R.id.tv_name
                val tvName = ViewFinder.findChild(tvNameId, fm) as TextView?
                if (tvName == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(tvNameId)}")
                }
                val tvVipMsgId = R.id.tv_vip_msg
                val tvVipMsg = ViewFinder.findChild(tvVipMsgId, fm) as TextView?
                if (tvVipMsg == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(tvVipMsgId)}")
                }
                val viewId = R.id.view
                // No cast is applied, so any view class satisfies the view id in this layout.
                val view = ViewFinder.findChild(viewId, fm)
                if (view == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(viewId)}")
                }
                // Arguments are matched by position, so their order must follow the FragMineBinding
                // constructor.
                return FragMineBinding(
                    (fm as NestedScrollView),
                    clBg,
                    clVip,
                    ivHead,
                    ivSetting,
                    ivUserVip,
                    rlvTools,
                    tvDes,
                    tvName,
                    view
                )
            }
            // The find layout needs a GlobalPlay widget, a RecyclerView and a TitleBar under the
            // root.
            6 -> {
                val fm = (fragment as Fragment).requireView()
                val globalPlayId = R.id.globalPlay
                // GlobalPlay is an app widget class, and the cast needs the exact class or a
                // subclass.
                val globalPlay = ViewFinder.findChild(globalPlayId, fm) as GlobalPlay?
                if (globalPlay == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(globalPlayId)}")
                }
                val rlvHomeId = R.id.rlv_home
                val rlvHome = ViewFinder.findChild(rlvHomeId, fm) as RecyclerView?
                if (rlvHome == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(rlvHomeId)}")
                }
                val titleId = R.id.title
                val title = ViewFinder.findChild(titleId, fm) as TitleBar?
                if (title == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(titleId)}")
                }
                // Positional order: root, GlobalPlay, list, then the title bar.
                return FragFindBinding(
                    (fm as ConstraintLayout),
                    globalPlay,
                    rlvHome,
                    title
                )
            }
            // The exit dialog layout: the root is cast before any lookup, so a wrong root type
            // fails before a missing child could be reported.
            7 -> {
                val fm = (fragment as Fragment).requireView()
                // layout keeps the cast root so the binding can receive it twice without casting
                // again.
                val layout = fm as ConstraintLayout
                val contentId = R.id.content
                val content = ViewFinder.findChild(contentId, fm) as TextView?
                if (content == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(contentId)}")
                }
                val imageView2Id = R.id.imageView2
                // imageView2 is cast to ConstraintLayout, not an image class, so the layout must
                // hold a container under this id.
                val imageView2 =
                    ViewFinder.findChild(imageView2Id, fm) as ConstraintLayout?
                if (imageView2 == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(imageView2Id)}")
                }
                val line1Id = R.id.line1
                // line1 through line4 are taken without a cast, so each may be any view class, but
                // all four must exist.
                val line1 = ViewFinder.findChild(line1Id, fm)
                if (line1 == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(line1Id)}")
                }
                val line2Id = R.id.line2
                val line2 = ViewFinder.findChild(line2Id, fm)
                if (line2 == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(line2Id)}")
                }
                val line3Id = R.id.line3
                val line3 = ViewFinder.findChild(line3Id, fm)
                if (line3 == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(line3Id)}")
                }
                val line4Id = R.id.line4
                val line4 = ViewFinder.findChild(line4Id, fm)
                if (line4 == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(line4Id)}")
                }
                val titleId = R.id.title
                // Here R.id.title is cast to TextView, unlike the TitleBar expected under the same
                // id in kinds 0 and 6.
                val title = ViewFinder.findChild(titleId, fm) as TextView?
                if (title == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(titleId)}")
                }
                val tvBackId = R.id.tv_back
                val tvBack = ViewFinder.findChild(tvBackId, fm) as TextView?
                if (tvBack == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(tvBackId)}")
                }
                val tvCancelId = R.id.tv_cancel
                val tvCancel = ViewFinder.findChild(tvCancelId, fm) as TextView?
                if (tvCancel == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(tvCancelId)}")
                }
                val tvQuitId = R.id.tv_quit
                val tvQuit = ViewFinder.findChild(tvQuitId, fm) as TextView?
                if (tvQuit == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(tvQuitId)}")
                }
                // The constructor takes the root twice, then the four line views, then back,
                // cancel and quit in that positional order.
                return DialogExitBinding(
                    layout,
                    layout,
                    line1,
                    line2,
                    line3,
                    line4,
                    tvBack,
                    tvCancel,
                    tvQuit
                )
            }
            else -> {
                // The fallback also catches negative kinds and any value above 7, so a mistyped
                // kind still builds an appraise binding from a possibly different layout and fails
                // on the first absent id.
                val fm = (fragment as Fragment).requireView()
                // As in kind 7, the root is cast first, so a non-ConstraintLayout root throws
                // ClassCastException before any child is checked.
                val layout = fm as ConstraintLayout
                val contentId = R.id.content
                val content = ViewFinder.findChild(contentId, fm) as TextView?
                if (content == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(contentId)}")
                }
                val imageView2Id = R.id.imageView2
                val imageView2 =
                    ViewFinder.findChild(imageView2Id, fm) as ConstraintLayout?
                if (imageView2 == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(imageView2Id)}")
                }
                val imageView3Id = R.id.imageView3
                // imageView3 must be an ImageView or a subclass; any other view class under this
                // id throws ClassCastException.
                val imageView3 = ViewFinder.findChild(imageView3Id, fm) as ImageView?
                if (imageView3 == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(imageView3Id)}")
                }
                val ivCloseId = R.id.iv_close
                val ivClose = ViewFinder.findChild(ivCloseId, fm) as ImageView?
                if (ivClose == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(ivCloseId)}")
                }
                val simpleRatingBarId = R.id.simpleRatingBar
                // The rating bar comes from the willy ratingbar library and must be a
                // ScaleRatingBar or a subclass to pass this cast.
                val simpleRatingBar =
                    ViewFinder.findChild(simpleRatingBarId, fm) as ScaleRatingBar?
                if (simpleRatingBar == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(simpleRatingBarId)}")
                }
                val titleId = R.id.title
                val title = ViewFinder.findChild(titleId, fm) as TextView?
                if (title == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(titleId)}")
                }
                val tvAppraiseId = R.id.tv_appraise
                // tv_appraise is cast to ShapeButton, so a plain Button or TextView under this id
                // fails the cast.
                val tvAppraise = ViewFinder.findChild(tvAppraiseId, fm) as ShapeButton?
                if (tvAppraise == null) {
                    throw NullPointerException("Missing required view with ID: ${fm.resources.getResourceName(tvAppraiseId)}")
                }
                // Positional order: root twice, close image, rating bar, then the appraise button.
                return DialogGoAppraiseBinding(
                    layout,
                    layout,
                    ivClose,
                    simpleRatingBar,
                    tvAppraise
                )
            }
        }
    }
}
