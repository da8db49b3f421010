package app.core

import com.caldanix.android.app.AppController
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The one setting for every server address: the system property backend.url. The start command
 * and the tests set it to this machine (http://127.0.0.1:<port>/); unset, the code's own hosts
 * stand.
 */
const val BACKEND_URL_PROPERTY = "backend.url"

/**
 * [url] with its scheme, host and port taken from the backend.url setting when that is set. The
 * path stays, so each server keeps its own routes on the one replacement.
 */
fun hostUrl(url: String): String {
    val local = System.getProperty(BACKEND_URL_PROPERTY)?.toHttpUrl() ?: return url
    return url.toHttpUrl().newBuilder().scheme(local.scheme).host(local.host).port(local.port).build().toString()
}

/** The live class chat socket: the backend.chat.url setting when set, else [url]. */
fun chatSocketUrl(url: String): String = System.getProperty("backend.chat.url") ?: url

/**
 * The environment picked in the environment dialog: 1 production, 2 and 4 development, 3 staging;
 * -1 when none was picked or the application has not started.
 */
fun getCurrentEnv(): Int = runCatching { AppController.getInstance().getPreferences().selectedEnv }.getOrDefault(-1)

/** The environment's name as the screens report it to Flutter. */
fun getEnvName(): String = when (getCurrentEnv()) {
    2, 4 -> "Dev"
    3 -> "Staging"
    else -> "Production"
}

/** The environment id of a name from getEnvName, as Flutter sends it back. */
fun getEnvIdByName(name: String): Int = when (name) {
    "Dev" -> 2
    "Staging" -> 3
    else -> 1
}

/** The app API (the v4 endpoints) of the current environment. */
fun getBaseUrl(): String = hostUrl(
    when (getCurrentEnv()) {
        2, 4 -> "https://dev-test.api-server.example/api/v4/"
        3 -> "https://staging-test.api-server.example/api/v4/"
        else -> "https://www.api-server.example/api/v4/"
    }
)

/** The root of the same host, under which the *-ws services sit. */
fun getBackendUrl(): String = getBaseUrl().toHttpUrl().resolve("/")!!.toString()

/** The key the app sends as admin token; a placeholder, as the key is not in the code. */
fun getApiKey(): String = "YOUR_API_KEY"
