/*
 * Identifies a student by id, name and avatar.
 */
package app.metadata

/**
 * All three fields are mutable and default to empty strings, not null.
 */
data class StudentMetaData(
    var userId: String = "",
    var userName: String = "",
    var userAvatar: String = ""
)
