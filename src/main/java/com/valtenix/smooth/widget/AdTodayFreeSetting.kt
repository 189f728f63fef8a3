/*
 * Slide-up bottom panel for the free-today offer, with the same show and hide flow as the ad-count
 * popup but no counter to refresh. The constructor pads the panel for the navigation bar, attaches
 * click listeners and loads both animations. showMenu slides the panel in, and the static
 * companion functions run the close action or slide the panel out.
 */
package com.valtenix.smooth.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import config.ConstantBase
import com.valtenix.smooth.R
import com.valtenix.smooth.ui.play.AudioActivity
import com.valtenix.smooth.ui.vip.VipClickListener
import com.valtenix.smooth.utils.ViewUtils
import com.valtenix.smooth.databinding.FragTodayFreeBinding
import toast.ToastUtils

class AdTodayFreeSetting @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Cast with as on each access, so the host activity must implement CallBack or this throws.
     */
    private val callBack: CallBack
        get() = ViewUtils.findActivity(this) as CallBack

    val binding: FragTodayFreeBinding

    /**
     * Has no members; it only has to be implemented by the host so that the callBack cast
     * succeeds.
     */
    interface CallBack {
    }

    private lateinit var menuBottomIn: Animation
    private lateinit var menuBottomOut: Animation

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.frag_today_free, this, false)
        addView(view)
        binding = FragTodayFreeBinding.bind(view).apply {
            ViewUtils.applyNavigationBarPadding(clBottom)
            tvLook.setOnClickListener(AdTodayFreeClickListener(this@AdTodayFreeSetting, 0))
            tvVip.setOnClickListener(AdTodayFreeClickListener(this@AdTodayFreeSetting, 1))


            menuBottomIn = AnimationUtils.loadAnimation(getContext(), R.anim.anim_readbook_bottom_in)
            menuBottomIn.setAnimationListener(
                AdTodayFreeAnimationListener(this@AdTodayFreeSetting, 0)
            )

            menuBottomOut = AnimationUtils.loadAnimation(getContext(), R.anim.anim_readbook_bottom_out)
            menuBottomOut.setAnimationListener(
                AdTodayFreeAnimationListener(this@AdTodayFreeSetting, 1)
            )

            clBottom.setOnClickListener(VipClickListener(2))
            ivClose.setOnClickListener(AdTodayFreeClickListener(this@AdTodayFreeSetting,2))
            vwMenuBg.setOnClickListener(AdTodayFreeClickListener(this@AdTodayFreeSetting,3))

        }
    }

    /**
     * 显示底部动画
     */
    fun showMenu() {
        // VIP users get a toast and the panel is not shown.
        if (ConstantBase.isVip()) {
            ToastUtils.show(this.context, R.string.get_listen_power)
            return
        }
        // No text is refreshed here, unlike the ad-count popup; only visibility and the slide-in
        // change.
        ViewUtils.visible(this)
        ViewUtils.visible(binding.clBottom)

        binding.clBottom.startAnimation(menuBottomIn)
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun onCloseAction(mView: AdTodayFreeSetting) {
            val activity = mView.callBack as AudioActivity

            activity.tryWatchRewardAd()
        }


        /**
         * Starts the slide-out only while visible and leaves visibility unchanged.
         */
        @JvmStatic
        fun hideMenu(mView: AdTodayFreeSetting) {
            if (mView.visibility == VISIBLE) {
                mView.binding.clBottom.startAnimation(mView.menuBottomOut)
            }
        }
    }
}
