/*
 * Holds an option's number, response count, answer flag and percentage under Gson's named JSON
 * keys, plus unannotated fields for its letter position, whether the current user selected it, and
 * a user avatar and name.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

@Serializable
@Keep
data class OptionsModel(
    @SerializedName("optionNumber") var optionNumber: Int,
    @SerializedName("responseCount") var responseCount: Int,
    @SerializedName("answer") var answer: Boolean = false,
    @SerializedName("responsePercentage") var responsePercentage: Float?,
    var alphabetIndex: Int = 0,
    var isSelectedByCurrentUser: Boolean = false,
    var userAvatar: String? = null,
    var userName: String? = null,
) {
    /**
     * alphabetIndex must stay within 0..25: index 0 gives "a" and 2 gives "c", while any other
     * value makes the lookup throw.
     */
    val optionAlphabet: String
        get() = "abcdefghijklmnopqrstuvwxyz"[alphabetIndex].toString()

    val isUserAvatarIsEmptyOrNull: Boolean
        get() = userAvatar.isNullOrEmpty()
}
