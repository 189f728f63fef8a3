package com.weldera.ads.google

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The slot for a templated native ad; it stays empty while no ad is delivered.
 */
class TemplateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
