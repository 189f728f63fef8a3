/*
 * Builds a VIP offer panel by inflating frag_vip_setting into this FrameLayout. It wires tvVip to
 * the host activity's VIP shop and loads the slide animations. The close icon and the background
 * have their own click handlers. hideMenu runs the slide-out on ivClose, and the out listener then
 * hides the panel. The slide-in listener restores tvVip's click handler, which the slide-out
 * clears.
 */
package com.valtenix.smooth.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.valtenix.smooth.R
import com.valtenix.smooth.ui.play.AudioActivity
import com.valtenix.smooth.ui.vip.VipClickListener
import com.valtenix.smooth.utils.ViewUtils
import com.valtenix.smooth.databinding.FragVipSettingBinding

class VipPopSetting(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    val binding: FragVipSettingBinding
    lateinit var menuBottomIn: Animation
    private lateinit var menuBottomOut: Animation

    /**
     * Looked up on every read. The cast fails unless the activity that ViewUtils.findActivity
     * returns implements CallBack.
     */
    private val callBack: CallBack
        get() {
            val appCompatActivity = ViewUtils.findActivity(this)
            return appCompatActivity as CallBack
        }

    init {
        // Inflated without attaching and then added explicitly, so the binding is bound to the
        // inflated child.
        val inflate = LayoutInflater.from(context).inflate(R.layout.frag_vip_setting, this, false)
        addView(inflate)
        binding = FragVipSettingBinding.bind(inflate)
        binding.apply {
            tvVip.setOnClickListener {
                val audioActivity = callBack as AudioActivity
                audioActivity.openVipShop()
            }
            // Both lateinit animations are assigned here in init, before hideMenu can read
            // menuBottomOut.
            menuBottomIn = AnimationUtils.loadAnimation(context, R.anim.anim_readbook_bottom_in)
            menuBottomIn.setAnimationListener(VipPopAnimationListener(this@VipPopSetting, 0))
            menuBottomOut =
                AnimationUtils.loadAnimation(context, R.anim.anim_readbook_bottom_out)
            menuBottomOut.setAnimationListener(VipPopAnimationListener(this@VipPopSetting, 1))
            clBottom.setOnClickListener(VipClickListener(3))
            ivClose.setOnClickListener(SearchFooterAdapter(this@VipPopSetting, 1))
            vwMenuBg.setOnClickListener(SearchFooterAdapter(this@VipPopSetting, 2))
        }
    }

    /**
     * Lets the view be built in code, with no attributes.
     */
    constructor(context: Context) : this(context, null)

    interface CallBack

    companion object {
        /**
         * Performs the same action as the tvVip click wired in init, and throws if the activity is
         * not an AudioActivity.
         */
        fun VipPopSetting.onVipButtonClick() {
            val audioActivity = callBack as AudioActivity
            audioActivity.openVipShop()
        }

        // Starts the slide-out animation only while the panel is shown.
        fun VipPopSetting.hideMenu() {
            if (isVisible) {
                // The out listener hides the panel and ivClose when this animation ends.
                binding.ivClose.startAnimation(menuBottomOut)
            }
        }
    }
}
