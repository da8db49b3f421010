package app.liveclass

import app.core.Resource

/** A screen's state for one loaded item: loading, nothing to show, an error of a kind, or the item. */
sealed class UiState<out T> {
    object Loading : UiState<Nothing>()
    object Empty : UiState<Nothing>()
    data class Error(val error: Resource.Status) : UiState<Nothing>()
    data class Success<T>(val data: T) : UiState<T>()
}
