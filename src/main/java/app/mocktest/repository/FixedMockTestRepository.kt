/*
 * Suspend contract that gives callers decoded, non-null fixed mock test models instead of raw HTTP
 * responses, so status checks belong to the implementation.
 */
package app.mocktest.repository

import app.mocktest.model.FixedMockTestListApiResponse
import app.mocktest.model.FixedMockTestRegistrationResponse
import app.mocktest.model.FixedMockTestStatus
import app.mocktest.model.MockTestDetails
import com.caldanix.android.fixedmocktestseries.domain.model.EmailUpdateApiResponse
import com.caldanix.android.fixedmocktestseries.domain.model.PageCount

/** Fixed mock test data: the list, a test's status and information, registration and e-mail. */
interface FixedMockTestRepository {
    /**
     * The mapping id is a required Int here, although the service's query map may leave it out
     * when the list is not for one test.
     */
    suspend fun getFixedMockTest(pageCount: PageCount, mappingId: Int): FixedMockTestListApiResponse
    suspend fun getTestStatus(testId: Int): FixedMockTestStatus
    suspend fun getMockTestResult(testId: Int): MockTestDetails
    suspend fun getMockTestDetails(testId: Int): FixedMockTestRegistrationResponse
    suspend fun updateEmail(email: String): EmailUpdateApiResponse
}
