package app.api2

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.core.getBackendUrl
import app.core.getBaseUrl
import app.core.hostUrl
import com.caldanix.android.app.AppController
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the app API services the screens call. Every base URL goes through hostUrl, so the
 * backend.url setting points them all at one server. Each call builds a new service.
 */
object ApiClient {

    /**
     * A Retrofit on [baseUrl] that parses JSON with Gson and logs failed calls. addEnKey and isPost
     * are taken as the callers pass them; the code gives them no other meaning.
     */
    @JvmStatic
    @JvmOverloads
    fun buildRetrofit(baseUrl: String, addEnKey: Boolean = false, isPost: Boolean = false, businessName: String? = null): Retrofit {
        val client = OkHttpClient.Builder()
        // The header set (business name, jwt token) goes on the services built for one business.
        if (businessName != null) client.addInterceptor(HeaderInterceptor(businessName))
        // The plain services' calls carry the session in jwt-token too, as the header set does (the test-series list knows its user by it).
        else client.addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("jwt-token", AppController.getInstance().getPreferences().getJwtToken() ?: "").build())
        }
        client.addInterceptor(CurlLoggingInterceptor())
        return Retrofit.Builder()
            .baseUrl(hostUrl(baseUrl))
            .client(client.build())
            // Callbacks on the main thread, as Retrofit delivers them on Android (its JVM default runs them on OkHttp's threads).
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    @JvmStatic
    @JvmOverloads
    fun getClient(baseUrl: String, addEnKey: Boolean = false, isPost: Boolean = false): Retrofit =
        buildRetrofit(baseUrl, addEnKey, isPost)

    @JvmStatic
    fun getClient(): ApiService = getService()

    @JvmStatic
    fun getRetrofit(addEnKey: Boolean, isPost: Boolean): Retrofit = buildRetrofit(getBaseUrl(), addEnKey, isPost)

    @JvmStatic
    fun getService(): ApiService = buildRetrofit(getBaseUrl()).create(ApiService::class.java)

    @JvmStatic
    fun service(): ApiService = getService()

    @JvmStatic
    fun get(): ApiService = getService()

    @JvmStatic
    fun getApi(): ApiService = getService()

    @JvmStatic
    fun getApiService(): ApiService = getService()

    @JvmStatic
    fun getInstance(): ApiService = getService()

    @JvmStatic
    fun getDefaultClient(): ApiService = getService()

    @JvmStatic
    fun getV2(): ApiService = getService()

    /** The *-ws services (pdf and watch-time tracking) on the host root. */
    @JvmStatic
    fun getTrackingApi(): ApiService = buildRetrofit(getBackendUrl()).create(ApiService::class.java)

    /** The service of one business (the rating flows pass theirs), sent in the business-name header. */
    @JvmStatic
    fun getApi(context: Context, businessName: String): ApiService =
        buildRetrofit(getBackendUrl(), businessName = businessName).create(ApiService::class.java)
}
