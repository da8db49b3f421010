package app.mocktest.api

import app.mocktest.model.FixedMockTestListApiResponse
import app.mocktest.model.FixedMockTestRegistrationResponse
import app.mocktest.model.FixedMockTestStatusApiResponse
import app.mocktest.model.RegistrationInfoApiResponse
import com.caldanix.android.fixedmocktestseries.domain.model.EmailUpdateApiResponse
import com.caldanix.android.fixedmocktestseries.domain.model.FixedMockTestApiResponse
import com.caldanix.android.fixedmocktestseries.domain.model.PageCount
import com.caldanix.android.fixedmocktestseries.domain.model.TestStatusRequestModel
import com.caldanix.android.fixedmocktestseries.domain.model.UserEmailId
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Fixed-time mock test calls. Each returns the raw Response; FixedMockTestRepositoryImpl checks
 * the HTTP status and the body's own flag.
 */
interface FixedMockTestApiService {

    /** One page of fixed mock tests; the map holds "mappingId" when the list is for one test. */
    @POST("fixed-mock-tests")
    suspend fun fetchFixedMockTests(
        @Body pageCount: PageCount,
        @QueryMap params: Map<String, Int>
    ): Response<FixedMockTestApiResponse<FixedMockTestListApiResponse>>

    @POST("fixed-mock-tests/status")
    suspend fun fetchTestStatus(@Body request: TestStatusRequestModel): Response<FixedMockTestStatusApiResponse>

    @POST("fixed-mock-tests/info/{id}")
    suspend fun fetchMockTestResult(
        @Path("id") testId: Int,
        @Header("token") apiToken: String?
    ): Response<RegistrationInfoApiResponse>

    /** Registers the user for the test and answers its title and time window. */
    @POST("fixed-mock-tests/register/{id}")
    suspend fun fetchMockTestDetails(
        @Path("id") testId: Int
    ): Response<FixedMockTestApiResponse<FixedMockTestRegistrationResponse>>

    @POST("fixed-mock-tests/email")
    suspend fun updateEmail(@Body email: UserEmailId): Response<EmailUpdateApiResponse>
}
