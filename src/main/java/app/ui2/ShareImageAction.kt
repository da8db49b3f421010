/*
 * Shares a bitmap through the system chooser. Invoking the action saves the bitmap to the device
 * image store, under a title with spaces replaced by underscores, and sends the returned content
 * URI in an ACTION_SEND intent. Any exception along the way is logged and shown as a short toast
 * instead of being propagated to the caller.
 */
package app.ui2

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.Fragment
import java.io.ByteArrayOutputStream
import common.ChatConstants
import app.resources.StringIds

class ShareImageAction(private val fragment: ShareFragment) : ((Bitmap) -> Unit) {
    override fun invoke(bitmap: Bitmap) {
        shareImage(fragment, bitmap)
    }

    private fun shareImage(fragment: Fragment, bitmap: Bitmap) {
        try {
            val bytes = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
            // insertImage returns null when saving fails. Assigning that null to the non-null
            // String throws, which sends control to the catch block.
            val path: String = MediaStore.Images.Media.insertImage(
                fragment.context?.contentResolver,
                bitmap, ChatConstants.info.name.replace(" ", "_"),
                null
            )
            val imageUri: Uri = Uri.parse(path)
            val share = Intent(Intent.ACTION_SEND)
            share.type = "image/*"
            share.putExtra(Intent.EXTRA_STREAM, imageUri)
            fragment.context?.startActivity(Intent.createChooser(share, fragment.getString(StringIds.share_with)))
        } catch (e: Exception) {
            Log.e("Error on sharing", "$e ")
            Toast.makeText(fragment.context, "App not Installed", Toast.LENGTH_SHORT).show()
        }
    }
}
