/*
 * Gson model whose "data" JSON field becomes a nullable list of bookmark entries, extending
 * BaseResponse.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BookmarksResponse(
    @SerializedName("data")
    val bookmarksDataList: List<BookmarksData>?,
) : BaseResponse()
