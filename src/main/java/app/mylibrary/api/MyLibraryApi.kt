/*
 * Retrofit interface for the library endpoints. The two form-encoded POSTs return a Call that the
 * caller must execute or enqueue. The suspending GET returns the full Response, so the caller can
 * read the HTTP status before reading the wrapped VideoStatusResponse.
 */
package app.mylibrary.api

import com.caldanix.android.domain.model.JavaApiResponse
import com.google.gson.JsonObject
import com.caldanix.android.mylibrary.domain.model.MyLibrarySuccessModel
import com.caldanix.android.mylibrary.domain.model.VideoStatusResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface MyLibraryApi {
    @POST("get_my_library")
    @FormUrlEncoded
    fun getMyLibrary(
        @Field("api_token")
        token: String,
        @Field("user_id")
        userId: Int
    ): Call<MyLibrarySuccessModel>

    /**
     * The endpoint also takes an action code next to the course id, so the server may do more than
     * delete.
     */
    @POST("delete_free_course")
    @FormUrlEncoded
    fun deleteFreeCourse(
        @Field("api_token")
        token: String,
        @Field("user_id")
        userId: Int,
        @Field("course_id")
        courseId: Int,
        @Field("action")
        action: Int
    ):Call<JsonObject>

    @GET("app-consumption-ws/api/v3/video/status/list")
    suspend fun getVideoStatusList(
        @QueryMap
        queryMap: Map<String, @JvmSuppressWildcards Any?>
    ): Response<JavaApiResponse<VideoStatusResponse>>

}
