package app.compose2

import java.text.BreakIterator

/**
 * Text iterator backed by a [BreakIterator]. Seeks forwards or backwards
 * until boundaries are located.
 *
 * OOV Behavior:
 * Boundary conditions for ranges are [0, length). This means that the
 * return value for previousRange and next Range is always in this range. Specifically,
 * previousRange(x) = [start, end) where [start, end) is in [0, length)
 *
 * offset = -1 is the same as passing in 0.
 * previousRange(<=0) returns null
 * nextRange(>=length) returns null
 */
class BreakIteratorTextIterator() : BreakIteratorBase() {

  /**
   * Must be set before updateText or either search is called.
   */
  lateinit var impl: BreakIterator

  /** Previous is search backwards. */
  override fun previousRange(offset: Int): IntArray? {
    val textLength = text.length
    if (textLength <= 0) {
      return null
    }
    if (offset <= 0) {
      return null
    }

    // Clamp offset to endpoint.
    val adjustedOffset = if (offset <= textLength) offset else textLength

    var start = adjustedOffset
    // The clamp keeps isBoundary within the text; an offset between boundaries steps back to the
    // nearest one.
    while (!impl.isBoundary(start)) {
      start = impl.preceding(start)
      if (start == BreakIterator.DONE) {
        return null
      }
    }
    // The result is [end, start); with word breaks in "hello world", offset 11 gives [6, 11).
    val end = impl.preceding(start)
    if (end == BreakIterator.DONE) {
      return null
    }
    return rangeOf(end, start)
  }

  /** Next is search forwards. */
  override fun nextRange(offset: Int): IntArray? {
    val textLength = text.length
    if (textLength <= 0) {
      return null
    }
    if (offset >= textLength) {
      return null
    }

    // A negative offset is the same as offset = 0.
    val adjustedOffset = if (offset < 0) 0 else offset

    var start = adjustedOffset
    while (!impl.isBoundary(start)) {
      start = impl.following(start)
      if (start == BreakIterator.DONE) {
        return null
      }
    }
    // The result is [start, end); with word breaks in "hello world", offset 0 gives [0, 5).
    val end = impl.following(start)
    if (end == BreakIterator.DONE) {
      return null
    }
    return rangeOf(start, end)
  }

  fun updateText(text: String) {
    this.text = text
    // Both must change together, since impl finds the boundaries while text.length bounds the
    // offsets.
    impl.setText(text)
  }

  companion object {
    @JvmField
    var instance: BreakIteratorTextIterator? = null
  }
}
