package ui.constraint

import java.util.ArrayList

import v2.w0_2

import app.compose2.u1_2
import app.compose2.x1_2

class ConstraintLayoutScope : ConstraintLayoutBaseScope() {
    inner class HelpersHolder

    class ConstrainModifier(
        val ref: BookmarkDialogAction,
        val constrainBlock: ConstrainScope.() -> Unit
    ) : x1_2(u1_2.a_5), w0_2 {
        override fun x3.c_2.o() = ConstrainedRef(
            ref,
            constrainBlock
        )

        /**
         * Only the lambda is compared. Modifiers with different refs but the same constrainBlock
         * are equal.
         */
        override fun equals(other: Any?): Boolean = constrainBlock == (other as? ConstrainModifier)?.constrainBlock

        /**
         * Matches equals by hashing only constrainBlock.
         */
        override fun hashCode(): Int = constrainBlock.hashCode()
    }

    companion object {
        /**
         * Use this method to associate a reference to a composable and to set the constraints for that reference.
         */
        @JvmStatic
        fun androidx.compose.ui.e.constrainAs(
            ref: BookmarkDialogAction,
            constrainBlock: ConstrainScope.() -> Unit
        ): androidx.compose.ui.e {
            return this.n(ConstrainModifier(ref, constrainBlock))
        }
    }

    /**
     * Get a helper interface to add guidelines, barriers chains and groups
     */
    fun getHelpers(): HelpersHolder =
        helpers ?: HelpersHolder().also { helpers = it }

    var refCount = 0
    val refs = ArrayList<BookmarkDialogAction>()
    var helpers: HelpersHolder? = null

    /**
     * After reset, existing refs are returned again in the same order. A new ref is built with
     * refCount after the increment. The first call reads index 0, and when that is empty it
     * creates BookmarkDialogAction(1).
     */
    fun createRef() =
        refs.getOrNull(refCount++) ?: BookmarkDialogAction(refCount).also {
        refs.add(it)
    }

    /**
     * refs and helpers are kept, so later createRef calls reuse the same references.
     */
    fun reset() {
        //Reset references for reuse
        tasks.clear()
        helperId = startHelperId
        helpersHashCode = 0
        refCount = 0
    }
}
