/*
 * Shows a paged list of the user's notes for one course, with one placeholder layout reused for
 * the no-data, offline and server-error states. onCreate reads the course arguments and sets up
 * the shared view model, the API service and the login launcher. onCreateView binds the views,
 * observes the view model, and attaches a scroll listener that requests further pages. onResume
 * checks enrollment for free courses and then calls updateContentState, which checks the network
 * and calls loadNotes to fetch page one. The fields currentPage, totalPages, lastPageReached and
 * isLoading are shared between the scroll listener and the response callbacks.
 */
package app.notes

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.EndlessScrollListener
import app.adapters.NotesAdapter
import app.api2.ApiClient
import app.api2.ApiService
import app.utils.AppUtils
import app.contentui.ViewLoadingOverlay
import app.dashboard.DashboardViewModelFactory
import app.dashboard.MyDashboardViewModel
import app.dashboard.NoteActionObserver
import app.dashboard.NoteObserver
import com.caldanix.android.R
import com.caldanix.android.app.AppController
import com.caldanix.android.models.myNotesList.MyNoteData
import com.caldanix.android.models.myNotesList.MyNoteListModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import logging.AppLogger

open class MyNoteListFragment : HiltFragment() {
    /**
     * Passed to the adapter and to every getUserNotesList request; stays 0 when no arguments are
     * supplied.
     */
    @JvmField var courseId: Int = 0
    @JvmField var languageId: Int = 0

    @JvmField var orderCourseType: Int = 0
    @JvmField var isFreeCourse: Int = 0
    lateinit var viewModel: MyDashboardViewModel
    lateinit var adapter: NotesAdapter
    lateinit var recyclerView: RecyclerView
    lateinit var progressBar: ProgressBar
    @JvmField var courseName: String? = null
    @JvmField var totalResult = 0
    /**
     * Pages are numbered from 1; loadNotes resets this, and loadMoreItems increments it before
     * each further request.
     */
    @JvmField var currentPage = 1
    /**
     * Set once a response shows currentPage >= totalPages; the scroll listener reads it through
     * isLastPage().
     */
    @JvmField var lastPageReached = false
    @JvmField var totalPages = 0
    /**
     * Set to true before a further page is requested, and cleared by loadNotes and by a successful
     * first-page response; the scroll listener reads it through isLoading().
     */
    @JvmField var isLoading = false
    @JvmField var userEnrolledFreeCourse = 0
    @JvmField var courseTypeId: Int = 0
    /**
     * Defaults to -1, both here and when the argument key is missing.
     */
    @JvmField var courseDayLeft = -1
    @JvmField var courseCat: String = ""

    lateinit var noInternetLayout: ConstraintLayout
    lateinit var noInternetImage: ImageView
    lateinit var noInternetTitle: TextView
    lateinit var noInternetDescription: TextView

    lateinit var repository: ApiService

    lateinit var retryButton: Button
    lateinit var loginLauncher: ActivityResultLauncher<Intent>

