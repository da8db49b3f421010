/*
 * Turns each profile Resource emitted by the view model's flow into screen state and form texts.
 * LOADING and the two failure statuses write the screen state and the model's loading flag.
 * SUCCESS only lowers loading and fills the model, leaving the state as it was, so the form stays
 * shown. Any other status is ignored.
 */
package com.caldanix.android.profilerevamp.ui

import androidx.compose.runtime.MutableState

import com.caldanix.android.app.AppController
import com.caldanix.android.profilerevamp.data.dto.UserModelDto

import kotlinx.coroutines.flow.FlowCollector

import app.core.Resource
import app.core.Resource.Status as ResourceStatus

class ProfileStateCollector(
    private val activity: ProfileRevampActivity,
    private val state: MutableState<ResourceStatus>
) : FlowCollector<Resource<*>> {

    override suspend fun emit(value: Resource<*>) {
        when (value.status) {
            ResourceStatus.LOADING -> {
                state.value = ResourceStatus.LOADING
                activity.viewModel.setLoading(true)
            }

            ResourceStatus.SUCCESS -> {
                activity.viewModel.setLoading(false)
                // When data is null, every field is left as it was.
                val resultData = value.data as UserModelDto?
                resultData?.let { user ->
                    val prefs = AppController.getInstance().getPreferences()
                    // The image path is stored under key_profile_pic and committed before the
                    // fields are copied.
                    prefs.editor.putString("key_profile_pic", user.profileImage)
                    prefs.editor.commit()
                    // Every text is trimmed and a null becomes "", so the form's texts are never
                    // null.
                    activity.viewModel.apply {
                        updateUserModel(user)
                        nameText = user.userFirstName?.trim() ?: ""
                        emailText = user.userEmail?.trim() ?: ""
                        // The mobile always gets the +91- prefix. For example, " 12345 " becomes
                        // "+91-12345", and a null number gives "+91-".
                        mobileText = buildString {
                            append("+91-")
                            append(user.userMobile?.trim() ?: "")
                        }
                        addressText = user.address?.trim() ?: ""
                        pincodeText = user.pinCode?.trim() ?: ""
                        cityText = user.city?.trim() ?: ""
                        stateText = user.state?.trim() ?: ""
                        areaText = user.area?.trim() ?: ""
                        landmarkText = user.landmark?.trim() ?: ""
                        // A missing image gives "", which ProfileImageSection treats as no URL; it
                        // then falls back to the picked image or the default drawable.
                        photoUrl.value = user.profileImage?.trim() ?: ""
                    }
                }
            }

            // Both failure statuses switch the screen to renderState, and its binder picks the
            // texts.
            ResourceStatus.ERROR -> {
                activity.viewModel.setLoading(false)
                state.value = ResourceStatus.ERROR
            }

            ResourceStatus.INTERNET -> {
                activity.viewModel.setLoading(false)
                state.value = ResourceStatus.INTERNET
            }

            else -> {}
        }
    }
}
