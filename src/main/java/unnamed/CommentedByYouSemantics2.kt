/*
 * Semantics callback taking a nullable receiver and passing it to
 * AudioAttributesBundleCreator.applySemantics with the tag "commentedByYou", via one shared
 * instance.
 */
package unnamed

class CommentedByYouSemantics : Function1<d3.c0_2?, Unit> {
    override fun invoke(semantics: d3.c0_2?) {
        AudioAttributesBundleCreator.applySemantics(semantics, "\$this\$semantics", semantics, "commentedByYou", semantics)
    }

    companion object {
        val instance: CommentedByYouSemantics = CommentedByYouSemantics()
    }
}
