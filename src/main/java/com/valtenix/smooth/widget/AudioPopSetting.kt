/*
 * A bottom-sheet overlay lets the user pick a playback speed and a timer value through two
 * BubbleSeekBars. The host activity receives each choice through CallBack. showMenu reads the
 * current speed and slides the sheet in. Releasing the speed bar maps the section to a speed,
 * saves it in the default preferences, updates the label and both bars, and then calls the
 * activity. The menuBottomIn and menuBottomOut listeners set the sheet's visibility at the start
 * or end of each animation.
 */
package com.valtenix.smooth.widget

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.valtenix.smooth.R
import com.valtenix.smooth.utils.ViewUtils
import com.xw.repo.BubbleSeekBar
import com.valtenix.smooth.databinding.FragAudioSettingBinding
import app.util.CommonUtils.getDefaultPreferences
import app.util.CommonUtils.getPlaySpeed

class AudioPopSetting : FrameLayout {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * The activity hosting this view must implement this; both methods are called only when the
     * user lifts a finger off a seek bar.
     */
    interface CallBack {
        fun setPlaySpeed(newSpeed: Float)
        fun setTimer(minute: Int)
    }

    lateinit var binding: FragAudioSettingBinding
    private lateinit var menuBottomIn: Animation
    private lateinit var menuBottomOut: Animation

    // Play speed -> seek bar progress
    private val speedTimeOffsets = LinkedHashMap<Float, Float>()
    /**
     * The activity is looked up and cast again on every access. If the result of
     * ViewUtils.findActivity does not implement CallBack, the cast throws at the first release of
     * either bar.
     */
    private val callBack get() = ViewUtils.findActivity(this) as CallBack

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Passing false as attachToRoot makes inflate return the inflated layout itself rather
        // than this FrameLayout, so the same view can be added as a child and given to bind.
        LayoutInflater.from(context).inflate(R.layout.frag_audio_setting, this, false).let {
            this.addView(it)
            binding = FragAudioSettingBinding.bind(it)
        }

        // Keys are exact Float values, so lookups only match speeds written exactly as below; 2.5
        // has no entry.
        speedTimeOffsets[0.5f] = 0f
        speedTimeOffsets[0.75f] = 10f
        speedTimeOffsets[1.0f] = 20f
        speedTimeOffsets[1.25f] = 30f
        speedTimeOffsets[1.5f] = 40f
        speedTimeOffsets[1.75f] = 50f
        speedTimeOffsets[2.0f] = 60f
        speedTimeOffsets[3.0f] = 70f

        // The sheet starts hidden. It becomes visible only through showMenu or the start of the
        // slide-in animation.
        ViewUtils.gone(binding.clBottom)
        menuBottomIn = AnimationUtils.loadAnimation(context, R.anim.anim_readbook_bottom_in)
        menuBottomIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {

            }

            override fun onAnimationEnd(p0: Animation?) {

            }

