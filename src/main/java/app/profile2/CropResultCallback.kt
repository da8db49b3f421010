/*
 * Handles the crop screen's result: a successful crop updates the profile view model, and a failed
 * one shows a toast on the activity.
 */
package app.profile2

import android.content.Context
import app.content.util.FileUtils
import app.utils.AppUtils
import com.canhub.cropper.CropImageView
import com.caldanix.android.profilerevamp.ui.ProfileRevampActivity
import com.caldanix.android.profilerevamp.ui.ProfileViewModel

class CropResultCallback(
    val activity: ProfileRevampActivity,
    val model: ProfileViewModel,
    val context: Context
) : (CropImageView.CropResult) -> Unit {
    override fun invoke(result: CropImageView.CropResult) {
        if (result.error == null) {
            // With no error but a null uriContent, nothing changes and no toast is shown.
            result.uriContent?.let { uri ->
                model.photoUrl.value = uri
                // Clearing errorMessage drops any earlier error once a new photo is set.
                model.errorMessage.value = ""
                model.currentUserId =
                    FileUtils.getFilePathFromUri(context, uri)
            }
        } else {
            AppUtils.showToast(
                activity,
                result.error?.message ?: "Image cannot be loaded",
                0
            )
        }
    }
}
