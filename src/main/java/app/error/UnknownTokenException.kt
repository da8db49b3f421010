/*
 * Declares an exception that keeps the token and module, and formats both in toString.
 */
package app.error

class UnknownTokenException(message: String?, val token: String, val module: String) : Exception(message) {

    override fun toString(): String {
        return "Unknown SkPicture token '$token' in module '$module'."
    }
}
