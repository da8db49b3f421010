/*
 * Declares the event operations: reading stored analytics events for a chat id, updating items by
 * poll and option id, and sending an event request that returns a Retrofit response. The nested
 * provider builds one shared implementation the first time it is asked for one.
 */
package event.data

import android.content.Context
import app.analytics2.AnalyticsEvent
import com.cynerix.event.core.retrofit.model.EventRequest
import com.cynerix.event.core.retrofit.model.EventResponse
import retrofit2.Response

interface EventService {

    suspend fun fetchItems(chatID: Int): List<AnalyticsEvent>

    suspend fun updateItems(pollId: Int, optionID: Int): Any

    suspend fun sendRequest(eventRequest: EventRequest): Response<EventResponse>


    class EventServiceProvider {
        companion object {
            val FACTORY = EventServiceProvider()

            /**
             * Volatile, so a thread that skips the lock sees a fully built instance.
             */
            @Volatile
            private var sharedInstance: EventServiceImpl? = null
        }

        fun get(context: Context): EventService {
            var instance = sharedInstance
            if (instance == null) {
                // The second read inside the lock stops two threads that both saw null from each
                // building an instance.
                synchronized(this) {
                    instance = sharedInstance
                    if (instance == null) {
                        instance = EventServiceImpl(context)
                        sharedInstance = instance
                    }
                }
            }
            // The context from the first call is the one kept, and later contexts are ignored.
            return instance!!
        }
    }
}
