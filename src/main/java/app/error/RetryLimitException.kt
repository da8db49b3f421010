/*
 * Declares an exception with a fixed message about exceeding the retry limit.
 */
package app.error

class RetryLimitException : Exception("Worker has surpassed the retrial limit!")
