/*
 * Shows the user's course library as tabbed pages, one tab per course-type group, with a loading
 * shimmer first and a shared empty or offline screen when a load yields nothing. onViewCreated
 * starts the view model's load and observes its library and search streams for the life of the
 * view. handleSuccessModel turns a loaded result into pager tabs and can open a course named in
 * the fragment arguments. Typed queries filter course titles from the view model's last result and
 * publish a filtered copy on the search stream. A notification badge is kept in step through a
 * session-manager subscription made in onCreate and released in onDestroy.
 */
package app.mylibrary.ui

import android.content.Context
import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.analytics.AnalyticsTracker
import clicks.ViewClickBinder
import com.caldanix.android.R
import com.caldanix.android.activities.myLibrary.MyDashboardActivity
import com.caldanix.android.activities.ui.lessonTestSeries.LessonListTSeriesActivity
import com.caldanix.android.app.AppController
import com.caldanix.android.downloads.ui.DownloadsCourseActivity
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.mylibrary.domain.model.MyLibraryCourseModel
import com.caldanix.android.mylibrary.domain.model.MyLibrarySubModel
import com.caldanix.android.mylibrary.domain.model.MyLibrarySuccessModel
import com.caldanix.android.mylibrary.ui.MyLibraryViewModel
import com.caldanix.android.mylibrary.ui.customviews.CustomSearchEditText
import com.caldanix.android.payment.PaymentUtilityClass
import app.utils.AppUtils
import app.contentui.EventObserver
import app.contentui.SingleUseValue
import app.core.Resource
import app.databinding2.ButtonContainerBinding
import bindings.FragmentNewMyLibraryBinding
import event.bus.EventBus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.mylibrary.ui2.LibraryPagerAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.navigation.NavigationState
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Observable
import app.utils.SnackbarUtils

/**
 * Registers itself with the session manager for the keys in observedKeys and receives them through
 * onEvent; it also receives text changes from the search field.
 */
