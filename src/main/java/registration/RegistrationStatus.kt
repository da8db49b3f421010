package registration

import com.google.gson.annotations.SerializedName

/** The user's registration for one fixed mock test, as read by the registration screen. */
data class RegistrationStatus(
    @SerializedName("registered") val isRegistered: Boolean = false,
    @SerializedName("registrationId") val registrationId: Int = 0
)
