/*
 * Error callback for the top-level lesson fetch that turns the message into a failure Resource on
 * primaryLessonState.
 */
package app.lessonlist.ui

import app.core.Resource

class PrimaryErrorHandler(
    private val viewModel: LessonListViewModel
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.primaryLessonState.value = Resource.failure(null,it)
    }
}
