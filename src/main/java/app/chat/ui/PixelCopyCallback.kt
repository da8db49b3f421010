/*
 * Adapts a PixelCopy completion callback to a ShareImageAction, handing over the target bitmap
 * once the copy finishes.
 */
package app.chat.ui

import android.graphics.Bitmap
import android.view.PixelCopy
import app.ui2.ShareImageAction

internal class PixelCopyCallback(
    private val bitmapCallback: ShareImageAction,
    private val bitmap: Bitmap
) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        // Failed copies are dropped silently.
        if (copyResult == PixelCopy.SUCCESS) {
            bitmapCallback.invoke(bitmap)
        }
    }
}
