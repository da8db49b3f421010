/*
 * Gson response carrying nullable class metadata under the data key and nullable stage metadata.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StreamingResponse(
    @SerializedName("data")
    val classMetaData: ClassMetaData?,
    @SerializedName("stageData")
    val stageData: StageMetaData?
) : BaseResponse()
