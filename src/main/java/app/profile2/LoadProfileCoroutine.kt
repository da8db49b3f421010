/*
 * Loads a profile by id by passing the id straight to pincodeFetchUseCase.
 */
package app.profile2

import com.caldanix.android.profilerevamp.ui.ProfileViewModel

suspend fun ProfileViewModel.loadProfile(profileId: Int) = pincodeFetchUseCase(profileId)
