package app.profile2

import app.core.Resource
import com.caldanix.android.profilerevamp.ui.ProfileEditViewModel

/**
 * Like emitFlow, but into verifyOtpEvents.
 */
suspend fun ProfileEditViewModel.emitState(value: Resource<*>) =
    _verifyOtpEvents.emit(value)
