/*
 * Takes a picked image URI and starts the crop screen for it through the held launcher, using
 * default CropImageOptions.
 */
package app.profile2

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView

class CropRequestLauncher(val cropLauncher: ManagedActivityResultLauncher<CropImageContractOptions, CropImageView.CropResult>) :
    (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        // A null URI launches nothing.
        uri?.let { imageUri ->
            val cropOptions = CropImageOptions()
            cropLauncher.launch(
                CropImageContractOptions(imageUri, cropOptions)
            )
        }
    }
}
