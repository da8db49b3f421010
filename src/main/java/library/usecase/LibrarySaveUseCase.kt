package library.usecase

import app.base.Tracker
import app.either.Either
import app.library.sync.LibraryDataSource
import app.library.sync.LibrarySyncRepository
import app.state3.ResultState
import com.caldanix.android.mylibrary.domain.model.MyLibrarySuccessModel

class LibrarySaveUseCase(
    libraryRepo: LibrarySyncRepository
) : Tracker<MyLibrarySuccessModel, Either<ResultState, Unit>>() {

    private val repository: LibraryDataSource = libraryRepo

    override suspend fun run(params: MyLibrarySuccessModel): Either<ResultState, Unit> {
        // Delegates entirely, returning the Either from syncLibrary unchanged. The cast is needed
        // because the field is typed as LibraryDataSource.
        return (repository as LibrarySyncRepository).syncLibrary(params)
    }
}
