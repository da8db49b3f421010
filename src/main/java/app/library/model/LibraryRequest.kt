package app.library.model

/**
 * A library call's fields: the api token and user id, and for a removal the course and action.
 */
data class LibraryRequest(val studentId: String, val epoch: Int, val type: Int, val filter: Int)
