package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import tq.b_2

/**
 * The list is nullable, so callers must handle responses carrying no bookmark data.
 */
@Keep
data class BookmarksResponse(
    @b_2("data")
    val bookmarksDataList: List<BookmarksData>?,
) : BaseResponse()
