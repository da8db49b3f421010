package models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Who is checked into a class's chat: the user's name, id, email and avatar, and the class. */
@Keep
data class SendMessageParams(
    @SerializedName("username") val userName: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("scheduledId") val scheduledId: String,
    @SerializedName("email") val email: String,
    @SerializedName("avatar") val avatar: String,
)
