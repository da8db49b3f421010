package library.usecase

import app.repository.CourseRepository

/**
 * Only stores the CourseRepository and exposes no members.
 */
class RepositoryHolder(
    private val repository: CourseRepository
)
