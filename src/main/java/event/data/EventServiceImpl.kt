package event.data

import android.content.Context
import app.analytics2.AnalyticsEvent
import com.cynerix.event.core.db.Adda247EventDatabase
import com.cynerix.event.core.retrofit.model.EventRequest
import com.cynerix.event.core.retrofit.model.EventResponse
import event.client.EventClient
import event.client.EventClientHolder
import dao.EventDao

/**
 * Implements the event service over a local database DAO and a network client, and creates each
 * one lazily on first use. Reads and updates go to the database. Requests go to one of three
 * client endpoints, chosen by the package name of the running app.
 */
class EventServiceImpl(val appContext: Context) : EventService {


    /**
     * The database is opened only when a DAO call first needs it.
     */
    private val databaseLazy: Lazy<EventDao> = lazy {
        Adda247EventDatabase.getInstance(appContext).eventDao()
    }

    /**
     * The holder's instance is read once, on first use, and reused after that.
     */
    private val clientLazy: Lazy<EventClient> = lazy {
        EventClientHolder.instance
    }

    override suspend fun fetchItems(chatID: Int): List<AnalyticsEvent> {
        return databaseLazy.value.fetchItems(chatID)
    }

    override suspend fun sendRequest(eventRequest: EventRequest): retrofit2.Response<EventResponse> {

        // The request endpoint depends on which application is running
        return if (appContext.packageName.equals("org.example.primary")) {
            clientLazy.value.sendMainAppRequest(eventRequest = eventRequest)
        } else if (appContext.packageName.equals("org.example.secondary")) {
            clientLazy.value.sendSecondaryAppRequest(eventRequest)
        } else {
            // Any package other than the two named ones uses the default endpoint.
            clientLazy.value.sendDefaultRequest(eventRequest)
        }


    }


    override suspend fun updateItems(pollId: Int, optionID: Int): Any {
        databaseLazy.value.updateItems(pollId, optionID)
        // The result is always Unit, so the declared Any carries no data.
        return Unit
    }

    /**
     * This method is not on the interface, so callers that hold an EventService cannot reach it
     * without a cast.
     */
    suspend fun insertEvent(event: AnalyticsEvent) {
        databaseLazy.value.insertEvents(event)
    }

}
