package y9

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Asks whether the class's chat is on for the user. */
@Keep
data class ChatEnabledRequest(
    @SerializedName("channelId") val channelId: String?,
    @SerializedName("userId") val userId: String?
)
