/*
 * Handles one photo-staging response among several that share a latch. On success, the returned
 * uri goes into results at index. On any failure, the exception goes into owner.c at the same
 * index, so the waiter can match each outcome to its photo.
 */
package app.dialog

import com.facebook.FacebookException
import com.facebook.FacebookGraphResponseException
import com.facebook.internal.WebDialog
import graph.GraphRequest
import graph.GraphResponse
import java.util.concurrent.CountDownLatch

class PhotoStagingCallback(
    val results: Array<String?>,
    val index: Int,
    val owner: WebDialog.d_2,
    val latch: CountDownLatch
) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        try {
            val error = response.error
            val message = "Error staging photo."
            if (error != null) {
                val errorMessage = error.errorMessage()
                // Falls back to the generic staging message when the error has none.
                throw FacebookGraphResponseException(response, errorMessage ?: message)
            }
            val jsonObject = response.jsonObject ?: throw FacebookException(message)
            val uri = jsonObject.optString("uri") ?: throw FacebookException(message)
            this.results[this.index] = uri
        } catch (e: Exception) {
            this.owner.c[this.index] = e
        }
        // Counted down outside the try, so a failed response still releases the waiter.
        this.latch.countDown()
    }
}
