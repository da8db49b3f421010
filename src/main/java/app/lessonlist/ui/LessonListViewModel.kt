/*
 * Holds the lesson-list screen's state. Each request first sets its own LiveData to a loading
 * Resource, and then the repository callbacks replace it with success, error or failure. Because
 * value is assigned directly, those callbacks have to arrive on the main thread. A stack keeps the
 * lesson lists passed to pushLessonList.
 */
package app.lessonlist.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network3.LessonApiService
import com.caldanix.android.models.lessonListTSeries.LessonListModel
import com.caldanix.android.models.lessonListTSeries.LessonModel
import app.contentui.SingleUseValue
import logging.AppLogger
import app.core.Resource
import java.util.Stack
import kotlin.properties.Delegates

class LessonListViewModel(private val repository: LessonApiService) :
    ViewModel() {
    var lastTitle: String = ""
    var lastParentId: String = ""
    val primaryLessonState: MutableLiveData<Resource<LessonModel>> = MutableLiveData()
    val secondaryLessonState: MutableLiveData<Resource<LessonModel>> = MutableLiveData()
    val fetchLessonState: MutableLiveData<Resource<LessonModel>> = MutableLiveData()
    val tertiaryLessonState: MutableLiveData<Resource<LessonModel>> = MutableLiveData()
    val lessonListState: MutableLiveData<SingleUseValue<LessonListModel>> = MutableLiveData()

    /**
     * This class pushes to the stack only in pushLessonList and never pops it.
     */
    val lessonListStack: Stack<LessonListModel> = Stack<LessonListModel>()

    /**
     * With Delegates.notNull, reading languageId or courseId before it is assigned throws
     * IllegalStateException.
     */
    var languageId: Int by Delegates.notNull<Int>()
    var courseId: Int by Delegates.notNull<Int>()

    /**
     * The courseId and languageId parameters shadow the properties of the same names, which are
     * neither read nor set here.
     */
    fun loadLesson(courseId: Int, languageId: Int, subjectId: Int, parentId: String) {
        fetchLessonState.value = Resource.loading(null)
        // A response with a lessonModel becomes success, one without it becomes an error carrying
        // its msg, and the failure callback's argument becomes a failure Resource.
        repository.fetchTSeriesLessons(courseId, languageId, subjectId, parentId,{
            if (it.lessonModel != null) {
                fetchLessonState.value =
                    Resource.success(it.lessonModel)
            } else {
                fetchLessonState.value =
                    Resource.error(null, it.msg)
            }
        }, {
            fetchLessonState.value = Resource.failure(null,it)
        })
    }

    /** The top level of the course's test series; its success pushes the "first_call" entry. */
    fun getLessonList(courseId: Int, languageId: Int, pageNumber: Int) {
        // The handlers keep this view model so they can write primaryLessonState when the response
        // arrives.
        primaryLessonState.value = Resource.loading(null)
        repository.fetchLessonTSeries(courseId, languageId, pageNumber, PrimaryLessonHandler(this), PrimaryErrorHandler(this))
    }

    /** The top level again, when going back to it: no entry is pushed. */
    fun getFirstCallLessonList(courseId: Int, languageId: Int, pageNumber: Int) {
        secondaryLessonState.value = Resource.loading(null)
        // This uses the same fetch as getLessonList, but its results go to secondaryLessonState
        // through separate handlers.
        repository.fetchLessonTSeries(courseId, languageId, pageNumber, SecondaryLessonHandler(this), SecondaryErrorHandler(this))
    }

    /** The next page of the current level (the top level when parentId is empty). */
    fun getNextLessonPage(courseId: Int, languageId: Int, pageNumber: Int, parentId: String) {
        tertiaryLessonState.value = Resource.loading(null)
        // The two branches call different repository methods, but both report into
        // tertiaryLessonState, so observers cannot tell a top-level page from a nested one by the
        // channel.
        if (parentId.isEmpty()) {
            repository.fetchLessonTSeries(courseId, languageId, pageNumber, TertiaryLessonHandler(this), TertiaryErrorHandler(this))
        } else {
            repository.fetchTSeriesLessons(courseId, languageId, pageNumber, parentId, TertiaryLessonHandler(this), TertiaryErrorHandler(this))
        }
    }

    fun pushLessonList(lessonListTSVModel: LessonListModel) {
        AppLogger.i("LessonListTSVModel %s", "adding to stack")
        lessonListStack.push(lessonListTSVModel)
        // String interpolation puts the stack's toString into the logged argument.
        AppLogger.i("LessonListTSVModel %s", "stack==> %s {$lessonListStack}")
    }
}
