/*
 * Three POST calls send the same EventRequest body to different collector paths and return the raw
 * Retrofit Response. A non-2xx status therefore comes back as a value to inspect rather than as an
 * exception.
 */
package event.client

import com.cynerix.event.core.retrofit.model.EventRequest
import com.cynerix.event.core.retrofit.model.EventResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The event collector: one batch of tracked events a call, per app. */
interface EventClient {

    @POST("events/primary")
    suspend fun sendMainAppRequest(@Body eventRequest: EventRequest): Response<EventResponse>

    @POST("events/secondary")
    suspend fun sendSecondaryAppRequest(@Body eventRequest: EventRequest): Response<EventResponse>

    @POST("events")
    suspend fun sendDefaultRequest(@Body eventRequest: EventRequest): Response<EventResponse>
}
