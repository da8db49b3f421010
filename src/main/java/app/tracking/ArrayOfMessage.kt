/*
 * Supplies a fixed log prefix for the isArrayOf check, appending no values.
 */
package app.tracking

internal object ArrayOfMessage: Function0<String> {
     override fun invoke(): String {
    return "Core_DataUtils isArrayOf() : "
}
}
