/*
 * Hands a MyLibrarySuccessModel to the repository's syncLibrary and returns its Either unchanged,
 * so all success and error mapping comes from the repository.
 */
package library.usecase

import usecase.UseCase
import app.either.Either
import app.library.sync.LibraryDataSource
import app.library.sync.LibrarySyncRepository
import app.state3.ResultState
import com.caldanix.android.mylibrary.domain.model.MyLibrarySuccessModel

class LibrarySaveUseCase(
    libraryRepo: LibrarySyncRepository
) : UseCase<Unit, MyLibrarySuccessModel>() {

    private val repository: LibraryDataSource = libraryRepo

    override suspend fun run(params: MyLibrarySuccessModel): Either<ResultState, Unit> {
        // The cast always succeeds because the constructor only accepts a LibrarySyncRepository.
        return (repository as LibrarySyncRepository).syncLibrary(params)
    }
}
