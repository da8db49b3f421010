package app.chat.handlers

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/*
 Observer that forwards each value to a lambda.
 */
internal class LambdaObserver<T>(
    private val function: (T) -> Unit // Function to handle the data
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        // Propagate the value to the lambda function
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    // Equal to any observer adapter wrapping the same function
    override fun equals(other: Any?): Boolean {
        return when {
            // A match must be both an Observer and a FunctionAdapter.
            other !is Observer<*> -> false
            other !is FunctionAdapter -> false
            else -> function == other.getFunctionDelegate()
        }
    }

    // Override hashCode based on the underlying function
    override fun hashCode(): Int {
        // Kept consistent with equals so hashed collections treat matching wrappers as one key.
        return function.hashCode()
    }
}
