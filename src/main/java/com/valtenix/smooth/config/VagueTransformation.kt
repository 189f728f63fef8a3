/*
 * Blurs an image for Glide. After the inherited center crop, it shrinks the result to half size
 * and runs three box-blur passes over the ARGB pixels, each horizontal then vertical, which
 * together approximate a Gaussian blur. The blurred half-size bitmap is returned in place of the
 * crop. The cache key, equals and hashCode make every instance interchangeable, so Glide can reuse
 * cached results.
 */
package com.valtenix.smooth.config

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import java.security.MessageDigest
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.math.sqrt

class VagueTransformation : CenterCrop() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val workingBitmap = super.transform(pool, toTransform, outWidth, outHeight)
        // Blur at half resolution
        var source = Bitmap.createScaledBitmap(
            workingBitmap,
            Math.max(1, (workingBitmap.width / 2f).roundToInt()),
            Math.max(1, (workingBitmap.height / 2f).roundToInt()),
            true
        )
        // The crop goes back to the pool only when it is neither the input nor the scaled bitmap,
        // since either of those is still in use.
        if (workingBitmap != toTransform && workingBitmap != source) pool.put(workingBitmap)
        // setPixels needs a mutable ARGB_8888 bitmap, and the caller's input must not be
        // overwritten, so every other case is copied first; the old bitmap is recycled only if
        // nothing else refers to it.
        if (source == toTransform || !source.isMutable || source.config != Bitmap.Config.ARGB_8888) {
            val mut = source.copy(Bitmap.Config.ARGB_8888, true)
            if (source != toTransform && source != workingBitmap) source.recycle()
            source = mut
        }

        // Three-pass box blur approximating a Gaussian, working in the ARGB domain
        val bitmapWidth = source.width
        val bitmapHeight = source.height
        val pixels = IntArray(bitmapWidth * bitmapHeight)
        val temp = IntArray(bitmapWidth * bitmapHeight)
        source.getPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight)

        // Box sizes for the given sigma, split over r passes
        val rsum = 25 * 0.4 + 0.6
        val r = 3
        val wholeN = 12 * rsum * rsum
        var idealFilterSize = floor(sqrt(wholeN / r + 1)).toInt()
        if (idealFilterSize % 2 == 0) idealFilterSize--
        val idealStart = (wholeN - r * idealFilterSize * idealFilterSize
                                - 4*r*idealFilterSize - 3*r) / (-4*idealFilterSize - 4)
        val remainder = idealStart.roundToInt()
        val filterSize2 = idealFilterSize + 2
        // The first remainder passes use the odd width and the rest use width + 2; each is stored
        // as a radius.
        val filterSizes = IntArray(r) { i ->
            val filterSize = if (i < remainder) idealFilterSize else filterSize2
            (filterSize - 1) / 2
        }
        for (i in 0 until r) {
            val radius = filterSizes[i]
            val divN = radius * 2 + 1

            // The horizontal pass reads pixels and writes temp. The sum starts over the window
            // centred on x = 0, with out-of-range indices clamped to the edge pixel, then slides
            // one column at a time by adding the pixel entering on the right and dropping the one
            // leaving on the left.
            for (y in 0 until bitmapHeight) {
                val rowIdx = y * bitmapWidth
                var rS = 0
                var gS = 0
                var bS = 0
                var aS = 0
                for (offset in -radius..radius) {
                    val argb = pixels[rowIdx + offset.coerceIn(0, bitmapWidth - 1)]
                    // ushr keeps alpha in 0..255 instead of sign-extending it; a channel sum is at
                    // most 255 × divN, well inside Int.
                    aS += (argb ushr 24)
                    rS += (argb shr 16) and 0xFF
                    gS += (argb shr 8) and 0xFF
                    bS += argb and 0xFF
                }
                for (x in 0 until bitmapWidth) {
                    temp[rowIdx + x] =
                        (aS / divN shl 24) or (rS / divN shl 16) or (gS / divN shl 8) or (bS / divN)
                    val addArgb = pixels[(x + radius + 1).coerceIn(0, bitmapWidth - 1) + rowIdx]
                    aS += (addArgb ushr 24)
                    rS += (addArgb shr 16) and 0xFF
                    gS += (addArgb shr 8) and 0xFF
                    bS += addArgb and 0xFF
                    val subArgb = pixels[(x - radius).coerceIn(0, bitmapWidth - 1) + rowIdx]
                    aS -= (subArgb ushr 24)
                    rS -= (subArgb shr 16) and 0xFF
                    gS -= (subArgb shr 8) and 0xFF
                    bS -= subArgb and 0xFF
                }
            }
            // The vertical pass reads temp and writes back into pixels, so each pass's output
            // becomes the next pass's input.
            for (x in 0 until bitmapWidth) {
                var rS = 0
                var gS = 0
                var bS = 0
                var aS = 0
                for (offset in -radius..radius) {
                    val argb = temp[x + offset.coerceIn(0, bitmapHeight - 1) * bitmapWidth]
                    aS += (argb ushr 24)
                    rS += (argb shr 16) and 0xFF
                    gS += (argb shr 8) and 0xFF
                    bS += argb and 0xFF
                }
                for (y in 0 until bitmapHeight) {
                    pixels[x + y * bitmapWidth] =
                        (aS / divN shl 24) or (rS / divN shl 16) or (gS / divN shl 8) or (bS / divN)
                    val addArgb = temp[x + (y + radius + 1).coerceIn(0, bitmapHeight - 1) * bitmapWidth]
                    aS += (addArgb ushr 24)
                    rS += (addArgb shr 16) and 0xFF
                    gS += (addArgb shr 8) and 0xFF
                    bS += addArgb and 0xFF
                    val subArgb = temp[x + (y - radius).coerceIn(0, bitmapHeight - 1) * bitmapWidth]
                    aS -= (subArgb ushr 24)
                    rS -= (subArgb shr 16) and 0xFF
                    gS -= (subArgb shr 8) and 0xFF
                    bS -= subArgb and 0xFF
                }
            }
        }

        source.setPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight)
        return source
    }

    /**
     * Glide keys disk-cached results by these bytes, so this string has to change whenever the
     * blur's output changes, or older blurred images are reused.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        val id = "com.valtenix.smooth.config.VagueTransformation.v2-25-" + 2.0f
        messageDigest.update(id.toByteArray(Key.CHARSET))
    }

    /**
     * Every instance is equal and shares one constant hash, matching equals.
     */
    override fun equals(other: Any?): Boolean = other is VagueTransformation
    override fun hashCode(): Int {
        return (2.0f).hashCode() + 1144352590
    }
}
