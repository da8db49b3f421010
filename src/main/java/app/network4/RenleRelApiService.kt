package app.network4

import com.cynerix.ivs.chat.repository.models.BookmarksResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The live class API (AuthCred.renleRelApiUrl): a class's bookmarks, by the app it is asked from. */
interface RenleRelApiService {
    @GET("app-content-ws/api/v1/liveclass/bookmarks")
    suspend fun getBookmarks(@Query("channelId") streamId: String?): Response<BookmarksResponse>

    @GET("app-content-ws/api/v1/liveclass/bookmarks/alternate")
    suspend fun getAlternateBookmarks(@Query("channelId") streamId: String?): Response<BookmarksResponse>

    @GET("app-content-ws/api/v1/liveclass/bookmarks/secondary")
    suspend fun getSecondaryBookmarks(@Query("channelId") streamId: String?): Response<BookmarksResponse>
}
