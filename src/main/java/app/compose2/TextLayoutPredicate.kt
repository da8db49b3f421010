/*
 * Node predicate: false when z() is null, else requires b and key d3.k_2.h in a.
 */
package app.compose2

object TextLayoutPredicate : Function1<androidx.compose.ui.node.e, Boolean> {
    override operator fun invoke(node: androidx.compose.ui.node.e): Boolean {
        val config = node.z() ?: return false
        return config.b &&
            config.a.containsKey(d3.k_2.h)
    }
}
