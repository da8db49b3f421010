/*
 * Three-argument function that ignores its inputs, never calling the callback.
 */
package app.profile2

class NoOpThreeArgLambda : (String, String, () -> Unit) -> Unit {
    override fun invoke(p1: String, p2: String, p3: () -> Unit) {}
    companion object { val NO_OP = NoOpThreeArgLambda() }
}
