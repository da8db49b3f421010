/*
 * Carries an upload result: an optimized media URL and a moderation-violation flag, both nullable.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MediaUploaderResponse(
    @SerializedName("optimizedMediaUrl")
    val optimizedMediaUrl: String?,
    @SerializedName("isModerationPolicyViolated")
    val isModerationPolicyViolated: Boolean?
)
