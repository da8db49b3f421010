/*
 * Fills the slider section's checkout form from the user details response. SUCCESS writes each
 * non-null field of the user model into its input, while SUCCESS without data and ERROR show a
 * toast. SUCCESS, ERROR and unknown statuses all finish by attaching the pin-code watcher. LOADING
 * shows the loader and INTERNET does nothing.
 */
package com.caldanix.android.activities.ui.pack

import com.caldanix.android.models.UserSuccessModel
import app.utils.AppUtils
import app.core.Resource
import app.core.Resource.Status as ApiStatus

class UserDetailsObserver(private val activity: PackageActivity) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        val message = resource.message
        when (resource.status) {
            ApiStatus.SUCCESS -> {
                activity.hideLoader()
                val userSuccess = resource.data as UserSuccessModel?
                if (userSuccess != null) {
                    activity.binding.sliderSection.run {
                        // A response whose userModel is null leaves every field unchanged and
                        // shows no toast.
                        userSuccess.userModel?.run {
                            userFirstName?.let {
                                etName.setText(it)
                                // The name stays editable only when the stored first name is
                                // shorter than three characters. For example, "Al" can be edited
                                // and "Ann" is locked.
                                etName.isEnabled = it.length < 3
                            }
                            userMobile?.let { etMobile.setText(it) }
                            userEmail?.let { etEmail.setText(it) }
                            address?.let { etFlatNum.setText(it) }
                            area?.let { etArea.setText(it) }
                            landmark?.let { etLandmark.setText(it) }
                            city?.let { etCity.setText(it) }
                            state?.let { etState.setText(it) }
                            pinCode?.let { etPinCode.setText(it) }

                        }
                    }
                } else {
                    AppUtils.showToast(
                        activity,
                        if (message.isNullOrEmpty()) "Something wrong happened, please retry again" else message,
                        1
                    )
                }

                // Attached after the fields are filled, so setting the stored pin code does not
                // fire the watcher.
                activity.attachPinCodeWatcher(activity)
            }
            ApiStatus.ERROR -> {
                activity.hideLoader()
                AppUtils.showToast(
                    activity,
                    if (message.isNullOrEmpty()) "Something wrong happened, please retry again" else message,
                    1
                )
                activity.attachPinCodeWatcher(activity)
            }
            ApiStatus.INTERNET -> Unit
            ApiStatus.LOADING -> {
                activity.showLoader()
            }
            else -> {
                // Unknown statuses behave like ERROR.
                activity.hideLoader()
                AppUtils.showToast(
                    activity,
                    if (message.isNullOrEmpty()) "Something wrong happened, please retry again" else message,
                    1
                )
                activity.attachPinCodeWatcher(activity)
            }
        }
    }
}
