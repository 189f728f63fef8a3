/*
 * Builds one of four objects for an audio activity, chosen by a fixed index: index 0 inflates the
 * page_audio layout and wraps its children in a PageAudioBinding, 1 returns the activity's
 * view-model factory, 2 returns its view-model store, and any other value returns its creation
 * extras. The class is itself a no-argument function returning Any?, so a caller keeps one
 * instance per index, invokes it to get the object and casts the result to the type it expects for
 * that index. Nothing is cached, so each invocation with index 0 inflates a fresh view tree.
 */
package com.valtenix.smooth.ui.play

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.valtenix.smooth.R
import com.valtenix.smooth.widget.AdPopSetting
import com.valtenix.smooth.widget.AdTodayFreeSetting
import com.valtenix.smooth.widget.AttachView
import com.valtenix.smooth.widget.AudioPopSetting
import com.valtenix.smooth.widget.GradualColor
import com.valtenix.smooth.widget.PlayPauseView
import com.valtenix.smooth.widget.SquareImageView
import com.valtenix.smooth.widget.VipPopSetting
import com.hjq.bar.TitleBar
import com.hjq.shape.layout.ShapeFrameLayout
import com.hjq.shape.view.ShapeTextView
import com.weldera.ads.google.TemplateView
import com.valtenix.smooth.databinding.PageAudioBinding
import views.ViewLookup

/**
 * The activity and index are fixed at construction. Any index other than 0, 1 or 2 lands in the
 * else branch, so 3 and -1 both return provideCreationExtras().
 */
