/*
 * Fetches the student's library with libraryApi.getMyLibrary(studentId, epoch), runs it
 * synchronously with execute(), and maps the response to an Either whose Right side holds a
 * MyLibrarySuccessModel.
 */
package library.usecase

import usecase.UseCase
import app.either.Either
import app.library.model.LibraryRequest
import app.library.sync.LibraryDataSource
import app.library.sync.LibrarySyncRepository
import app.state3.ResultState
import com.caldanix.android.mylibrary.domain.model.MyLibrarySuccessModel

class MyLibraryFetchUseCase(
    libraryRepo: LibrarySyncRepository
) : UseCase<MyLibrarySuccessModel, LibraryRequest>() {

    private val repository: LibraryDataSource = libraryRepo

    override suspend fun run(params: LibraryRequest): Either<ResultState, MyLibrarySuccessModel> {
        val studentId = params.studentId
        val epoch = params.epoch
        val repo = repository as LibrarySyncRepository

        // When offline, it returns Left(ResultState.Loading) before any request is made.
        if (!repo.networkHandler.isConnected()) {
            return Either.Left(ResultState.Loading)
        }

        return try {
            val response = repo.libraryApi.getMyLibrary(studentId, epoch).execute()
            when {
                response.isSuccessful -> {
                    // A successful response with a null body becomes an Error holding the status
                    // message. A failed one becomes an Error built by extractErrorMessage from the
                    // error body.
                    if (response.body() != null) Either.Right(response.body() as MyLibrarySuccessModel)
                    else Either.Left(ResultState.Error(response.message()))
                }
                else -> Either.Left(
                    ResultState.Error(LibrarySyncRepository.extractErrorMessage(response.errorBody()?.string()))
                )
            }
        } catch (e: Throwable) {
            // A throwable from execute, from reading the body or from the cast lands here and is
            // returned inside a ServerError.
            Either.Left(ResultState.ServerError(e))
        }
    }
}
