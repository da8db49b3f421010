/*
 * Semantics block that applies the "commentInputBox" test tag to its receiver.
 */
package unnamed

import semantics.SemanticsReceiver

val commentInputSemantics: (SemanticsReceiver) -> Unit = {
    AudioAttributesBundleCreator.applyTestTag(it, "\$this\$semantics", it, "commentInputBox", it)
}
