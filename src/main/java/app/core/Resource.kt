package app.core

/**
 * A value with its loading state (loading, success, error, no internet) and a message to show.
 */
data class Resource<out T>(
    @JvmField val status: Status,
    @JvmField val data: T? = null,
    @JvmField val message: String? = null,
) {
    /** Java callers switch on the ordinal: keep this order. */
    enum class Status { SUCCESS, ERROR, LOADING, INTERNET }

    companion object {
        @JvmField val factory = this
        @JvmField val Factory = this
        @JvmField val ApiResultFactory = this

        @JvmStatic fun <T> success(data: T? = null, msg: String? = null): Resource<T> = Resource(Status.SUCCESS, data, msg)

        @JvmStatic fun <T> loading(data: T? = null): Resource<T> = Resource(Status.LOADING, data, null)

        @JvmStatic fun <T> initial(): Resource<T> = loading()

        @JvmStatic fun <T> error(msg: String?): Resource<T> = Resource(Status.ERROR, null, msg)

        @JvmStatic fun <T> error(data: T?, msg: String?): Resource<T> = Resource(Status.ERROR, data, msg)

        @JvmStatic fun <T> errorWithModel(data: T? = null, msg: String? = null): Resource<T> = Resource(Status.ERROR, data, msg)

        @JvmStatic fun <T> failure(data: T?, msg: String?): Resource<T> = error(data, msg)

        @JvmStatic fun <T> fail(data: T?, msg: String?): Resource<T> = error(data, msg)

        @JvmStatic fun <T> internet(msg: String? = null): Resource<T> = Resource(Status.INTERNET, null, msg)

        @JvmStatic fun <T> internetError(msg: String? = null): Resource<T> = internet(msg)

        @JvmStatic fun <T> noInternet(): Resource<T> = internet()

        /** The same state as [current], holding [data]; a success when there is none. */
        @JvmStatic fun <T> withData(current: Resource<*>?, data: T?): Resource<T> =
            Resource(current?.status ?: Status.SUCCESS, data, current?.message)
    }
}
