/*
 * Gson-decoded result of a media upload, carrying original and optimized URLs and a media type,
 * each possibly null.
 */
package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class UploadMediaResponse(
    @SerializedName("originalMediaUrl") val originalMediaUrl: String?,
    @SerializedName("optimizedMediaUrl") val optimizedMediaUrl: String?,
    @SerializedName("mediaType") val mediaType: String?
)
