package app.downloads.compose

import kotlinx.coroutines.CoroutineScope

/**
 * Unlike the other flags, this is never set directly and is computed only after the payment-type
 * checks.
 */
class ProgressCollector(
    private val repository: c1.j0_2,
    private val progressState: p1.i1_2<Int>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val downloadTask = repository
        // The progress is read once per call and handed over as a Float together with the
        // repository.
        val progress = progressState.value.toFloat()
        y0.o0_2.b(downloadTask, progress)
    }
}
