/*
 * Gson-decoded user profile; with no no-arg constructor, Gson skips the defaults, so a missing
 * firstName, id or role stays null and legacyId stays 0.
 */
package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserData(
    @SerializedName("firstName") var firstName: String,
    @SerializedName("lastName") var lastName: String?,
    @SerializedName("profileImage") val profileImage: String?,
    @SerializedName("id") var id: String,
    @SerializedName("legacyId") var legacyId: Int = 0,
    @SerializedName("role") var role: String = "",
)
