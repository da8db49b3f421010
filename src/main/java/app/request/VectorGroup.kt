/*
 * Holds one immutable group node of a vector image: a transform (rotation about a pivot, scale,
 * translation), a clip path and ordered child nodes. Two groups are equal only when every field
 * matches, with children compared as lists, and hashCode mixes the same fields so that equal
 * groups share a hash. Iterating a group yields its direct children in order.
 */
package app.request

internal class VectorGroup(
    val name: String,
    val rotate: Float,
    val pivotX: Float,
    val pivotY: Float,
    val scaleX: Float,
    val scaleY: Float,
    val translationX: Float,
    val translationY: Float,
    val clipPathData: List<PathNode>,
    val children: List<VectorNode>
) : VectorNode(), Iterable<VectorNode> {
    /**
     * The default group applies an identity transform, with scale 1 on both axes, zero rotation,
     * pivot and translation, an empty clip path and no children.
     */
    internal constructor() : this(
        "", 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, EmptyNodeList.emptyPath,
        emptyList()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other == null || other !is VectorGroup)
            return false
        if (name != other.name ||
            rotate != other.rotate ||
            pivotX != other.pivotX ||
            pivotY != other.pivotY ||
            scaleX != other.scaleX ||
            scaleY != other.scaleY ||
            translationX != other.translationX ||
            translationY != other.translationY ||
            clipPathData != other.clipPathData
        ) return false

        return children == other.children
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + rotate.hashCode()
        result = 31 * result + pivotX.hashCode()
        result = 31 * result + pivotY.hashCode()
        result = 31 * result + scaleX.hashCode()
        result = 31 * result + scaleY.hashCode()
        result = 31 * result + translationX.hashCode()
        result = 31 * result + translationY.hashCode()
        result = 31 * result + clipPathData.hashCode()
        result = 31 * result + children.hashCode()
        return result
    }

    override fun iterator(): Iterator<VectorNode> {
        // The wrapper forwards only hasNext and next, so callers get a plain Iterator whatever the
        // list itself returns.
        class ChildIterator(group: VectorGroup): Iterator<VectorNode> {
            val iterator = group.children.iterator()
            override fun hasNext(): Boolean = iterator.hasNext()
            override fun next(): VectorNode = iterator.next()
        }
        return ChildIterator(this)
    }
}
