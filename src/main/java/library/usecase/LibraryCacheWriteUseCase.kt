/*
 * Stores an ApiCache through cacheDao.insert and returns Right(Unit). Nothing here catches an
 * exception from insert, so one propagates to the caller.
 */
package library.usecase

import usecase.UseCase
import app.downloads.model.ApiCache
import app.either.Either
import app.library.sync.LibraryDataSource
import app.library.sync.LibrarySyncRepository
import app.state3.ResultState

class LibraryCacheWriteUseCase(
    libraryRepo: LibrarySyncRepository
) : UseCase<Unit, ApiCache>() {

    private val repository: LibraryDataSource = libraryRepo

    override suspend fun run(params: ApiCache): Either<ResultState, Unit> {
        // The cast always succeeds because the field is assigned only from the
        // LibrarySyncRepository constructor argument.
        val repo = repository as LibrarySyncRepository
        repo.cacheDao.insert(params)
        return Either.Right(Unit)
    }
}
