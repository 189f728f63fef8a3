package com.valtenix.smooth.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager

object ViewUtils {

    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setHidden(view: View, hidden: Boolean) = setVisible(view, !hidden)

    fun visible(view: View) = setVisible(view, true)

    fun show(view: View) = setVisible(view, true)

    fun gone(view: View) = setVisible(view, false)

    fun hide(view: View) = setVisible(view, false)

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
        if (Build.BOARD == "windows") return 0
        val resourceId: Int = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return context.resources.getDimensionPixelSize(resourceId)
    }

    /** The activity the view's context wraps, or null. */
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

fun View.show() = ViewUtils.show(this)

fun View.gone() = ViewUtils.gone(this)

fun View.hide() = ViewUtils.hide(this)

fun View.invisible() = ViewUtils.invisible(this)

fun View.visibleIf(visible: Boolean) = ViewUtils.setVisible(this, visible)
