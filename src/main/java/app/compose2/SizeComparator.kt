package app.compose2

import semantics.SemanticsNode
import semantics.SemanticsProperties

/** Compares two nodes by the float value stored in their configuration under [SemanticsProperties.TraversalIndex]. */
internal val SizeComparator: (SemanticsNode, SemanticsNode) -> Int = { first, second ->
    first.config.getOrElse(SemanticsProperties.TraversalIndex) { 0f }
        .compareTo(second.config.getOrElse(SemanticsProperties.TraversalIndex) { 0f })
}
