package y9

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Asks whether the user may take part in the class (join its stage and chat). */
@Keep
data class RightAttachmentClickListener(
    @SerializedName("channelId") val channelId: String?,
    @SerializedName("userId") val userId: String?
)
