package com.weldera.ads.pangle

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The slot for the native ad at the top of a page; it stays empty while no ad is delivered.
 */
class TopNativeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
