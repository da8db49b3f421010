/*
 * Reads the latest ApiCache through the repository's cacheDao and wraps it in a Right. No Left is
 * built here, and a null from getLatest comes back as Right(null).
 */
package library.usecase

import usecase.UseCase
import app.downloads.model.ApiCache
import app.either.Either
import app.library.sync.LibraryDataSource
import app.library.sync.LibrarySyncRepository
import app.state3.ResultState

class LibraryCacheReadUseCase(
    libraryRepo: LibrarySyncRepository
) : UseCase<ApiCache?, UseCase.None>() {

    private val repository: LibraryDataSource = libraryRepo

    override suspend fun run(params: UseCase.None): Either<ResultState, ApiCache?> {
        // The field is typed as the interface, and the cast back always succeeds because the
        // constructor only takes a LibrarySyncRepository.
        val repo = repository as LibrarySyncRepository
        return Either.Right(repo.cacheDao.getLatest())
    }
}