    lateinit var viewBinding: ViewLoadingOverlay

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the host activity, so it outlives this fragment's views.
        viewModel = ViewModelProvider(requireActivity(), DashboardViewModelFactory())[MyDashboardViewModel::class.java]
        repository = ApiClient.getClient()
        // AndroidX throws IllegalStateException if registration happens after the fragment is
        // started, so it is done here in onCreate.
        loginLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                NotesActivityResultCallback(this)
        )
        // getInt without a default returns 0 for a missing key, so absent arguments leave those
        // fields at 0.
        arguments?.let {
            courseId = it.getInt("course_id")
            languageId = it.getInt("language_id")
            orderCourseType = it.getInt("order_course_type")
            isFreeCourse = it.getInt("is_free_course", 0)
            userEnrolledFreeCourse = it.getInt("user_enrolled_free_course", 0)
            courseName = it.getString("course_name")
            courseTypeId = it.getInt("course_type_id")
            courseDayLeft = it.getInt("course_day_left", -1)
            courseCat = it.getString("course_cat", "")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.fragment_my_note_list, container, false)
        viewBinding = ViewLoadingOverlay(root)

        recyclerView = root.findViewById(R.id.my_note_list_rv)
        noInternetLayout = root.findViewById(R.id.note_list_no_internet_screen)
        noInternetTitle = noInternetLayout.findViewById(R.id.no_internet_title)
        noInternetDescription = noInternetLayout.findViewById(R.id.no_internet_description)
        noInternetImage = noInternetLayout.findViewById(R.id.no_internet_image)
        retryButton = noInternetLayout.findViewById(R.id.retry_button)
        progressBar = root.findViewById(R.id.pb_mnl)

        // Observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed and never update views that no longer exist.
        viewModel.loadingState.observe(getViewLifecycleOwner(), EnrollmentObserver(this))

        viewModel.favouriteNotes.observe(getViewLifecycleOwner(), FeedObserver(this, 0))
        viewModel.recentNotes.observe(getViewLifecycleOwner(), NoteObserver(this, 1))
        viewModel.sharedNotes.observe(getViewLifecycleOwner(), NoteActionObserver(this, 1))




        adapter = NotesAdapter(activity, viewModel, courseId)
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter

        // attach scroll listener...
        recyclerView.addOnScrollListener(
                object : EndlessScrollListener(layoutManager) {
                    // The page number is incremented before the request is sent. For example, with
                    // totalPages 3 and currentPage 1, the page becomes 2, an empty MyNoteData
                    // loader row is appended, and page 2 is requested. The request for the
                    // incremented page is sent whether or not the bound check passes.
                    override fun loadMoreItems() {

                        this@MyNoteListFragment.isLoading = true
                        currentPage++
                        if (currentPage <= totalPages) {
                            adapter.showLoader = true
                            adapter.addData(MyNoteData())
                        }
                        repository.getUserNotesList(
                                AppController.getInstance().getPreferences().userId,
                                AppController.getInstance().getPreferences().apiToken,
                                courseId,
                                currentPage
                        ).enqueue(
                                NotesFetchCallback(
                                        this@MyNoteListFragment
                                )
                        )
                    }

                    // The listener polls these two values to decide whether it may call
                    // loadMoreItems.
                    override fun isLoading(): Boolean = isLoading
                    override fun isLastPage(): Boolean = lastPageReached
                }
        )



        return root
    }

    override fun onResume() {
        super.onResume()
        // Refreshes AppUtils.userEnrolled before the free-course branch below reads it.
        AppUtils.updateEnrollmentStatus(activity)
        // A value of 1 means notes are shown only to enrolled users; any other value loads the
        // notes directly.
        when (isFreeCourse) {
            1 -> {
                AppLogger.log("userEnrolled ->%s", AppUtils.userEnrolled)
                userEnrolledFreeCourse = AppUtils.userEnrolled
                if (userEnrolledFreeCourse == 1) {
                    // registered user
                    AppLogger.log("enrolled  show data ")
                    setEmptyState(false)
                    updateContentState()
                } else {
                    AppLogger.log("not enrolled  show msg ")
                    // not registered user
                    setEmptyState(true)
                }
            }
            else -> {
                updateContentState()
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    fun updateContentState() {
        val mConnected = AppUtils.isNetworkAvailable(requireActivity())
        if (mConnected == true) {
            // The spinner stays visible until one of the loadNotes callbacks hides it.
            progressBar.visibility =View.VISIBLE
            loadNotes()

        } else {
            // reuse the placeholder layout to show the offline state
            progressBar.visibility = View.GONE
            // The offline state hides the list and fills the shared placeholder with offline text,
            // an image and a retry button.
            recyclerView.visibility = View.GONE
            noInternetTitle.setText(R.string.no_internet_message)
            noInternetDescription.visibility = View.VISIBLE
            noInternetDescription.setText(R.string.no_internet_description)
            noInternetImage.setBackgroundResource(R.drawable.ic_no_internet)
            retryButton.visibility = View.VISIBLE
            // Retry calls this method again, so the network is checked again before any new fetch.
            retryButton.setOnClickListener { v: View? -> updateContentState() }
            noInternetLayout.visibility = View.VISIBLE

        }
    }

    fun loadNotes() {
        // Resets paging so that a reload starts at page 1 and the scroll listener is allowed to
        // fetch again.
        currentPage = 1
        lastPageReached = false
        isLoading = false
        adapter.let {
            // Existing rows are cleared and the adapter notified, so that page 1 replaces the old
            // list instead of being appended to it.
            if (it.notes?.isNotEmpty() == true) {
                it.notes?.let { courses ->
                    courses.size.let { start ->
                        courses.clear()
                        it.notifyDataSetChanged()
                    }
                }
            }
        }

        repository.getUserNotesList(
                AppController.getInstance().getPreferences().userId,
                AppController.getInstance().getPreferences().apiToken,
                courseId,
                currentPage
        ).enqueue(object :
                Callback<MyNoteListModel> {
            override fun onResponse(call: Call<MyNoteListModel>, response: Response<MyNoteListModel>) {
                // Returns early only when all three conditions hold: no activity, not added, and
                // no context.
                if (activity == null && !isAdded && context == null) {
                    return
                }
                // isSuccessful on the raw response means an HTTP status from 200 to 299.
                if (response.raw().isSuccessful) {
                    val myNoteListModel = response.body()
                    // A body counts as data only when its success flag equals 1; any other body
                    // shows the no-data placeholder.
                    if (myNoteListModel != null && myNoteListModel.success == 1) {
                        progressBar.visibility = View.GONE
                        setEmptyState(false)
                        // The server's page count sets the limit that the scroll listener and the
                        // check below compare against.
                        totalPages = myNoteListModel.totalPage
                        totalResult = myNoteListModel.totalResult
                        myNoteListModel.data?.let { adapter.addData(it) }
                        // For example, if totalPage is 1 and currentPage is 1, lastPageReached
                        // becomes true and scrolling triggers no more requests.
                        if (currentPage >= totalPages) {
                            //last page
                            lastPageReached = true
                        }
                        isLoading = false
                    } else {
                        setEmptyState(true)
                        progressBar.visibility = View.GONE

                    }
                } else {
                    if (activity == null && !isAdded && context == null) {
                        return
                    }
                    AppLogger.log("MyNoteListFragment %s","onResponse: response is not success")
                    // setEmptyState first writes the no-data texts, and the lines below then
                    // overwrite them with the server-error title and image, so this call must come
                    // first.
                    setEmptyState(true)
                    progressBar.visibility = View.GONE
                    recyclerView.visibility = View.GONE
                    noInternetTitle.setText(R.string.server_error_message)
                    noInternetDescription.visibility = View.GONE

                    if (activity != null && context != null) {
                        noInternetImage.setBackgroundResource(R.drawable.ic_server_error)
                    }
                    retryButton.visibility = View.VISIBLE
                    retryButton.setOnClickListener { v: View? -> updateContentState() }
                    noInternetLayout.visibility = View.VISIBLE
                }
            }

            // Called when the request could not complete or the response could not be processed;
            // it shows the same server-error screen as an unsuccessful HTTP status.
            override fun onFailure(call: Call<MyNoteListModel>, t: Throwable) {
                if (activity == null && !isAdded && context == null) {
                    return
                }
                setEmptyState(true)
                progressBar.visibility = View.GONE
                recyclerView.visibility = View.GONE
                noInternetTitle.setText(R.string.server_error_message)
                noInternetDescription.visibility = View.GONE
                noInternetImage.setBackgroundResource(R.drawable.ic_server_error)
                retryButton.visibility = View.VISIBLE
                retryButton.setOnClickListener { v: View? -> updateContentState() }
                noInternetLayout.visibility = View.VISIBLE
                // The tag is set before the error is logged, with the user id and course id.
                AppLogger.tag(javaClass.simpleName)
                AppLogger.e(t, "userId :%s, courseId :%s", AppController.getInstance().getPreferences().getUserId(), courseId)
            }
        })
    }



    /**
     * With true, the list is hidden and the placeholder shows the no-data content without a retry
     * button; with false, the list is shown and the placeholder hidden. Callers that need error
     * states overwrite the placeholder texts afterwards.
     */
    fun setEmptyState(isSubjectShow: Boolean?) {
        if (activity == null && !isAdded && context == null) {
            return
        }
        // The views are lateinit, so a call before onCreateView would throw; exceptions are caught
        // and printed rather than crashing.
        try {
            context?.let {
                //show text (no data found)
                recyclerView.visibility = if (isSubjectShow == true) View.GONE else View.VISIBLE
                noInternetLayout.visibility = if (isSubjectShow == true) View.VISIBLE else View.GONE
                noInternetTitle.setText(R.string.sorry)
                noInternetDescription.visibility = View.VISIBLE
                noInternetDescription.setText(R.string.no_data)
                noInternetImage.setBackgroundResource(R.drawable.ic_no_data)
                retryButton.visibility = View.GONE
                noInternetLayout.visibility = if (isSubjectShow == false) View.GONE else View.VISIBLE
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    companion object {
        const val REQUEST_TYPE = 0
    }

}
