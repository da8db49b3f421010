package app.comments.ui

private suspend fun CollectCountSuspend(
    repository: c1.j0_2,
    countState: p1.i1_2<Int>
) {
    try {
        // Reads the current value once, so later changes to countState are not passed on.
        repository.l(countState.value)
    } catch (e: Exception) {
        // Failures here are deliberately ignored.
    }
}