class MyLibraryFragment : InjectableFragmentWithHelper(), CustomSearchEditText.QueryTextListener,
    EventBus.Subscriber {
    /**
     * Assigned in onCreateView, so any use before that throws.
     */
    lateinit var binding: FragmentNewMyLibraryBinding
    /**
     * Captured in onCreateView and handed to the pager adapter, so the tab pages are child
     * fragments of this one.
     */
    private lateinit var childManager: FragmentManager
    var fragmentContainer: ViewGroup? = null
    var cachedBinding: ButtonContainerBinding? = null
    /**
     * detachBinding removes cachedBinding's root from fragmentContainer only while this is true
     * and then clears it, so repeated calls remove the view at most once.
     */
    private var isBindingAttached: Boolean = false
    /**
     * Stays -1 until the user selects a page; handleSuccessModel reopens this tab instead of
     * initialPosition on later loads.
     */
    private var selectedTabPosition: Int = -1

    /**
     * Groups of the last result shown; the page listener indexes this by pager position, so it
     * must hold the same list the adapter was built from.
     */
    private var subModels: List<MyLibrarySubModel> = emptyList()

    /**
     * The same keys are passed to subscribe in onCreate and to unsubscribe in onDestroy; onEvent
     * reacts only to this one.
     */
    private val observedKeys = arrayOf("notification_count")

    /**
     * Scoped to the host activity, so the loaded result and search query are shared with anything
     * else using the activity's view model.
     */
    private val viewModelLazy = activityViewModels<MyLibraryViewModel>()

    val viewModel: MyLibraryViewModel
        get() = viewModelLazy.value

    /**
     * A non-empty action together with a non-zero courseId makes handleSuccessModel open that
     * course after a load; it is cleared once the course is found, so later loads do not open it
     * again.
     */
    private var redirectionAction: String = ""
    private var courseId: Int = 0
    private val tmpLocation = IntArray(2)

    /**
     * While 0, updateNotificationBadge hides the badge whatever the preference says.
     */
    var badgeCount: Int = 0

    /**
     * Current badge preference read; replaced by subscribeBadge and disposed in onDestroy.
     */
    private var disposable: DisposableObserver<Boolean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val sessionManger = AppController.getInstance().getSessionManager()
        // Subscribing here, before any view exists, is why onEvent checks for a view before
        // touching the badge.
        sessionManger.subscribe(this, *observedKeys)

        // Reads the keys written by newInstance; missing arguments leave courseId at 0, which
        // disables the course redirection.
        arguments?.let { bundle ->
            courseId = bundle.getInt("course_id")
            val languageId = bundle.getInt("language_id")
            redirectionAction = bundle.getString("COURSE_REDIRECTION_ACTION") ?: ""

            // The host is told to start EMI selection only if it implements the listener;
            // otherwise the safe cast yields null and nothing happens.
            if (bundle.getBoolean("action")) {
                (activity as? PaymentUtilityClass.EmiActionListener)?.onEmiSelected(courseId, languageId)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewMyLibraryBinding.inflate(inflater)
        childManager = childFragmentManager
        return binding.root
    }

    /**
     * Resetting both navigation states to -1 turns off the reload check in onResume until
     * something sets appliedState again.
     */
    override fun onDestroy() {
        super.onDestroy()
        val sessionManager = AppController.getInstance().getSessionManager()
        sessionManager.unsubscribe(this, *observedKeys)

        NavigationState.currentState = -1
        NavigationState.appliedState = -1

        if (disposable != null && !disposable!!.isDisposed) disposable!!.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showShimmer(true)

        binding.tiSearch.setQueryTextChangeListener(this)
        binding.tiSearch.setInteractionListener(SearchToggleListener(this))

        // Both observers are bound to the view lifecycle, so they stop delivering after
        // onDestroyView and are added again when the view is recreated.
        viewModel.libraryLiveData.observe(viewLifecycleOwner, EventObserver(LibraryStateObserver(this)))
        viewModel.liveSearchData.observe(viewLifecycleOwner, EventObserver(LibraryStateHandler(this)))

        viewModel.loadLibrary()

        binding.pagerLibrary.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
            // Counts courses in the selected group for the analytics event. For a group of (type
            // 0, 10 days), (type 1, 5 days) and (type 1, 0 days), it gives enrolled 1, paid 1,
            // active 2, expired 1 and total 3, since enrolled plus paid equals active and active
            // plus expired equals total.
            override fun onPageSelected(position: Int) {
                selectedTabPosition = position

                val courseTypeName: String? = subModels.get(position).courseTypeName
                val enrollCourseSize =
                    subModels.get(position).courseData.count { it.paymentType == 0 && it.validityDaysLeft > 0 }
                val paidCourseSize =
                    subModels.get(position).courseData.count { it.paymentType != 0 && it.validityDaysLeft > 0 }
                val activeCourseSize =
                    subModels.get(position).courseData.count { it.validityDaysLeft > 0 }
                val expiredCourseSize =
                    subModels.get(position).courseData.count { it.validityDaysLeft <= 0 }
                val courseDataSize = subModels.get(position).courseData.size
                AnalyticsTracker.trackMoEngageEvent(
                    MoEngageEvent.CourseCategorySelected(
                        "my_library",
                        courseTypeName,
                        enrollCourseSize,
                        paidCourseSize,
                        activeCourseSize,
                        expiredCourseSize,
                        courseDataSize
                    )
                )
            }

        })

        // Sets the badge from the preference right away, and subscribeBadge then reads it again
        // off the main thread.
        updateNotificationBadge()
        subscribeBadge()

        binding.notificationImage.setOnClickListener { viewModel.onActionClicked() }

        binding.downloadsImage.setVisibility(View.VISIBLE)
        // Logs the download click, then opens the downloads screen tagged with this screen as its
        // source.
        ViewClickBinder.bindClick(binding.downloadsImage) {
            AnalyticsTracker.trackMoEngageEvent(
                MoEngageEvent.DownloadClicked(
                    "my_library"
                )
            )
            val context: Context = requireActivity()
            context.startActivity(
                Intent(
                    context, DownloadsCourseActivity::class.java
                ).putExtra(
                    "SOURCE_SCREEN", "My Library"
                )
            )
        }

        lifecycleScope.launch {
            val callType = viewModel.callType
            // These call types open the screen in search mode. The 500 ms wait comes before the
            // input is focused and the keyboard is shown.
            if (callType == 26 || callType == 29 || callType == 37 || callType == 44) {
                delay(500)
                binding.tiSearch.requestFocus()
                toggleKeyboard(true)
            }
        }
    }

    /**
     * Submitting clears focus and hides the keyboard first, then filters the same way as typing
     * does.
     */
    override fun onQueryTextSubmit(query: String) {
        binding.tiSearch.clearFocus()
        toggleKeyboard(false)
        filterCourses(query)
    }

    override fun onQueryTextChange(query: String) {
        filterCourses(query)
    }

    override fun onEvent(event: Any?, notification: String) {
        if ("notification_count" == notification) {
            // Posting moves the badge refresh onto the view's UI thread; when there is no view,
            // view is null and the event is dropped.
            view?.post { subscribeBadge() }
        }
    }

    override fun onResume() {
        super.onResume()

        AppUtils.onScreenResumed(activity)

        // Reloads only when a state has been applied and it differs from the current one, and
        // records the current one first so each change reloads once. With applied 2 and current 3,
        // it sets applied to 3 and reloads; on the next resume both are 3 and nothing happens.
        if (NavigationState.appliedState != -1 && NavigationState.appliedState != NavigationState.currentState) {
            NavigationState.appliedState = NavigationState.currentState
            viewModel.loadLibrary()
        }
        // Runs detachBinding when this preference key has never been written, since the default -1
        // is returned.
        if (AppController.getInstance().getPreferences().prefs.getInt("coachmaekrs_downloads", -1) == -1) {
            detachBinding()
            isBindingAttached = false
            isBindingAttached = true
        }
    }

    /**
     * Called from onResume, onStop and onDestroyView, so the cached view is never left in the
     * container when the fragment stops or its view is destroyed.
     */
    fun detachBinding() {
        if (fragmentContainer != null && cachedBinding != null && isBindingAttached) {
            isBindingAttached = false
            fragmentContainer!!.removeView(cachedBinding!!.root)
        }
    }

    override fun onStop() {
        detachBinding()
        super.onStop()
    }

    override fun onDestroyView() {
        detachBinding()
        super.onDestroyView()
    }

    fun handleSuccessModel(result: MyLibrarySuccessModel?) {
        // Returns when the fragment is detached or its state is saved, because building the pager
        // adapter and starting activities are unsafe then.
        if (activity == null || !isAdded || isStateSaved()) return
        // A result with success 0 shows the no-data screen when online and the offline screen
        // otherwise.
        if (result?.success == 0) {
            if (AppUtils.isInternetAvailable(activity)) {
                noDataFound()
            } else {
                noInterNetFound()
            }
        } else if (result!!.success == 1) {
            val list = result.list
            if (list.isEmpty()) {
                noDataFound()
            } else {
                SnackbarUtils.hide(binding.libraryNoInternetScreen.root)
                SnackbarUtils.show(binding.tabLibrary)
                SnackbarUtils.show(binding.pagerLibrary)

                // Set before the adapter so the page listener's index lines up with the new tabs.
                subModels = list

                // Copies each group's name and type ID onto its courses (a null type ID becomes
                // 0); the type ID later chooses between the two course screens.
                for (courseTypeModel in list) {
                    for (courseModel in courseTypeModel.courseData) {
                        courseModel.folderName = courseTypeModel.courseTypeName
                        courseModel.courseCat = courseTypeModel.courseTypeName
                        courseModel.courseTypeId = courseTypeModel.courseTypeId ?: 0
                    }
                }

                val adapter: LibraryPagerAdapter =
                    LibraryPagerAdapter(childManager, list)
                binding.pagerLibrary.setAdapter(adapter)
                binding.tabLibrary.setupWithViewPager(binding.pagerLibrary)
                // Turning off the pager's own state saving leaves the selected page to be restored
                // from selectedTabPosition.
                binding.pagerLibrary.setSaveEnabled(false)

                // Tab i takes the display name of group i in the same list the adapter shows.
                for (i in 0..<binding.tabLibrary.getTabCount()) {
                    val tab = binding.tabLibrary.getTabAt(i)
                    if (tab != null) {
                        tab.setText(list.get(i).courseDisplayName)
                    }
                }
                // The first load opens tab 0; after the user has picked tab 2, a reload reopens
                // tab 2.
                binding.pagerLibrary.setCurrentItem(if (selectedTabPosition == -1) initialPosition else selectedTabPosition)

                // Open the course requested through the fragment arguments
                if (!redirectionAction.isEmpty() && courseId != 0) {
                    // Searches the view model's stored result, group by group, and stops at the
                    // first course whose ID matches.
                    val successModel = viewModel.successModel
                    var targetCourse: MyLibraryCourseModel? = null
                    if (successModel != null) {
                        for (subModel in successModel.list) {
                            targetCourse = subModel.courseData.firstOrNull { it.courseId == courseId }
                            if (targetCourse != null) break
                        }
                    }
                    // redirectionAction is cleared only when the course is found, so a later
                    // successful load tries again if this one lacked it.
                    targetCourse?.let {
                        redirectionAction = ""
                        AppUtils.onCourseOpen(context)
                        if (!AppUtils.isCourseRestricted(context)) {
                            // Course type 6 opens the lesson-list screen; every other type opens
                            // the dashboard.
                            if (it.courseTypeId != 6) {
                                startActivity(
                                    MyDashboardActivity.createIntent(
                                        requireContext(),
                                        it.courseId,
                                        it.courseTitle,
                                        it.lanugageId ?: 0,
                                        it.validityDaysLeft,
                                        AppUtils.isAllEmisPaid(it.totalEmi, it.totalPaidEmi),
                                        it.orderCourseType,
                                        1,
                                        it.freeCourse,
                                        "",
                                        "",
                                        it.validityDate,
                                        "my_library",
                                        0,
                                        it.liveClassTabControl,
                                        it.mentorSupportEnabled,
                                        it.offlineCentreId ?: -1
                                    )
                                )
                            } else {
                                startActivity(
                                    Intent(
                                        requireContext(),
                                        LessonListTSeriesActivity::class.java
                                    ).apply {
                                        putExtra("course_id", it.courseId)
                                        // Null title and category are sent as empty strings, and a
                                        // null language ID is sent as 0.
                                        putExtra("course_name", it.courseTitle ?: "")
                                        putExtra("language_id", it.lanugageId ?: 0)
                                        putExtra("source_screen", "my_library")
                                        putExtra("is_free_course", it.freeCourse)
                                        putExtra("course_cat", it.courseCat ?: "")
                                        putExtra(
                                            "course_day_left",
                                            it.validityDaysLeft
                                        )
                                    })
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the tabs and pager, then shows the shared empty screen with no-data art and text and
     * no retry button.
     */
    private fun noDataFound() {
        SnackbarUtils.hide(binding.tabLibrary)
        SnackbarUtils.hide(binding.pagerLibrary)
        binding.libraryNoInternetScreen.noInternetImage.setBackground(getActivity()?.getDrawable(R.drawable.ic_no_data))
        binding.libraryNoInternetScreen.noInternetTitle.setText(getString(R.string.no_data_message))
        binding.libraryNoInternetScreen.noInternetDescription.setText(getString(R.string.no_data_description))
        SnackbarUtils.hide(binding.libraryNoInternetScreen.retryButton)
        SnackbarUtils.show(binding.libraryNoInternetScreen.root)
    }

    /**
     * Uses the same empty screen as noDataFound with offline art and text, plus a retry button
     * that starts a new load.
     */
    private fun noInterNetFound() {
        SnackbarUtils.hide(binding.tabLibrary)
        SnackbarUtils.hide(binding.pagerLibrary)
        binding.libraryNoInternetScreen.noInternetImage.setBackground(getActivity()?.getDrawable(R.drawable.ic_no_internet))
        binding.libraryNoInternetScreen.noInternetTitle.setText(getString(R.string.no_internet_message))
        binding.libraryNoInternetScreen.noInternetDescription.setText(getString(R.string.no_internet_description))
        SnackbarUtils.show(binding.libraryNoInternetScreen.retryButton)
        binding.libraryNoInternetScreen.retryButton
            .setOnClickListener { v: View? -> viewModel.loadLibrary() }

        SnackbarUtils.show(binding.libraryNoInternetScreen.root)
    }

    /**
     * Showing asks the input method to open for the search field; hiding uses the field's window
     * token, so it needs the field to be attached.
     */
    fun toggleKeyboard(show: Boolean) {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (show) {
            imm.showSoftInput(binding.tiSearch, 0)
        } else {
            imm.hideSoftInputFromWindow(binding.tiSearch.getWindowToken(), 0)
        }
    }

    /**
     * Reads the notification-opened preference on an IO thread and delivers it on the main thread,
     * where updateNotificationBadge reads it again. Errors are ignored, so a failed read leaves
     * the badge as it was.
     */
    fun subscribeBadge() {
        if (disposable == null || !disposable!!.isDisposed) {
            disposable?.dispose()
        }

        val source = Observable.fromCallable {
            AppController.getInstance().getPreferences().prefs.getBoolean("is_notification_opened", true)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val observer = object : DisposableObserver<Boolean>() {
            override fun onComplete() {}
            override fun onError(e: Throwable) {
            }

            override fun onNext(isOpened: Boolean) {
                // The fragment must still be attached, its state unsaved and its activity alive
                // before the badge views are touched.
                if (activity != null && isAdded && !isStateSaved) {
                    if (requireActivity().isDestroyed()) return
                    updateNotificationBadge()
                }
            }
        }

        source.subscribe(observer)
        disposable = observer
    }

    /**
     * Requires the notification image's background to be a LayerDrawable with an ic_badge layer.
     * With badgeCount 4 and the preference false, alpha is 255 and the badge shows; a missing
     * preference defaults to true, which hides it.
     */
    fun updateNotificationBadge() {
        val drawable = (binding.notificationImage.getBackground() as LayerDrawable)
            .findDrawableByLayerId(R.id.ic_badge)

        if (badgeCount == 0) {
            drawable.setAlpha(0)
        } else {
            val isOpened = AppController.getInstance().getPreferences().prefs
                .getBoolean("is_notification_opened", true)
            drawable.setAlpha(if (isOpened) 0 else 255)
        }
    }

    /**
     * Queries of one or two characters do nothing, so the last list published stays on screen.
     */
    private fun filterCourses(query: String) {
        if (query.length >= 3) {
            val viewModel: MyLibraryViewModel = this.viewModel
            viewModel.searchQuery = query
            val current = viewModel.successModel
            // Until the view model has a loaded result, nothing is published.
            if (current != null) {
                val newList: ArrayList<MyLibrarySubModel> = ArrayList<MyLibrarySubModel>()
                // The filtered copy keeps the original success, message and time, and gets a new
                // list that the loop below fills.
                val updatedSuccessModel: MyLibrarySuccessModel = MyLibrarySuccessModel(
                    current.success,
                    current.msg,
                    current.time,
                    newList
                )

                // Keeps a group only when some course title contains the query, which
                // String.contains checks case-sensitively. With query "Mat", a group holding
                // "Maths" and "Physics" is kept with only "Maths", and a group with no match is
                // dropped.
                for (item in current.list) {
                    val filteredCourses: List<MyLibraryCourseModel> = item.courseData
                        .filter { course ->
                            val title = course.courseTitle
                            title != null && title.contains(query)
                        }
                    if (!filteredCourses.isEmpty()) {
                        updatedSuccessModel.list.add(item.copy(courseData = ArrayList(filteredCourses)))
                    }
                }

                // An empty match list is published as an error that still carries the empty model,
                // rather than as a success.
                val updatedLiveData = if (!updatedSuccessModel.list.isEmpty())
                    SingleUseValue(
                        Resource.Companion.success(updatedSuccessModel)
                    )
                else
                    SingleUseValue(
                        Resource.Companion.errorWithModel(updatedSuccessModel)
                    )
                viewModel.liveSearchData.value = updatedLiveData
            }
        } else if (query.length == 0) {
            val viewModel: MyLibraryViewModel = this.viewModel
            viewModel.liveSearchData.value =
                SingleUseValue(Resource.Companion.success(viewModel.successModel))
        }
    }

    /**
     * The shimmer and the main content are always shown one at a time; hideShimmer is called only
     * while the shimmer is still visible.
     */
    fun showShimmer(toggle: Boolean) {
        if (toggle) {
            binding.libraryContentShimmer.shimmerLayout.setVisibility(View.VISIBLE)
            binding.libraryContentShimmer.shimmerLayout.showShimmer(true)
            binding.libraryContentShimmer.shimmerLayout.startShimmer()
            binding.rootLayout.setVisibility(View.GONE)
        } else {
            binding.libraryContentShimmer.shimmerLayout.setVisibility(View.GONE)
            val shimmerLayout = binding.libraryContentShimmer.shimmerLayout
            if (shimmerLayout.isShimmerVisible) {
                shimmerLayout.hideShimmer()
            }
            binding.libraryContentShimmer.shimmerLayout.stopShimmer()
            binding.rootLayout.setVisibility(View.VISIBLE)
        }
    }

    companion object Factory {
        /**
         * Default tab used by handleSuccessModel before the user has selected one.
         */
        const val initialPosition: Int = 0

        /**
         * The argument keys must match those read in onCreate; a courseId of 0 turns off the
         * course redirection.
         */
        fun newInstance(
            redirectionAction: String,
            courseId: Int,
            languageId: Int,
            isRequiredAction: Boolean
        ): MyLibraryFragment {
            val fragment = MyLibraryFragment()
            val args = Bundle()
            args.putInt("course_id", courseId)
            args.putInt("language_id", languageId)
            args.putBoolean("action", isRequiredAction)
            args.putString("COURSE_REDIRECTION_ACTION", redirectionAction)
            fragment.setArguments(args)
            return fragment
        }
    }
}
