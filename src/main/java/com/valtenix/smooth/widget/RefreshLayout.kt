package com.valtenix.smooth.widget

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Wraps the page content. State 0 shows a spinner, 1 the content and 2 a retry text; tapping the
 * retry text goes back to state 0 and asks the listener to load again.
 */
class RefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    fun interface OnRefreshListener {
        fun onRefresh()
    }

    var state = 1
        private set
    var onRefreshListener: OnRefreshListener? = null

    private val progressView = ProgressBar(context).apply { visibility = GONE }
    private val errorView = TextView(context).apply {
        text = "\u21bb"
        textSize = 32f
        gravity = Gravity.CENTER
        visibility = GONE
        setOnClickListener {
            val listener = onRefreshListener ?: return@setOnClickListener
            changeState(0)
            listener.onRefresh()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        addView(progressView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(errorView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        changeState(state)
    }

    fun changeState(state: Int) {
        this.state = state
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = when (child) {
                progressView -> if (state == 0) VISIBLE else GONE
                errorView -> if (state == 2) VISIBLE else GONE
                else -> if (state == 2) INVISIBLE else VISIBLE
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState()).also { it.state = state }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) return super.onRestoreInstanceState(state)
        super.onRestoreInstanceState(state.superState)
        changeState(state.state)
    }

    class SavedState : View.BaseSavedState {
        @JvmField
        var state = 0

        constructor(parcel: Parcel) : super(parcel)
        constructor(superState: Parcelable?) : super(superState)

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(state)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<*> = RefreshSavedStateCreator()
        }
    }
}
