/*
 * Declares Retrofit suspend endpoints for live-class schedules and tabs, with paths relative to
 * the client's base URL. Each returns a raw Response, so callers must check the HTTP status and
 * body themselves.
 */
package liveclass

import com.caldanix.android.models.response.GeneralResponse
import com.caldanix.android.mylibrary.liveclass.domain.model.LiveClassUpcomingOrPreviousSchedule
import com.caldanix.android.mylibrary.liveclass.domain.model.RenleRelModel
import com.caldanix.android.mylibrary.liveclass.domain.model.RenleRelTab
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface LiveClassApi {
    @GET("app-content-ws/api/v1/schedule/getSchedule")
    suspend fun getSchedule(
        @Query("courseId") courseId: Int,
    ): Response<GeneralResponse<List<RenleRelModel>>>

    /**
     * Retrofit leaves null query values out of the URL, so a null pageSize or dateSortOrder is
     * simply not sent.
     */
    @GET("app-content-ws/api/v1/schedule/getUpcomingOrPreviousSchedule")
    suspend fun getUpcomingOrPreviousSchedule(
        @Query("courseId") courseId: Int,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int?,
        @Query("classType") classType: Int,
        @Query("dateSortOrder") dateSortOrder: Int?,
    ): Response<LiveClassUpcomingOrPreviousSchedule>

    @GET("app-content-ws/api/v1/schedule/getLiveClassTabs")
    suspend fun getLiveClassTabs(): Response<GeneralResponse<List<RenleRelTab>>>

}
