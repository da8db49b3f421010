package app.domain

import app.sync.library.LibraryRepositoryImpl

/**
 * Holds the library repository whose preferences tell whether a user is logged in.
 */
class CheckUserLoggedInUseCase(repo: LibraryRepositoryImpl) {
    val repository: LibraryRepositoryImpl = repo
}
