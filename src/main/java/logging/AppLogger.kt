package logging

import android.util.Log
import timber.log.Timber

/**
 * The app's logger, written through Timber. The app reaches it under several names (tree, log,
 * logger, instance, Default, shared...); they are all this one logger.
 */
object AppLogger : AppLogTree() {
    @JvmField val tree: AppLogTree = this
    @JvmField val log: AppLogTree = this
    @JvmField val logger: AppLogTree = this
    @JvmField val instance: AppLogTree = this
    @JvmField val LOGGER: AppLogTree = this
    @JvmField val Default: AppLogTree = this
    @JvmField val shared: AppLogTree = this
    @JvmField val SdkLogSink: AppLogTree = this
    @JvmField val Printer: AppLogTree = this
}

/** Timber-backed logging calls, under the names the callers use. */
open class AppLogTree {
    /** Sets the tag of the next log call on this thread. */
    fun tag(tag: String?): AppLogTree {
        if (tag != null) Timber.tag(tag)
        return this
    }

    fun setTag(tag: String?): AppLogTree = tag(tag)

    fun writeError(tag: String?): AppLogTree = tag(tag)

    // Debug level.
    fun d(message: Any?, vararg args: Any?) = Timber.d(message?.toString(), *args)
    fun d(t: Throwable?, message: String?, vararg args: Any?) = Timber.d(t, message, *args)
    fun d(t: Throwable?) = Timber.d(t)
    fun log(message: Any?, vararg args: Any?) = d(message, *args)
    fun log(t: Throwable?) = d(t)
    fun debug(message: Any?, vararg args: Any?) = d(message, *args)
    fun logDebug(message: Any?, vararg args: Any?) = d(message, *args)
    fun logFormatted(message: Any?, vararg args: Any?) = d(message, *args)

    // Info and warning levels.
    fun i(message: Any?, vararg args: Any?) = Timber.i(message?.toString(), *args)
    fun info(message: Any?, vararg args: Any?) = i(message, *args)
    fun logInfo(message: Any?, vararg args: Any?) = i(message, *args)
    fun warn(message: Any?, vararg args: Any?) = Timber.w(message?.toString(), *args)

    // Error level.
    fun e(message: Any?, vararg args: Any?) = Timber.e(message?.toString(), *args)
    fun e(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)
    fun e(t: Throwable?) = Timber.e(t)
    fun error(message: Any?, vararg args: Any?) = e(message, *args)
    fun error(t: Throwable?, message: String?, vararg args: Any?) = e(t, message, *args)
    fun error(t: Throwable?) = e(t)
    fun logError(message: Any?, vararg args: Any?) = e(message, *args)
    fun logError(t: Throwable?, message: String?, vararg args: Any?) = e(t, message, *args)
    fun logError(t: Throwable?) = e(t)
    fun logException(t: Throwable?, message: String?, vararg args: Any?) = e(t, message, *args)
    fun logException(t: Throwable?) = e(t)
    fun logThrowable(t: Throwable?, message: String?, vararg args: Any?) = e(t, message, *args)
    fun logThrowable(t: Throwable?) = e(t)
    fun exception(t: Throwable?) = e(t)
    fun errorWithCause(t: Throwable?, message: String?, vararg args: Any?) = e(t, message, *args)

    /**
     * The engagement SDK's form: level 1 error, 2 warn, 3 info, 4 debug, 5 verbose
     * (LogLevels); the message is built only when written.
     */
    fun log(level: Int = 5, throwable: Throwable? = null, message: () -> String) {
        val priority = when (level) {
            1 -> Log.ERROR
            2 -> Log.WARN
            3 -> Log.INFO
            4 -> Log.DEBUG
            else -> Log.VERBOSE
        }
        Timber.log(priority, throwable, message())
    }

    fun e(level: Int = 1, throwable: Throwable? = null, message: () -> String) = log(level, throwable, message)

    fun print(level: Int = 5, throwable: Throwable? = null, message: () -> String) = log(level, throwable, message)

    /**
     * The SDK's calls with defaulted arguments: bit 0 of [mask] defaults the level, bit 1 the
     * throwable; the extra log data is not kept.
     */
    fun log(level: Int, throwable: Throwable?, extra: Any?, message: () -> String, mask: Int) =
        log(if (mask and 1 != 0) 5 else level, if (mask and 2 != 0) null else throwable, message)

    fun print(level: Int, throwable: Throwable?, extra: Any?, message: () -> String, mask: Int) =
        log(level, throwable, extra, message, mask)

    /** As [log] with a mask, for an SDK instance's logger; every instance writes here. */
    fun log(logger: Any?, level: Int, throwable: Throwable?, extra: Any?, message: () -> String, mask: Int) =
        log(level, throwable, extra, message, mask)
}
