package usecase

import app.network.api2.ApiService
import com.google.gson.JsonObject

/** update_user_profile: the name and address fields, with an optional new photo. */
class ProfileUpdateUseCase(private val repository: ApiService) {
    suspend operator fun invoke(
        firstName: String,
        address: String,
        city: String,
        state: String,
        pinCode: String,
        landmark: String,
        area: String,
        imagePath: String?,
    ): JsonObject = repository.submitForm(firstName, address, city, state, pinCode, landmark, area, imagePath)
}
