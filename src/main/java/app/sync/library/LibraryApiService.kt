package app.sync.library

import app.transaction.OrderStatus
import app.transaction.TransactionPage
import com.caldanix.android.domain.model.AppApiResponse
import com.caldanix.android.fixedmocktestseries.domain.model.FixedMockTestApiResponse
import com.caldanix.android.mylibrary.domain.model.MyLibraryCourseModel
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * LibraryRepositoryImpl's calls: the user's order statuses and the orders of one status by page (app
 * API), and one course of the user's library (content service, which knows the user by its token).
 */
interface LibraryApiService {
    @FormUrlEncoded
    @POST("order_status_list")
    suspend fun getSubjects(
        @Field("user_id") userId: Int,
        @Field("api_token") apiToken: String?,
    ): Response<AppApiResponse<List<OrderStatus>>>

    @FormUrlEncoded
    @POST("user_transactions")
    suspend fun getCourses(
        @Field("order_status_id") subjectId: Int,
        @Field("user_id") userId: Int,
        @Field("api_token") apiToken: String?,
        @Field("page") page: Int,
    ): Response<AppApiResponse<TransactionPage>>

    @GET("app-content-ws/api/v1/library/course")
    suspend fun getCourseDetail(
        @Query("courseId") courseId: Int,
        @Query("languageId") languageId: Int,
    ): Response<FixedMockTestApiResponse<MyLibraryCourseModel>>
}
