/*
 * Slide-up bottom panel that offers non-VIP users a reward ad or the VIP shop, and shows their
 * current ad count out of 4. The constructor wires listeners and loads both animations. showMenu
 * refreshes the count and slides the panel in. The companion functions send actions to the host
 * AudioActivity or slide the panel out.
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
import com.valtenix.smooth.utils.FreeListenTime
import com.valtenix.smooth.utils.ViewUtils
import com.valtenix.smooth.databinding.FragAdSettingBinding
import toast.ToastUtils

class AdPopSetting @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Resolved on every access and cast with as, so a host activity that does not implement
     * CallBack throws ClassCastException.
     */
    private val callBack: CallBack
        get() = ViewUtils.findActivity(this) as CallBack

    val binding: FragAdSettingBinding

    interface CallBack {
        fun tryWatchRewardAd()
        fun openVipShop()
    }

    private lateinit var menuBottomIn: Animation
    private lateinit var menuBottomOut: Animation

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.frag_ad_setting, this, false)
        addView(view)
        binding = FragAdSettingBinding.bind(view).apply {
            tvLook.setOnClickListener(AdPopClickListener(this@AdPopSetting, 0))
            tvVip.setOnClickListener(AdPopClickListener(this@AdPopSetting, 1))

            ViewUtils.applyNavigationBarPadding(clBottom)

            // The first format argument is the current ad count and the second is the fixed total
            // of 4.
            tvTitle.text = context.getString(
                R.string.look_video2, FreeListenTime.getAdCount(), 4
            )
            tvTotal.text = context.getString(R.string.look_ad_count, 4)

            // Max 4 with 4 sections gives one section per ad, so a count of 2 rests on the second
            // mark.
            val configBuilder = seekAdCount.getConfigBuilder()
            configBuilder.max(4f).sectionCount(4).build()

            seekAdCount.setProgress(FreeListenTime.getAdCount().toFloat())

            menuBottomIn = AnimationUtils.loadAnimation(getContext(), R.anim.anim_readbook_bottom_in)
            menuBottomIn.setAnimationListener(
                AdPopAnimationListener(this@AdPopSetting, 0)
            )

            menuBottomOut = AnimationUtils.loadAnimation(getContext(), R.anim.anim_readbook_bottom_out)
            menuBottomOut.setAnimationListener(
                AdPopAnimationListener(this@AdPopSetting, 1)
            )

            clBottom.setOnClickListener(VipClickListener(1))
            ivClose.setOnClickListener(AdPopClickListener(this@AdPopSetting,2))
            vwMenuBg.setOnClickListener(AdPopClickListener(this@AdPopSetting,3))

        }
    }

    /**
     * 显示底部动画
     */
    fun showMenu() {
        // For VIP users this only shows a toast; the panel stays hidden and nothing is refreshed.
        if (ConstantBase.isVip()) {
            ToastUtils.show(this.context, R.string.get_listen_power)
            return
        }
        ViewUtils.visible(this)
        ViewUtils.visible(binding.clBottom)

        // The count is read again on each show because the value read during construction may be
        // stale.
        binding.tvTitle.text = context.getString(
            R.string.look_video2, FreeListenTime.getAdCount(), 4
        )

        binding.tvTotal.text = context.getString(R.string.look_ad_count, 4)

        binding.seekAdCount.setProgress(FreeListenTime.getAdCount().toFloat())

        binding.clBottom.startAnimation(menuBottomIn)
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * The host is cast to CallBack and then to AudioActivity, so it must be both; this asks it
         * to try a reward ad.
         */
        fun onVipAction(mView: AdPopSetting) {
            val activity = mView.callBack as AudioActivity

            activity.tryWatchRewardAd()
        }

        /**
         * Opens the VIP shop on the host AudioActivity, using the same double cast.
         */
        fun onCloseAction(mView: AdPopSetting) {
            val activity = mView.callBack as AudioActivity

            activity.openVipShop()
        }


        /**
         * Starts the slide-out only when visible; nothing here changes visibility itself.
         */
        fun hideMenu(mView: AdPopSetting) {
            if (mView.visibility == VISIBLE) {
                mView.binding.clBottom.startAnimation(mView.menuBottomOut)
            }
        }
    }
}
