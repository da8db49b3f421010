package com.caldanix.android.models.response

import android.os.Parcelable
import json.JsonKey
import kotlinx.parcelize.Parcelize

@Parcelize
data class Language(
    @JsonKey("language_id") val langId:Int,
    @JsonKey("language_name") val languageName:String
) : Parcelable
