/*
 * Wraps the camera capture intent as an activity result contract: the caller passes a target Uri,
 * the camera writes the photo there, and the result pairs success with that same Uri.
 */
package app.feed.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult

class CapturePhotoContract : ActivityResultContract<Uri, Pair<Boolean, Uri?>>() {

    var outputUri: Uri? = null

    override fun createIntent(context: Context, input: Uri): Intent {
        // The Uri is stored here because parseResult does not read the returned intent and hands
        // back this value instead.
        outputUri = input
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, input)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Boolean, Uri?> {
        val isSuccess = resultCode == Activity.RESULT_OK
        return isSuccess to outputUri
    }

    override fun getSynchronousResult(
        context: Context,
        input: Uri
    ): SynchronousResult<Pair<Boolean, Uri?>>? = null
}
