package app.compose2

/**
 * Base class for text iterators.
 *
 * "Range" means a text range and "offset" a strict index. Thus, "[0, 5)" represents
 * text range {0, 1, 2, 3, 4}. It is the responsibility of this iterator to guarantee
 * that start <= end.
 */
abstract class BreakIteratorBase() : BookmarkDialogAction {

    /** The current text. */
    lateinit var text: String

    /**
     * Shared buffer: every successful rangeOf returns this same array, so copy results that must
     * outlive the next call.
     */
    private val range = IntArray(2)

    /**
     * Empty or negative ranges give null; ordering is left to callers.
     */
    fun rangeOf(start: Int, end: Int): IntArray? {
        if (start < 0 || end < 0 || start == end) {
            return null
        }
        range[0] = start
        range[1] = end
        return range
    }
}
