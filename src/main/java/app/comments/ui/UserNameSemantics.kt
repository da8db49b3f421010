/*
 * Stateless singleton that passes its argument and the fixed "userName" string to applySemantics.
 */
package app.comments.ui

object UserNameSemantics : Function1<d3.c0_2, Unit> {

    override fun invoke(editProcessor: d3.c0_2) {
        unnamed.AudioAttributesBundleCreator.applySemantics(editProcessor, "\$this\$semantics", editProcessor, "userName", editProcessor)
    }
}
