/*
 * Semantics callback that passes its receiver to AudioAttributesBundleCreator.applySemantics with
 * the tag "commentPinnedByMentor", through one shared companion instance.
 */
package unnamed

class CommentPinnedByMentorSemantics : Function1<d3.c0_2, Unit> {
    override fun invoke(semantics: d3.c0_2) {
        AudioAttributesBundleCreator.applySemantics(semantics, "\$this\$semantics", semantics, "commentPinnedByMentor", semantics)
    }

    companion object {
        val instance: CommentPinnedByMentorSemantics = CommentPinnedByMentorSemantics()
    }
}
