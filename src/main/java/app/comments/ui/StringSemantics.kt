/*
 * Calls d3.y_2.g with the constructor's key, then d3.z.a, on each received editProcessor.
 */
package app.comments.ui

class StringSemantics(private val key: String) : Function1<d3.c0_2, Unit> {

    public override fun invoke(editProcessor: d3.c0_2) {
        d3.y_2.g(
            editProcessor,
            key
        )
        d3.z.a(editProcessor)
    }
}
