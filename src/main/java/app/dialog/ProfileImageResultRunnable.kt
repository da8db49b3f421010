/*
 * Wraps the request, error, success flag and bitmap into a ProfileImageResult. It passes that
 * result, with the listener's outer this$0, to ProfilePictureView.a. The listener must be a
 * ProfilePictureView.b, or the cast throws.
 */
package app.dialog

import android.graphics.Bitmap
import com.facebook.login.widget.ProfilePictureView

class ProfileImageResultRunnable(
    val request: ProfileImageRequest,
    val error: Exception?,
    val succeeded: Boolean,
    val bitmap: Bitmap?,
    val listener: ProfileImageRequest.ProfileImageListener
) : Runnable {
    override fun run() {
        val obj = ProfileImageResult(
            this.request,
            this.error,
            this.succeeded,
            this.bitmap
        )
        ProfilePictureView.a((this.listener as ProfilePictureView.b).`this$0`, obj)
    }
}
