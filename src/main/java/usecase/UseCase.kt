package usecase

import app.either.Either
import app.state3.ResultState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One repository call: run off the main thread, its result handed to [onResult] on the scope's
 * own dispatcher.
 */
abstract class UseCase<out Type, in Params> {

    abstract suspend fun run(params: Params): Either<ResultState, Type>

    fun execute(params: Params, scope: CoroutineScope, onResult: (Either<ResultState, Type>) -> Unit = {}) {
        scope.launch {
            onResult(withContext(Dispatchers.IO) { run(params) })
        }
    }

    operator fun invoke(params: Params, scope: CoroutineScope, onResult: (Either<ResultState, Type>) -> Unit = {}) =
        execute(params, scope, onResult)

    /** The parameter of a use case that takes none. */
    class None
}
