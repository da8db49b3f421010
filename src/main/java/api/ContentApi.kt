package api

import com.caldanix.android.database.entity.VideoWatchData
import com.caldanix.android.models.course_data.CourseDataResponse
import com.caldanix.android.models.totalWatchTime.TotalWatchTimeReq
import network.ApiSuccess
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Lesson content and watch data for VideoRepoImpl: the content call on the app API, the uploads
 * on the host's *-ws services. The app's key goes in the token header, as in ApiService.
 */
interface ContentApi {

    /** A course's content directory in one language (the same data as ApiService.getCourseContentView). */
    @GET("get_course_content_view")
    suspend fun getCourseContent(
        @Header("token") token: String,
        @Query("course_id") courseId: Int,
        @Query("language_id") languageId: Int,
    ): Response<CourseDataResponse>

    /** Adds the watch time of several lessons, one entry a video. */
    @POST("user-analytics-ws/v1/mongo/save/video/status/bulk")
    suspend fun uploadWatchTime(
        @Header("token") token: String,
        @Body body: List<TotalWatchTimeReq>,
    ): Response<ApiSuccess<Any>>

    /** The watch records kept offline, in one body (as JavaApiService.updateVideoWatchedStatusBulk). */
    @POST("app-consumption-ws/api/v2/video/status/bulk")
    suspend fun uploadVideoWatchData(@Body body: List<@JvmSuppressWildcards VideoWatchData>): Response<ApiSuccess<Any>>

    /** Adds the watch time of one lesson (as ApiService.saveVideoWatchTime). */
    @POST("user-analytics-ws/v1/mongo/save/video/status")
    suspend fun updateTotalWatchTime(
        @Header("token") token: String,
        @Body body: TotalWatchTimeReq,
    ): Response<ApiSuccess<Any>>
}
