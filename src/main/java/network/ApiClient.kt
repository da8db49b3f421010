package network

import app.core.getBaseUrl
import com.caldanix.android.connections.ApiService
import retrofit2.Retrofit

/**
 * Builds the first API (connections.ApiService) on the same Retrofit set-up as app.api2.ApiClient,
 * so its base URLs follow the backend.url setting too. Each call builds a new service.
 */
object ApiClient {

    @JvmStatic
    fun getClient(baseUrl: String): Retrofit = app.api2.ApiClient.buildRetrofit(baseUrl)

    @JvmStatic
    fun getRetrofit(addEnKey: Boolean, isPost: Boolean): Retrofit =
        app.api2.ApiClient.buildRetrofit(getBaseUrl(), addEnKey, isPost)

    @JvmStatic
    fun getService(): ApiService = getRetrofit(false, false).create(ApiService::class.java)

    @JvmStatic
    fun getApiService(): ApiService = getService()

    @JvmStatic
    fun getInstance(): ApiService = getService()

    @JvmStatic
    fun getApi(): ApiService = getService()
}
