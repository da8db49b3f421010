/*
 * Sets the semantics description of the receiver to the fixed text "comment", which
 * CommentButtonContent attaches to its label.
 */
package unnamed

object CommentSemanticsSetter : Function1<d3.c0_2, Unit> {
    override fun invoke(receiver: d3.c0_2) {
        SemanticsHelper.setDescription(receiver, "\$this\$semantics", receiver, "comment", receiver)
    }
}
