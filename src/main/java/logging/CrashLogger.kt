package logging

import timber.log.Timber

/**
 * Non-fatal crash reports (a message, a key with its value, an exception), written through
 * Timber under the tag "CrashLogger"; no crash-reporting service is bundled.
 */
object CrashLogger {
    private const val TAG = "CrashLogger"

    @JvmStatic fun getInstance(): CrashLogger = this
    @JvmStatic fun get(): CrashLogger = this
    @JvmStatic fun getCrashLogger(): CrashLogger = this

    /** Records [key] = [value] and the exception; without one, the pair is logged. */
    @JvmStatic
    fun logError(key: String?, value: String?, t: Throwable?) {
        val message = if (value == null) key else "$key: $value"
        if (t != null) Timber.tag(TAG).e(t, message) else Timber.tag(TAG).e(message)
    }

    @JvmStatic fun log(key: String?, value: String?, t: Throwable?) = logError(key, value, t)
    @JvmStatic fun logException(key: String?, value: String?, t: Throwable?) = logError(key, value, t)
    @JvmStatic fun logWithKey(key: String?, value: String?, t: Throwable?) = logError(key, value, t)
    @JvmStatic fun logEventError(key: String?, value: String?, t: Throwable?) = logError(key, value, t)
    @JvmStatic fun logEvent(key: String?, value: String?, t: Throwable?) = logError(key, value, t)
    @JvmStatic fun logNonFatal(key: String?, value: String?) = logError(key, value, null)

    /** A breadcrumb message. */
    @JvmStatic fun log(message: String?) = Timber.tag(TAG).i(message)
    @JvmStatic fun logMessage(message: String?) = log(message)
    @JvmStatic fun logMessage(t: Throwable) = recordException(t)
    @JvmStatic fun logCrash(message: String?) = log(message)

    @JvmStatic fun recordException(t: Throwable) = Timber.tag(TAG).e(t)
    @JvmStatic fun record(t: Throwable) = recordException(t)
    @JvmStatic fun logException(t: Throwable) = recordException(t)

    /** The user the following reports belong to. */
    @JvmStatic fun setUserId(id: String?) = Timber.tag(TAG).i("user id: %s", id)

    @JvmStatic fun setCustomKey(key: String?, value: String?) = Timber.tag(TAG).i("%s: %s", key, value)
}
