/*
 * Runnable posted after continue-video items are submitted: reports whether the resource held
 * items, null data counting as empty, then calls l0(0) on the list.
 */
package app.mylibrary.ui

import app.core.Resource
import com.caldanix.android.mylibrary.domain.model.ContinueVideo

class ContinueVideoUiUpdater(
    private val fragment: CourseListFragment,
    private val value: Resource<MutableList<ContinueVideo>>
) : Runnable {

    override fun run() {
        val isNotEmpty = value.data?.isNotEmpty() == true
        fragment.updateContinueVideoViews(false, isNotEmpty)
        fragment.binding.secondList.l0(0)
    }
}
