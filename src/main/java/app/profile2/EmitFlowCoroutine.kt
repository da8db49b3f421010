/*
 * Pushes a Resource into the view model's _otpRequestEvents, suspending until its emit returns.
 */
package app.profile2

import app.core.Resource
import com.caldanix.android.profilerevamp.ui.ProfileEditViewModel

suspend fun ProfileEditViewModel.emitFlow(value: Resource<*>) =
    _otpRequestEvents.emit(value as Resource<Unit?>)
