/*
 * Forwards one suspending profile request to the ApiService given as repository.
 */
package usecase

import app.network.api2.ApiService
import com.caldanix.android.profilerevamp.data.dto.UserModelDto

/** user_profile: the signed-in user's profile. */
class ProfileFetchUseCase(private val repository: ApiService) {
    /**
     * No error handling here, so any exception from the call reaches the caller.
     */
    suspend operator fun invoke(): UserModelDto = repository.getUserProfile()
}
