/*
 * Declares an exception with a fixed message for view hierarchy traversal failure.
 */
package app.error

class TraversalException : Exception("View hierarchy traversal failed.")
