/*
 * Retrofit declarations for two course endpoints: a GET fetching add-on detail for a course and
 * add-on pair, and a form-encoded POST sending an action code for a course on an order initiate
 * record.
 */
package app.course.api

import com.caldanix.android.alsalor.domain.model.AddOnDetail
import com.caldanix.android.models.response.GeneralResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AddOnCourseApi {

    @GET("addon_course_detail")
    suspend fun addOnCourseDetail(
        @Query("course_id") courseId: Int,
        @Query("addon_course_id") addOnCourseId: Int
    ): Response<GeneralResponse<AddOnDetail>>

    /**
     * Body type Any means no typed payload is expected; callers read the Response status.
     */
    @FormUrlEncoded
    @POST("update_order_initiate_course")
    suspend fun updateOrderInitiateCourse(
        @Field("order_initiate_id") orderInitiateId: Int,
        @Field("course_id") courseId: Int,
        @Field("action") action: Int
    ): Response<GeneralResponse<Any>>
}
