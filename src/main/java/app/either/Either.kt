package app.either

/**
 * Represents a value of one of two possible types, held either by [Left] or by [Right].
 */
sealed class Either<out L, out R> {

    /**
     * Represents that the function returned [L]. This is a data class implementation
     * of [Either]
     */
    data class Left<L>(val a: L) : Either<L, Nothing>()

    /**
     * Represents that the function returned [R]. This is a data class implementation
     * of [Either]
     */
    data class Right<R>(val b: R) : Either<Nothing, R>()
}
