/*
 * Helpers for visibility, the keyboard, system bar sizes and insets, rounded clipping, link taps
 * and finding the host activity, plus short View extensions that forward to them.
 */
package com.valtenix.smooth.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.graphics.Color
import android.graphics.Outline
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2

object ViewUtils {

    /**
     * GONE frees the view's space; invisible() keeps it.
     */
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setHidden(view: View, hidden: Boolean) = setVisible(view, !hidden)

    fun visible(view: View) = setVisible(view, true)

    fun gone(view: View) = setVisible(view, false)

    /** Hides the list's own scroll bar on the right, leaving the fast-scroll thumb. */
    fun hideRecyclerViewRightIndex(view: View) {
        view.isVerticalScrollBarEnabled = false
    }

    fun invisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * If the resource is missing, getIdentifier returns 0 and getDimensionPixelSize throws
     * Resources.NotFoundException.
     */
    fun getStatusBarHeight(context: Context): Int {
        // When Build.BOARD is "windows" the height is 0 and no resource is looked up.
        if (Build.BOARD == "windows") return 0
        val resourceId: Int = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return context.resources.getDimensionPixelSize(resourceId)
    }

    fun disableOverScroll(view: View) {
        // ViewPager2 scrolls through the inner RecyclerView at child 0, so over-scroll has to be
        // turned off there.
        val target = if (view is ViewPager2) view.getChildAt(0) else view
        target.overScrollMode = View.OVER_SCROLL_NEVER
    }

    /** Makes a status bar placeholder view as tall as the status bar. */
    fun fitsStatusBar(view: View) {
        // Only the height changes, and the view must already have layout params, as an inflated
        // view does.
        view.layoutParams = view.layoutParams.apply { height = getStatusBarHeight(view.context) }
    }

    fun applyStatusBarPadding(view: View) = padForSystemBars(view, top = true, bottom = false)

    fun applyNavigationBarPadding(view: View) = padForSystemBars(view, top = false, bottom = true)

    fun fitSystemBars(view: View) = padForSystemBars(view, top = true, bottom = true)

    /** Adds the system bar insets to the view's own padding, for edge-to-edge windows. */
    private fun padForSystemBars(view: View, top: Boolean, bottom: Boolean) {
        // Padding is read once, before the listener is set, so every inset pass adds to the
        // original values instead of to padding already added. Example: a top padding of 8 with a
        // 24 px status bar gives 32 each time, not 56 on a second pass.
        val left = view.paddingLeft
        val initialTop = view.paddingTop
        val right = view.paddingRight
        val initialBottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                left, initialTop + if (top) bars.top else 0,
                right, initialBottom + if (bottom) bars.bottom else 0
            )
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        // Asks for a fresh dispatch so the listener runs even if insets were already applied.
        ViewCompat.requestApplyInsets(view)
    }

    /** The activity the view's context wraps, or null. */
    /** Lets the ClickableSpans in [view]'s text take taps, without a highlight behind them. */
    fun setUp(view: TextView) {
        view.movementMethod = LinkMovementMethod.getInstance()
        view.highlightColor = Color.TRANSPARENT
    }

    /** Clips [view] to rounded corners. */
    fun decorate(view: View) {
        view.outlineProvider = object : ViewOutlineProvider() {
            // The corner radius is a fifth of the width: a 100 px wide view gets 20 px corners.
            override fun getOutline(view: View, outline: Outline) =
                outline.setRoundRect(0, 0, view.width, view.height, view.width / 5f)
        }
        // Without this the outline is only used for shadows and the content is not clipped.
        view.clipToOutline = true
    }

    /**
     * Unwraps ContextWrapper layers until an Activity turns up; a chain that ends without one
     * gives null.
     */
    fun findActivity(view: View): Activity? {
        var context = view.context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }
}

fun View.visible() = ViewUtils.visible(this)

/**
 * show and visible are the same call, as are hide and gone.
 */
fun View.show() = ViewUtils.visible(this)

fun View.gone() = ViewUtils.gone(this)

fun View.hide() = ViewUtils.gone(this)

fun View.invisible() = ViewUtils.invisible(this)

fun View.visibleIf(visible: Boolean) = ViewUtils.setVisible(this, visible)
