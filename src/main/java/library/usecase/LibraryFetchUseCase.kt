/*
 * Calls libraryApi.deleteFreeCourse with the request's studentId, epoch, type and filter, waits
 * for it with execute(), and maps the response to an Either. Its body, if present, is returned as
 * a JsonObject.
 */
package library.usecase

import usecase.UseCase
import app.either.Either
import app.library.model.LibraryRequest
import app.library.sync.LibraryDataSource
import app.library.sync.LibrarySyncRepository
import app.state3.ResultState
import com.google.gson.JsonObject

class LibraryFetchUseCase(
    libraryRepo: LibrarySyncRepository
) : UseCase<JsonObject?, LibraryRequest>() {

    private val repository: LibraryDataSource = libraryRepo

    override suspend fun run(params: LibraryRequest): Either<ResultState, JsonObject?> {
        val repo = repository as LibrarySyncRepository
        val studentId = params.studentId

        // When offline, it returns Left(ResultState.Loading) without sending any request.
        if (!repo.networkHandler.isConnected()) {
            return Either.Left(ResultState.Loading)
        }

        val epoch = params.epoch
        val type = params.type
        val filter = params.filter
        return try {
            // execute() runs the call synchronously on the current thread, even though run is a
            // suspend function.
            val response = repo.libraryApi.deleteFreeCourse(studentId, epoch, type, filter).execute()
            when {
                response.isSuccessful -> {
                    // A successful response with a null body becomes an Error holding the status
                    // message. An unsuccessful one becomes an Error with the text that
                    // extractErrorMessage takes from the error body string, which may be null.
                    if (response.body() != null) Either.Right(response.body() as JsonObject)
                    else Either.Left(ResultState.Error(response.message()))
                }
                else -> Either.Left(
                    ResultState.Error(LibrarySyncRepository.extractErrorMessage(response.errorBody()?.string()))
                )
            }
        } catch (e: Throwable) {
            // Any throwable raised by the request or while mapping the response becomes a ServerError
            // holding it.
            Either.Left(ResultState.ServerError(e))
        }
    }
}
