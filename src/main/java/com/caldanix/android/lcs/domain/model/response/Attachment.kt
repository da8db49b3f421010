package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import tq.JsonKey

@Keep
data class Attachment constructor(
    @JsonKey("attachmentLink")
    val attachmentLink: String?
)