            override fun onAnimationStart(p0: Animation?) {
                ViewUtils.visible(binding.clBottom)
            }
        })

        menuBottomOut = AnimationUtils.loadAnimation(context, R.anim.anim_readbook_bottom_out)
        menuBottomOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {

            }

            override fun onAnimationEnd(p0: Animation?) {
                ViewUtils.gone(binding.clBottom)
            }

            override fun onAnimationStart(p0: Animation?) {

            }
        })

        // Tapping the background area closes the menu through the same animated path as hideMenu.
        binding.vwMenuBg.setOnClickListener {
            hideMenu()
        }

        initializeSeekBar()
    }

    /**
     * This view is made visible before the animation starts. Otherwise the sheet would animate
     * inside a hidden parent.
     */
    fun showMenu() {
        ViewUtils.visible(this)
        val speed = context.getPlaySpeed()
        binding.tvSpeedStr.text = speed.toString() + "x"
        // A stored speed with no entry in speedTimeOffsets, such as 2.5, sets the timer bar to 0.
        binding.seekBarTimeOff.setProgress(speedTimeOffsets[speed] ?: 0f)
        ViewUtils.visible(binding.clBottom)
        binding.clBottom.startAnimation(menuBottomIn)
    }

    /**
     * Only the sheet is hidden, when menuBottomOut ends. This view itself stays visible after the
     * menu closes.
     */
    fun hideMenu() {
        // The early return skips the out animation when the overlay was never shown.
        if (visibility != View.VISIBLE) return
        binding.clBottom.startAnimation(menuBottomOut)
    }

    private fun initializeSeekBar() {
        // Section labels are indexed by section position 0 to 8. Their order must match the
        // progress-to-speed table in getProgressOnActionUp.
        binding.seekBarPlaySpeed.setCustomSectionTextArray { _, _ ->
            val sparseArray = SparseArray<String>()
            sparseArray.put(0, "0.5s")
            sparseArray.put(1, "0.75s")
            sparseArray.put(2, "1x(기본)")
            sparseArray.put(3, "1.25s")
            sparseArray.put(4, "1.5s")
            sparseArray.put(5, "1.75s")
            sparseArray.put(6, "2s")
            sparseArray.put(7, "2.5s")
            sparseArray.put(8, "3s")
            sparseArray
        }
        binding.seekBarPlaySpeed.setOnProgressChangedListener(object :
            BubbleSeekBar.OnProgressChangedListener {
            override fun onProgressChanged(
                bubbleSeekBar: BubbleSeekBar,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
            }

            override fun getProgressOnActionUp(
                bubbleSeekBar: BubbleSeekBar,
                progress: Int,
                progressFloat: Float
            ) {
                // The progress value is the section index. For example, progress 4 gives 1.5F and
                // progress 0 falls to the else branch for 0.5F, as does any value outside 1 to 8.
                val speed = when (progress) {
                    1 -> 0.75F
                    2 -> 1F
                    3 -> 1.25F
                    4 -> 1.5F
                    5 -> 1.75F
                    6 -> 2F
                    7 -> 2.5F
                    8 -> 3F
                    else -> 0.5F
                }
                // apply writes the preference asynchronously. The label, the timer bar and the
                // callback are updated without waiting for the write.
                binding.root.context.getDefaultPreferences().edit().putFloat("playSpeed", speed).apply()
                binding.tvSpeedStr.text = speed.toString() + "x"
                // 1.5F maps to 40f here. For 2.5F the lookup returns null, so the timer bar is set
                // to 0f.
                binding.seekBarTimeOff.setProgress(speedTimeOffsets[speed] ?: 0f)
                callBack.setPlaySpeed(speed)
            }

            override fun getProgressOnFinally(
                bubbleSeekBar: BubbleSeekBar,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
            }

        })
        // These eight labels cover section positions 0 to 7 of the timer bar.
        binding.seekBarTimeOff.setCustomSectionTextArray { _, _ ->
            val sparseArray = SparseArray<String>()
            sparseArray.put(0, "꺼짐")
            sparseArray.put(1, "10분")
            sparseArray.put(2, "20분")
            sparseArray.put(3, "30분")
            sparseArray.put(4, "40분")
            sparseArray.put(5, "50분")
            sparseArray.put(6, "60분")
            sparseArray.put(7, "70분")
            sparseArray
        }
        binding.seekBarTimeOff.setOnProgressChangedListener(object :
            BubbleSeekBar.OnProgressChangedListener {
            override fun onProgressChanged(
                bubbleSeekBar: BubbleSeekBar,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
            }

            override fun getProgressOnActionUp(
                bubbleSeekBar: BubbleSeekBar,
                progress: Int,
                progressFloat: Float
            ) {
                // The raw section index is passed on, so releasing on the label for 30 minutes
                // sends 3 and releasing on the first label sends 0.
                callBack.setTimer(progress)
            }

            override fun getProgressOnFinally(
                bubbleSeekBar: BubbleSeekBar,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
            }

        })
    }

}
