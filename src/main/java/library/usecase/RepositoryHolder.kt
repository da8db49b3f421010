package library.usecase

import app.repository.CourseRepository

/**
 * Holds the CourseRepository, which caches a course's content details.
 */
class RepositoryHolder(
    val repository: CourseRepository
)
