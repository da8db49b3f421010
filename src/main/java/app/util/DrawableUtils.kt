package app.util

/** Helpers for nested lists such as the course directory. */
object DrawableUtils {

    /** Every item of [items], each followed by all of its descendants through [children], depth first. */
    @JvmStatic
    fun <T> flattenBy(items: List<T>, children: (T) -> List<T>?): List<T> {
        val out = ArrayList<T>()
        fun visit(list: List<T>) {
            for (item in list) {
                out.add(item)
                children(item)?.let(::visit)
            }
        }
        visit(items)
        return out
    }
}
