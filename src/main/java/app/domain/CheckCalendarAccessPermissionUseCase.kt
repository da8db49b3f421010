package app.domain

import app.sync.library.LibraryRepositoryImpl

/**
 * Holds the library repository whose preferences tell whether calendar access was allowed.
 */
class CheckCalendarAccessPermissionUseCase(repo: LibraryRepositoryImpl) {
    val repository: LibraryRepositoryImpl = repo
}
