/*
 * Pairs a vertical range, from top to bottom, with a linear gradient shader. All three fields are
 * mutable.
 */
package com.valtenix.smooth.widget

import android.graphics.LinearGradient

data class Segment(var top: Float, var bottom: Float, var shader: LinearGradient)
