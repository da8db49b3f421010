package app.either

/**
 * Performs the given action on the value of [Either.Left] if the current Either holds a [Either.Left].
 */
@Suppress("UNCHECKED_CAST")
inline fun <L, R> Either<L, R>.onLeft(fn: (L) -> Unit) {
    // The unchecked cast holds by covariance: a Left inside Either<L, R> carries an L.
    if (this is Either.Left<*>) fn.invoke(a as L)
}

/**
 * Performs the given action on the value of [Either.Right] if the current Either holds a [Either.Right].
 */
@Suppress("UNCHECKED_CAST")
inline fun <L, R> Either<L, R>.onRight(fn: (R) -> Unit) {
    if (this is Either.Right<*>) fn(b as R)
}
