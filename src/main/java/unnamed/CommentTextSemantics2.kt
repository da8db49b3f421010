/*
 * Semantics callback that passes its receiver to AudioAttributesBundleCreator.applySemantics with
 * the tag "commentText", via one shared instance.
 */
package unnamed

class CommentTextSemantics2 : Function1<d3.c0_2, Unit> {
    override fun invoke(semantics: d3.c0_2) {
        AudioAttributesBundleCreator.applySemantics(semantics, "\$this\$semantics", semantics, "commentText", semantics)
    }

    companion object {
        val instance: CommentTextSemantics2 = CommentTextSemantics2()
    }
}
