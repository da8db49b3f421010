/*
 * Parcelize generates the Parcelable code, so a parsed language can travel in Intent or Bundle
 * extras.
 */
package com.caldanix.android.models.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Language(
    @SerializedName("language_id") val langId:Int,
    @SerializedName("language_name") val languageName:String
) : Parcelable
