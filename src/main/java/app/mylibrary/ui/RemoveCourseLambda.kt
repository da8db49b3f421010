/*
 * Reacts to each Resource from a course-removal request by updating the fragment's loading
 * indicator and first list. On success it removes the returned item from
 * librarySubModel.courseData, hands that list back to the CourseListAdapter, refreshes it fully
 * and sends a RemoveCourse analytics event. Errors show a toast, and every status other than
 * LOADING hides the loading indicator.
 */
package app.mylibrary.ui

import app.analytics.AnalyticsTracker
import app.utils.AppUtils
import app.core.Resource
import app.core.Resource.Status
import app.mylibrary.ui2.CourseListAdapter
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.mylibrary.domain.model.MyLibraryCourseModel

class RemoveCourseLambda(private val fragment: CourseListFragment) : (Resource<Any?>) -> Unit {
    override fun invoke(resource: Resource<Any?>) {
        val adapter = fragment.binding.firstList.adapter as? CourseListAdapter
        // Without a CourseListAdapter the loading indicator is still hidden so it cannot stay
        // visible, and the resource is ignored.
        val courseListAdapter = adapter ?: run {
            fragment.setLoadingVisibility(false)
            return
        }
        when (resource.status) {

            Status.SUCCESS -> {
                fragment.setLoadingVisibility(false)
                // remove matches by equality and does nothing if the item is absent.
                // notifyDataSetChanged then redraws the whole list.
                fragment.librarySubModel.courseData.remove(resource.data)
                courseListAdapter.courses = fragment.librarySubModel.courseData
                courseListAdapter.notifyDataSetChanged()
                val apiResponseModel = resource.data as MyLibraryCourseModel?
                if (apiResponseModel != null) {
                    // paymentType 0 is sent as free and any other value as paid; lanugageId is
                    // used when set, otherwise languageId.
                    AnalyticsTracker.trackMoEngageEvent(
                        MoEngageEvent.RemoveCourse(
                            "my_library",
                            AppUtils.getCurrentDate(),
                            apiResponseModel.courseId,
                            apiResponseModel.courseTitle,
                            if (apiResponseModel.paymentType == 0) "free" else "paid",
                            apiResponseModel.paymentType,
                            apiResponseModel.validityDate,
                            apiResponseModel.courseCat,
                            apiResponseModel.lanugageId
                                ?: apiResponseModel.languageId,
                            apiResponseModel.folderName,
                        )
                    )
                }
            }

            Status.ERROR -> {
                fragment.setLoadingVisibility(false)
                AppUtils.showToast(fragment.context, resource.message, 1)
            }

            Status.LOADING -> {

                fragment.setLoadingVisibility(true)
            }

            else -> {
                // Covers any status not matched above, which only hides the loading indicator.
                fragment.setLoadingVisibility(false)
            }

        }
    }

}
