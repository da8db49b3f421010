package unnamed

import kotlin.Unit
import kotlin.jvm.functions.Function1

// Semantics block for the comment time element.
object SemanticsBlock : Function1<d3.c0_2, Unit> {
    override fun invoke(it: d3.c0_2) {
        // Sets the commentTime semantics property on the receiver.
        SemanticsSupport.setProperty(it, "\$this\$semantics", it, "commentTime", it)
    }
}
