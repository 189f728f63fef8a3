/*
 * Searches a stream for the byte position of a target time, doing one step per call.
 * setSearchTarget creates the search state from the provider's floor and ceiling. readSeekResult
 * is then called repeatedly: it skips to the current target, asks the searcher to classify what it
 * reads, narrows low or high and recomputes the target. Through resultAt it reports whether
 * reading can continue in place (0) or the caller must reposition to the PositionHolder's value
 * (1).
 */
package app.extractor

import ads.InternalAdRequestEventEmitter
import dramerex.TraceMetaSet
import androidx.media3.common.PositionHolder
import util.Assertions

abstract class TimestampSeeker {
    @JvmField
    val timestampProvider: Any

    @JvmField
    val minSeekRange: Int

    @JvmField
    val extractorOutput: Any

    @JvmField
    var currentSearch: Any? = null

    constructor(requestId: String, epochTimeSeconds: Int, traceMetaSet: TraceMetaSet, internalAdRequestEventEmitter: InternalAdRequestEventEmitter) {
        timestampProvider = requestId
        minSeekRange = epochTimeSeconds
        extractorOutput = traceMetaSet
        currentSearch = internalAdRequestEventEmitter
    }

    /**
     * Wraps the converter and range values in the provider that setSearchTarget later reads;
     * currentSearch stays null until a target is set.
     */
    constructor(converter: TimestampConverter, searcher: TimestampSearcher, timeUs: Long, endTimeUs: Long, sampleOffset: Long, durationUs: Long, laceCount: Long, minSeekRange: Int) {
        extractorOutput = searcher
        this.minSeekRange = minSeekRange
        timestampProvider = TimestampProvider(converter, timeUs, endTimeUs, sampleOffset, durationUs, laceCount)
    }

    /**
     * Needs a search created by setSearchTarget, since currentSearch goes through checkNotNull.
     * The searcher is released on every path that ends the search, but not on the early return
     * that asks for a seek.
     */
    fun readSeekResult(input: ExtractorInput, position: PositionHolder): Int {
        var position2: Long
        var searcher: TimestampSearcher
        while (true) {
            val currentSearch = Assertions.checkNotNull(this.currentSearch as TimestampSearch?)
            val low: Long = currentSearch.low
            val high: Long = currentSearch.high
            position2 = currentSearch.target
            searcher = extractorOutput as TimestampSearcher
            // Stops once the bounds are close enough and settles on low; for example, low 1000 and
            // high 1400 with minSeekRange 500 gives 400 <= 500, so the result is 1000.
            if (high - low <= minSeekRange) {
                this.currentSearch = null
                searcher.release()
                return resultAt(input, low, position)
            }
            // A target behind the input or more than 262144 bytes ahead is not reached by
            // skipping. The caller is asked to seek there instead, and because the search is kept,
            // the next call resumes from it.
            val BYTES_FROM_EOF = position2 - input.position
            if (BYTES_FROM_EOF < 0 || BYTES_FROM_EOF > 262144) {
                return resultAt(input, position2, position)
            }
            input.skipFully(BYTES_FROM_EOF.toInt())
            // Clears the peek length so the searcher begins peeking at the position just reached.
            input.peekBufferLength = 0
            val timestampSearchResult: TimestampSearchResult = searcher.search(input, currentSearch.bucket)
            val i: Int = timestampSearchResult.type
            // Type -3 leaves the loop and seeks to the current target. Types -2 and -1 narrow the
            // bounds and loop again, 0 ends the search at the returned time value, and any other
            // type throws.
            if (i == -3) {
                break
            }
            val position3: Long = timestampSearchResult.position
            val timeUs: Long = timestampSearchResult.timeUs
            if (i == -2) {
                // The result lies before the target: raise the lower bound.
                currentSearch.floorTime = position3
                currentSearch.low = timeUs
                currentSearch.target = TimestampSearch.calculateTarget(
                    currentSearch.bucket, position3, currentSearch.ceilingTime,
                    timeUs, currentSearch.high, currentSearch.approxBytesPerFrame
                )
            } else if (i != -1) {
                if (i != 0) {
                    throw IllegalStateException("Invalid case")
                }
                // Here timeUs is used as a byte position; skipping to it when it is 0 to 262144
                // bytes ahead lets resultAt return 0 without a seek.
                val BYTES_FROM_EOF2 = timeUs - input.position
                if (BYTES_FROM_EOF2 >= 0 && BYTES_FROM_EOF2 <= 262144) {
                    input.skipFully(BYTES_FROM_EOF2.toInt())
                }
                this.currentSearch = null
                searcher.release()
                return resultAt(input, timeUs, position)
            } else {
                // The result lies after the target: lower the upper bound.
                currentSearch.ceilingTime = position3
                currentSearch.high = timeUs
                currentSearch.target = TimestampSearch.calculateTarget(
                    currentSearch.bucket, currentSearch.floorTime, position3,
                    currentSearch.low, timeUs, currentSearch.approxBytesPerFrame
                )
            }
        }
        // Reached only through type -3, with position2 still holding the last computed target.
        this.currentSearch = null
        searcher.release()
        return resultAt(input, position2, position)
    }

    /**
     * Does nothing if a search for the same time is already running, so repeated calls keep the
     * narrowed bounds. Otherwise it restarts from the provider's full range with the converted
     * target.
     */
    fun setSearchTarget(timeUs: Long) {
        val currentSearch = currentSearch as TimestampSearch?
        if (currentSearch != null && currentSearch.timeUs == timeUs) {
            return
        }
        val provider = timestampProvider as TimestampProvider
        val target = provider.converter.convert(timeUs)
        this.currentSearch = TimestampSearch(
            timeUs, target, provider.floorTime, provider.ceilingTime,
            provider.floorPosition, provider.ceilingPosition
        )
    }

    companion object {
        /**
         * For example, a position of 5000 with input at 5000 returns 0; with input at 4000 it
         * stores 5000 in the holder and returns 1.
         */
        @JvmStatic
        fun resultAt(input: ExtractorInput, position: Long, positionHolder: PositionHolder): Int {
            return if (position == input.position) {
                0
            } else {
                positionHolder.position = position
                1
            }
        }
    }
}