class AudioBindingProvider(
    val activity: AudioActivity,
    val index: Int,
) : () -> Any? {

    /**
     * The return type is Any? because the branches produce unrelated types. A caller that casts to
     * the wrong type for its index only fails at runtime, at the call site.
     */
    override fun invoke(): Any? {
        when (index) {
            0 -> {
                // Inflating with a null parent and attachToRoot false returns the layout's root,
                // detached. Because there is no parent, the root's own layout_ attributes are not
                // turned into LayoutParams, so the code that attaches the view decides its size.
                val view = activity.layoutInflater.inflate(R.layout.page_audio, null, false)
                // Children are looked up one by one in this fixed order. A null result becomes a
                // NullPointerException whose message names the id through getResourceName, in the
                // form package:id/ad_setting. A child of the wrong class fails the as-cast with
                // ClassCastException before the elvis is reached. The first missing view aborts
                // the whole call, so later ids are never checked.
                val adSetting = ViewLookup.findChildView(R.id.ad_setting, view) as AdPopSetting?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ad_setting))
                val adTodayFree = ViewLookup.findChildView(R.id.ad_today_free, view) as AdTodayFreeSetting?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ad_today_free))
                // Both cl_battery and cl_content are cast to ConstraintLayout, so swapping these
                // two ids in the layout would pass every check here and bind the wrong views.
                val clBattery = ViewLookup.findChildView(R.id.cl_battery, view) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.cl_battery))
                val clContent = ViewLookup.findChildView(R.id.cl_content, view) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.cl_content))
                // cl_time must be an AttachView in the layout. A ConstraintLayout under this id
                // fails the cast, even though the two lookups above accept one.
                val clTime = ViewLookup.findChildView(R.id.cl_time, view) as AttachView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.cl_time))
                val fabPlayStop = ViewLookup.findChildView(R.id.fab_play_stop, view) as PlayPauseView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.fab_play_stop))
                val gradualColor = ViewLookup.findChildView(R.id.gradual_color, view) as GradualColor?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.gradual_color))
                // The result of this lookup is discarded and iv_battery is not passed to
                // PageAudioBinding. The layout must still contain it, because a missing view
                // throws just as it does for the kept ones. The same holds for iv_chapter,
                // iv_clock, iv_download, iv_no_ad, iv_speed, ll_play_menu, ll_player_progress,
                // ll_setting, sf_view, tv_battery, tv_download, tv_guess and tv_look_ad.
                ViewLookup.findChildView(R.id.iv_battery, view) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.iv_battery))
                val ivChangeSource = ViewLookup.findChildView(R.id.iv_change_source, view) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.iv_change_source))
                ViewLookup.findChildView(R.id.iv_chapter, view) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.iv_chapter))
                ViewLookup.findChildView(R.id.iv_clock, view) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.iv_clock))
                // iv_cover must be a SquareImageView specifically. A plain ImageView under this id
                // fails the cast, unlike the other iv_ lookups, which accept any ImageView.
                val ivCover = ViewLookup.findChildView(R.id.iv_cover, view) as SquareImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.iv_cover))
                ViewLookup.findChildView(R.id.iv_download, view) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.iv_download))
                val ivFastForward = ViewLookup.findChildView(R.id.iv_fast_forward, view) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.iv_fast_forward))
                val ivFastRewind = ViewLookup.findChildView(R.id.iv_fast_rewind, view) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.iv_fast_rewind))
                val ivMore = ViewLookup.findChildView(R.id.iv_more, view) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.iv_more))
                ViewLookup.findChildView(R.id.iv_no_ad, view) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.iv_no_ad))
                val ivShare = ViewLookup.findChildView(R.id.iv_share, view) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.iv_share))
                val ivShelf = ViewLookup.findChildView(R.id.iv_shelf, view) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.iv_shelf))
                val ivSkipNext = ViewLookup.findChildView(R.id.iv_skip_next, view) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.iv_skip_next))
                val ivSkipPrevious = ViewLookup.findChildView(R.id.iv_skip_previous, view) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.iv_skip_previous))
                ViewLookup.findChildView(R.id.iv_speed, view) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.iv_speed))
                val llChapter = ViewLookup.findChildView(R.id.ll_chapter, view) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ll_chapter))
                val llClock = ViewLookup.findChildView(R.id.ll_clock, view) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ll_clock))
                val llDownload = ViewLookup.findChildView(R.id.ll_download, view) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ll_download))
                val llNoAd = ViewLookup.findChildView(R.id.ll_no_ad, view) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ll_no_ad))
                ViewLookup.findChildView(R.id.ll_play_menu, view) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ll_play_menu))
                ViewLookup.findChildView(R.id.ll_player_progress, view) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ll_player_progress))
                ViewLookup.findChildView(R.id.ll_setting, view) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ll_setting))
                val llShelf = ViewLookup.findChildView(R.id.ll_shelf, view) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ll_shelf))
                val llSpeed = ViewLookup.findChildView(R.id.ll_speed, view) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ll_speed))
                val llTitleActions = ViewLookup.findChildView(R.id.ll_title_actions, view) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ll_title_actions))
                // ad_setting, more_setting and vip_setting are each cast to a different class, so
                // exchanging their ids in the layout fails here rather than producing a wrongly
                // bound popup.
                val moreSetting = ViewLookup.findChildView(R.id.more_setting, view) as AudioPopSetting?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.more_setting))
                val playerProgress = ViewLookup.findChildView(R.id.player_progress, view) as SeekBar?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.player_progress))
                // rlv_like only has to be a RecyclerView. No adapter or layout manager is set at
                // this point, so the binding hands it over unconfigured.
                val rlvLike = ViewLookup.findChildView(R.id.rlv_like, view) as RecyclerView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rlv_like))
                ViewLookup.findChildView(R.id.sf_view, view) as ShapeFrameLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.sf_view))
                val templatePlay = ViewLookup.findChildView(R.id.template_play, view) as TemplateView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.template_play))
                val title = ViewLookup.findChildView(R.id.title, view) as TitleBar?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.title))
                val tvAllTime = ViewLookup.findChildView(R.id.tv_all_time, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_all_time))
                ViewLookup.findChildView(R.id.tv_battery, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_battery))
                ViewLookup.findChildView(R.id.tv_download, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_download))
                // Kept as tvDurTime. AudioSeekBarListener writes the formatted seek position into
                // a field of that name on activity.binding.
                val tvDurTime = ViewLookup.findChildView(R.id.tv_dur_time, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_dur_time))
                val tvErrorMessage = ViewLookup.findChildView(R.id.tv_error_message, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_error_message))
                val tvFreeTime = ViewLookup.findChildView(R.id.tv_free_time, view) as ShapeTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_free_time))
                ViewLookup.findChildView(R.id.tv_guess, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_guess))
                ViewLookup.findChildView(R.id.tv_look_ad, view) as ShapeTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_look_ad))
                val tvShelf = ViewLookup.findChildView(R.id.tv_shelf, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_shelf))
                val tvSpeed = ViewLookup.findChildView(R.id.tv_speed, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_speed))
                val tvSubTitle = ViewLookup.findChildView(R.id.tv_sub_title, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_sub_title))
                val tvTitle = ViewLookup.findChildView(R.id.tv_title, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_title))
                // view_ad and vw_bg are taken without a cast, so any View class satisfies them;
                // only their presence is checked.
                val viewAd = ViewLookup.findChildView(R.id.view_ad, view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.view_ad))
                val vipLayout = ViewLookup.findChildView(R.id.vip_layout, view) as FrameLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.vip_layout))
                val vipSetting = ViewLookup.findChildView(R.id.vip_setting, view) as VipPopSetting?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.vip_setting))
                val vwBg = ViewLookup.findChildView(R.id.vw_bg, view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.vw_bg))
                // The inflated root must itself be a ConstraintLayout, or this cast throws after
                // every child check has already passed. Arguments are positional, so their order
                // has to match PageAudioBinding's constructor parameters. Two neighbours of the
                // same type, such as ivFastForward and ivFastRewind or tvSpeed and tvSubTitle,
                // would still compile if swapped but would bind the wrong views.
                return PageAudioBinding(view as ConstraintLayout, adSetting, adTodayFree, clBattery, clContent, clTime, fabPlayStop, gradualColor, ivChangeSource, ivCover, ivFastForward, ivFastRewind, ivMore, ivShare, ivShelf, ivSkipNext, ivSkipPrevious, llChapter, llClock, llDownload, llNoAd, llShelf, llSpeed, llTitleActions, moreSetting, playerProgress, rlvLike, templatePlay, title, tvAllTime, tvDurTime, tvErrorMessage, tvFreeTime, tvShelf, tvSpeed, tvSubTitle, tvTitle, viewAd, vipLayout, vipSetting, vwBg)
            }
            // Indexes 1, 2 and the else branch touch no views. They return whatever the activity's
            // provide methods give at the moment of the call, unchanged.
            1 -> return activity.provideViewModelFactory()
            2 -> return activity.provideViewModelStore()
            else -> return activity.provideCreationExtras()
        }
    }
}
