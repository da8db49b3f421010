package com.caldanix.android.bookmark.data.remote

import com.caldanix.android.bookmark.domain.model.BookmarkListRequestModel
import com.caldanix.android.bookmark.domain.model.BookmarkRequestModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The user's bookmarked feed posts and quizzes, on the bookmarks service. */
interface BookmarkApi {
    /** Adds (isActive) or removes the bookmark of one content id. */
    @POST("bookmarks/api/v1/feed/bookmark")
    fun updateBookmark(@Body request: BookmarkRequestModel): Call<BookmarkResponseModel>

    /** A page of the bookmarks of the types asked for (all when none), newest first. */
    @POST("bookmarks/api/v1/feed/bookmarks")
    fun bookmarks(@Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int, @Body request: BookmarkListRequestModel): Call<BookmarkListDto>

    /** The feed types the user has bookmarks of. */
    @GET("bookmarks/api/v1/feed/bookmarkTypes")
    fun bookmarkTypes(): Call<BookmarkFilterResponseModel>
}
