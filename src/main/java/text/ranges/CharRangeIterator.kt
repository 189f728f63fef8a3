/*
 * Yields chars from start toward endInclusive by step, stopping once the end value is returned, so
 * 'a' to 'c' by 1 gives a, b, c.
 */
package text.ranges

class CharRangeIterator(start: Char, endInclusive: Char, private val step: Int) : Iterator<Char> {
  private val end = endInclusive.code
  private var hasMore = if (step > 0) start <= endInclusive else start >= endInclusive
  private var nextValue = if (hasMore) start.code else end

  override fun hasNext() = hasMore

  override fun next(): Char {
    val value = nextValue
    if (value == end) {
      if (!hasMore) throw NoSuchElementException()
      hasMore = false
    }
    else {
      nextValue += step
    }
    return value.toChar()
  }
}
