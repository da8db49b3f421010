package app.downloads.compose

class LoadContentCoroutine(
    private val repository: l1.z3_2,
) {
    /**
     * Suspends until repository.c() returns, so it must be called from a coroutine.
     */
    suspend operator fun invoke() {
        repository.c()
    }
}
