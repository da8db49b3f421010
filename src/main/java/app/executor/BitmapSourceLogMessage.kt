/*
 * invoke() always returns the fixed loadImage text for a Bitmap source.
 */
package app.executor

internal object BitmapSourceLogMessage : Function0<Any> {
    override fun invoke() = "InApp_8.6.0_Utils loadImage () : src is Bitmap"
}
