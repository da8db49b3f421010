package ui.constraint

/**
 * A reference for a composable that applies the constraints when decoupled DSL is used.
 * @param ref reference to apply the constraints to
 * @param constrain Lambda with the constraints to be applied to the composable
 */
class ConstrainedRef(
    val ref: BookmarkDialogAction,
    val constrain: ConstrainScope.() -> Unit
) : v2.s_2 {
    val layoutId: Any? = ref.a

    override fun equals(other: Any?): Boolean {
        if (other !is ConstrainedRef) return false
        // Equal refs need the same ref.a and the same constrain lambda instance.
        return this.ref.a == other.ref.a && this.constrain == other.constrain
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal objects hash alike.
        var result = ref.a.hashCode()
        result = 31 * result + constrain.hashCode()
        return result
    }

    override fun v0(): Any? = layoutId
}
