/*
 * Reacts to a selected id by resetting the fragment's paging state and launching a fetch of page
 * one for that id.
 */
package app.liveclass

import androidx.lifecycle.l1_2
import app.helpers.FlowBuilder
import app.liveclass.jobs.FetchClassesPageJob
import app.liveclass.jobs.ObserveSavedClassesJob
import app.tasks.CoroutineBuilders

internal class PageSelectionHandler(
    private val owner: ScheduleDetailsFragment
) {
    suspend operator fun invoke(it: Any?) {
        // The value must be a non-null Number such as 5 or 5L; -1 means there is no selection, and
        // it is ignored.
        val selectedId = (it as Number).toInt()
        if (selectedId == -1) {
            return
        }
        owner.secondaryId = selectedId
        // Paging restarts at page 1 with both flags cleared, so further pages can be requested for
        // the new id.
        owner.currentPage = 1
        owner.isLastPage = false
        owner.isLoading = false
        val model = owner.getRenleRelViewModel()
        val stream = FlowBuilder.build(
            FetchClassesPageJob(
                model,
                owner.courseId,
                owner.currentPage,
                null,
                owner.updateTypeId ?: 1,
                owner.secondaryId,
                null
            )
        )
        val scope = l1_2.a(model)
        CoroutineBuilders.launch(scope, scope.context, null, ObserveSavedClassesJob(stream, null, model), 2)
    }

}
