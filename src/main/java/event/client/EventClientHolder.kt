package event.client

import app.core.hostUrl
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object EventClientHolder {

    /** The collector's client, built on first use against the backend.url setting when set. */
    val instance: EventClient by lazy {
        Retrofit.Builder()
            .baseUrl(hostUrl("https://events.api-server.example/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(EventClient::class.java)
    }
}
