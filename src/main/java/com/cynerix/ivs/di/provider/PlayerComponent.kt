package com.cynerix.ivs.di.provider

import android.content.Context
import androidx.room.Room
import app.chat.ui.AnalyticsConstants
import app.chat.socket.ChatSession
import app.core.hostUrl
import app.network4.ApiServices
import app.network4.DvrApiService
import app.network4.IvsApiService
import app.network4.LeaderBoardApiService
import app.network4.RenleRelApiService
import chat.repository.ChatRepository
import com.cynerix.ivs.db.IVSDatabase
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Provider

/**
 * The live class player's dependencies: its repository on the class's services (the servers named
 * in [AnalyticsConstants.authCred] when it is asked for, each call with the user's token) and its
 * telemetry database.
 */
class PlayerComponent(context: Context, private val client: OkHttpClient) {
    private val database by lazy {
        Room.databaseBuilder(context.applicationContext, IVSDatabase::class.java, "IvsDatabase")
            .fallbackToDestructiveMigration().fallbackToDestructiveMigrationOnDowngrade().build()
    }

    val ivsDatabaseProvider = Provider<IVSDatabase> { database }

    val repositoryProvider = Provider {
        val cred = AnalyticsConstants.authCred
        val authed = client.newBuilder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("jwt-token", cred.authToken).build())
        }.build()
        ChatRepository(
            ApiServices(
                service(authed, cred.adminBaseUrl, IvsApiService::class.java),
                service(authed, cred.renleRelApiUrl, RenleRelApiService::class.java),
                service(authed, cred.leaderBoardUrl, LeaderBoardApiService::class.java),
                service(authed, cred.dvrUrl, DvrApiService::class.java)
            )
        )
    }

    /** The live chat's session: its own socket, on the same services as [repositoryProvider]. */
    val chatSessionProvider = Provider {
        ChatSession(app.chat.socket.ChatRepository(), repositoryProvider.get().networkClient)
    }

    private fun <T> service(client: OkHttpClient, baseUrl: String, type: Class<T>): T =
        Retrofit.Builder().baseUrl(hostUrl(baseUrl)).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(type)
}
