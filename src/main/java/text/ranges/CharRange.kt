/*
 * Defines an inclusive character range that is empty when first exceeds last; all empty ranges are
 * equal and share one hash.
 */
package text.ranges

/**
 * A range of values of type [Char].
 */
class CharRange(
  start: Char,
  endInclusive: Char,
) : CharProgression(start, endInclusive) {

  fun isEmpty(): Boolean = first > last

  override fun equals(other: Any?): Boolean =
      other is CharRange && (isEmpty() && other.isEmpty() || first == other.first && last == other.last)

  override fun hashCode(): Int =
      if (isEmpty())
        -1
      else
        31 * first.code + last.code

  override fun toString(): String = "$first..$last"

  companion object {

    init {
      CharRange(1.toChar(), 0.toChar())
    }
  }
}
