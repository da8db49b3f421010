/*
 * Shows one library tab: a list of courses taken from a Parcelable argument, plus a
 * continue-watching row fed by the view model's flow. onCreate reads that argument, registers on
 * EventBus and sets up a result launcher; onViewCreated builds both adapters and starts
 * collecting; onResume requests the continue-watching videos. EventBus events update a course's
 * notification state in place or reload the continue row. Row actions arrive through
 * onCourseAction and lead to navigation, EMI payment through the host activity, analytics, or a
 * removal dialog. librarySubModel is set in onCreate, so every other member depends on onCreate
 * having run first.
 */
package app.mylibrary.ui

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.utils.AppUtils
import app.contentui.EventObserver
import app.databinding2.ShimmerListBinding
import app.events.VideoRefreshEvent
import app.core.Resource
import app.extensions.toBooleanValue
import app.mylibrary.actions.CourseActions.CourseAction
import app.presenter.CourseListener
import app.mylibrary.ui2.ContinueVideoAdapter
import app.mylibrary.ui2.CourseListAdapter
import app.navigation.NavigationState
import app.notification.ui.NotificationSubscriptionDialogFragment
import com.caldanix.android.R
import com.caldanix.android.activities.myLibrary.MyDashboardActivity
import com.caldanix.android.activities.ui.pack.PackageActivity
import com.caldanix.android.app.AppController
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.mylibrary.domain.model.MyLibraryCourseModel
import com.caldanix.android.mylibrary.domain.model.MyLibrarySubModel
import com.caldanix.android.mylibrary.ui.CourseListFragmentViewModel
import com.caldanix.android.mylibrary.ui.MyLibraryViewModel
import com.caldanix.android.payment.PaymentUtilityClass
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rating.ui.RatingDialogFragment
import timber.log.Timber


class CourseListFragment : InjectableFragmentBase(), CourseListener {

    /**
     * Scoped to this fragment, while libraryViewModel is shared with the activity and supplies
     * courseLiveData and searchQuery.
     */
    val viewModel: CourseListFragmentViewModel by viewModels()
    val libraryViewModel: MyLibraryViewModel by activityViewModels()
    /**
     * While this stays false, every onResume fetches the continue-watching videos again.
     */
    var dataLoaded = false
    lateinit var binding: ShimmerListBinding
    /**
     * Argument key under which librarySubModel must be supplied as a Parcelable.
     */
    val paramKey = "PARAM_COURSE_LIST"
    /**
     * Kept so onNotificationClick can refuse to open a second dialog while this one is still
     * added.
     */
    var notificationDialog: NotificationSubscriptionDialogFragment? = null
    /**
     * The host activity if it implements the listener, otherwise null, in which case an EMI action
     * only records analytics.
     */
    var paymentListener: PaymentUtilityClass.EmiActionListener? = null
    lateinit var librarySubModel: MyLibrarySubModel
    /**
     * Any activity result, whatever its code, ends in launch().
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument throws here, so the fragment never runs without its model.
        librarySubModel = arguments?.getParcelable(paramKey)
            ?: throw IllegalArgumentException("Please provide mandatory data")
        // EventBus throws when the same subscriber registers twice, so the check keeps a repeated
        // onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        paymentListener = activity as? PaymentUtilityClass.EmiActionListener
        // registerForActivityResult must be called before the fragment is started, which is why
        // this happens in onCreate.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            launch()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ShimmerListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters whenever the fragment is destroyed, whether or not its state was saved.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    /**
     * pair.first is a course id and pair.second the new subscribed state; for example, course 12
     * stored as 0 and event (12, true) sets it to 1 and rebinds the list, while an id absent from
     * this tab changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationUpdateEvent(pair: Pair<Int, Boolean>) {
        val updatedModel = librarySubModel.courseData.find { it.courseId == pair.first }
        updatedModel?.also {
            val oldSubState = it.notificationSubscribeStatus.toBooleanValue()
            // Skips the full list redraw when the stored state already matches.
            if (oldSubState != pair.second) {
                updatedModel.notificationSubscribeStatus = if (pair.second) 1 else 0
                (binding.firstList.adapter as? CourseListAdapter)?.apply {
                    // The same list is reassigned because its item was changed in place;
                    // notifyDataSetChanged then redraws every row.
                    courses = librarySubModel.courseData
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Only events for this tab's courseTypeId count: refresh true refetches the videos, otherwise
     * the continue row switches to its shimmer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(data: VideoRefreshEvent) {
        if (data.courseTypeId == librarySubModel.courseTypeId) {
            Timber.tag("okhttp.OkHttpClient").e("video refresh update ${data}")
            if (data.refresh) viewModel.fetchContinueVideos(librarySubModel.courseTypeId ?: -1)
            else cardRow(true, false)
        }
    }

    override fun onResume() {
        super.onResume()
        // A null courseTypeId is sent as -1.
        if (!dataLoaded) viewModel.fetchContinueVideos(librarySubModel.courseTypeId ?: -1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        (viewModel.also {
            binding.startShimmer()
            // Row action buttons appear only when courseTypeId equals 7; a null id counts as
            // false.
            val isFreeCoursesTypeTab = librarySubModel.courseTypeId?.let { it == 7 } ?: false
            CourseListAdapter(this, showActions = isFreeCoursesTypeTab).apply {
                this.courses = librarySubModel.courseData
                notifyDataSetChanged()
                binding.firstList.adapter = this
                binding.firstList.addItemDecoration(ListSpacingDecoration())
            }
            ContinueVideoAdapter().apply {
                // Without a network only a toast is shown; otherwise a new
                // ContinueVideoClickHandler handles the tapped video and its index.
                onItemClick = { video, index ->
                    if (!AppUtils.isNetworkAvailable(requireContext())) AppUtils.showToast(
                        requireContext(), getString(
                            R.string.no_internet_message
                        ), Toast.LENGTH_LONG
                    )
                    else ContinueVideoClickHandler(this@CourseListFragment)(video, index)
                }
                binding.secondList.adapter = this
                binding.secondList.addItemDecoration(CourseItemDecoration())
            }
            // Removal results from the shared library view model are observed for the view's
            // lifetime and handed to RemoveCourseLambda.
            libraryViewModel.courseLiveData.observe(
                viewLifecycleOwner,
                EventObserver(RemoveCourseLambda(this))
            )
            // Collection runs in the view's lifecycle scope, so it is cancelled with the view and
            // restarted when a new view is created.
            viewLifecycleOwner.lifecycleScope.launch {
                it.continueWatchVideoFlow.collect { continueVideoData ->
                    val videos = continueVideoData.data.orEmpty()
                    (binding.secondList.adapter as? ContinueVideoAdapter)?.submitList(videos.toMutableList<Any>())
                    // During LOADING the row's visibility is left alone; any other status hides
                    // the shimmer and shows the row only when at least one video arrived.
                    if (continueVideoData.status != Resource.Status.LOADING) cardRow(false, videos.isNotEmpty())
                }
            }
        })
    }

    // Shows the loading shimmer of the continue-watching section, or the section itself when it has items
    fun cardRow(status: Boolean, hasItems: Boolean) {
        // Loading uses INVISIBLE so the list and title keep their space under the shimmer.
        if (status) (binding.also {
            it.firstShimmer.visibility = View.VISIBLE
            it.firstShimmer.showShimmer(true)
            it.firstShimmer.startShimmer()
            it.secondList.visibility = View.INVISIBLE
            it.titleText.visibility = View.INVISIBLE
        })
        else (binding.also {
            // With status false and no items, shimmer, list and title all become GONE and the
            // section collapses.
            it.firstShimmer.visibility = View.GONE
            if (hasItems) {
                it.secondList.visibility = View.VISIBLE
                it.titleText.visibility = View.VISIBLE
            } else {
                it.secondList.visibility = View.GONE
                it.titleText.visibility = View.GONE
            }
            it.firstShimmer.stopShimmer()
            it.firstShimmer.hideShimmer()
        })
    }

    override fun onNotificationClick(model: MyLibraryCourseModel) {
        // Without a network the method ends after the toast and no dialog is built.
        if (!AppUtils.isNetworkAvailable(requireContext())) return AppUtils.showToast(
            requireContext(),
            getString(R.string.no_internet_message),
            Toast.LENGTH_LONG
        )
        // Stops a second tap from stacking another dialog while one is attached.
        if(notificationDialog?.isAdded == true)return
        val courseId = model.courseId
        val subState = model.notificationSubscribeStatus.toBooleanValue()
        notificationDialog = NotificationSubscriptionDialogFragment().apply {
            // The dialog receives the course id and its current subscription state as a Boolean.
            arguments = bundleOf(
                "arg_notification_subscription_state" to subState,
                "course_id" to courseId
            )
        }
        notificationDialog?.also { it.show(childFragmentManager, NotificationSubscriptionDialogFragment::class.java.simpleName) }
    }

    fun setLoadingVisibility(status: Boolean) {
        if (status) (binding.also {
            it.secondShimmer.visibility = View.VISIBLE
            it.secondShimmer.showShimmer(true)
            it.secondShimmer.startShimmer()
            it.firstList.visibility = View.INVISIBLE
            it.subtitleText.visibility = View.INVISIBLE
        })
        else (binding.also {
            it.secondShimmer.visibility = View.GONE
            it.secondShimmer.stopShimmer()
            it.secondShimmer.hideShimmer()
            it.firstList.visibility = View.VISIBLE
            it.subtitleText.visibility = View.VISIBLE
        })
    }

    /**
     * Dispatches each row action; the language id used for navigation and payment prefers
     * lanugageId, then languageId, then 0.
     */
    override fun onCourseAction(model: MyLibraryCourseModel, libAction: CourseAction) {
        when (libAction) {
            CourseAction.KNOW_MORE -> KNOW_MORE(model)
            CourseAction.RENEW -> {
                startActivity(
                    PackageActivity.createIntent(
                        requireActivity(),
                        model.courseId,
                        model.lanugageId ?: model.languageId ?: 0,
                        2
                    )
                )
                // The renew event is recorded right after the package screen is started.
                AnalyticsTracker.trackMoEngageEvent(
                    MoEngageEvent.RenewCourse("my_library", model.courseId,
                        model.courseTitle,
                        model.validityDate,
                        model.courseCat)
                )
            }
            // The payment callback runs first, then the analytics event, which is recorded even
            // when paymentListener is null.
            CourseAction.PAY_EMI -> PAY_EMI(model) {
                paymentListener?.run { onEmiSelected(model.courseId, model.lanugageId ?: model.languageId ?: 0) }
            }
            // Removal only opens the confirmation dialog; nothing is removed until its positive
            // button is pressed.
            CourseAction.REMOVE_COURSE -> REMOVE_COURSE { showDialog(model) }
        }
    }

    private fun REMOVE_COURSE(onPositiveButton: () -> Unit) {
        onPositiveButton()
    }

    private fun PAY_EMI(model: MyLibraryCourseModel, action: () -> Unit) {
        action()
        AnalyticsTracker.trackMoEngageEvent(
            MoEngageEvent.PayEMI("my_library", model.courseId,
                model.courseTitle,
                model.validityDate,
                model.courseCat)
        )
    }

    private fun KNOW_MORE(model: MyLibraryCourseModel) {
        // Runs on every call, before the restriction check decides whether the course opens at
        // all.
        AppUtils.beforeCourseOpen(context)

        // When the course is restricted, nothing else happens here: no navigation state, no
        // screen, no analytics.
        if (!AppUtils.isCourseOpenRestricted(context)) {
            // The global navigation state is set before the dashboard starts, using the same
            // language fallback as the intent.
            NavigationState.currentLanguageId = model.lanugageId ?: model.languageId ?: 0
            NavigationState.selectedLanguageId = model.lanugageId ?: model.languageId ?: 0

            val intent = MyDashboardActivity.createIntent(this@CourseListFragment.requireContext(),
                    model.courseId,
                    model.courseTitle,
                    model.lanugageId ?: model.languageId ?: 0,
                    model.validityDaysLeft,
                    AppUtils.isAllEmisPaid(model.totalEmi, model.totalPaidEmi),
                    model.orderCourseType,
                    1,
                    model.freeCourse,
                    model.courseCat,
                    model.folderName,
                    model.validityDate,
                    "my_library",
                    librarySubModel.courseTypeId ?: 0,
                    model.liveClassTabControl,
                    model.mentorSupportEnabled,
                    model.offlineCentreId ?: -1)
            startActivity(intent)

            // A search result event is logged only when the shared search query is not empty.
            if (libraryViewModel.searchQuery.isNotEmpty()) AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.SearchResults(libraryViewModel.searchQuery, model.courseTitle, model.courseCat))
            // paymentType 0 is labelled free and any other value paid; liveClassActive 1 gives
            // yes; the stored paid status defaults to -1 when absent.
            MoEngageEvent.StartMyCourse(
                    "my_library",
                    "my_library",
                    model.courseId,
                    model.courseTitle,
                    if (model.paymentType == 0) "free" else "paid",
                    model.paymentType,
                    model.validityDate,
                    model.courseCat,
                    model.lanugageId ?: model.languageId,
                    model.folderName,
                    AppController.getInstance().getPreferences().prefs.getInt("key_user_paid_status", -1),
                    if (model.liveClassActive == 1) "yes" else "no",
                    model.validityDaysLeft
            )
                .also {
                    AnalyticsTracker.trackMoEngageEvent(
                            it
                    )
                }

        }
    }

    /**
     * Confirming hands the fragment and the model to CourseRemoveClickListener; Cancel only
     * dismisses.
     */
    fun showDialog(model: MyLibraryCourseModel) {
        AlertDialog.Builder(activity)
            .setMessage("Are you sure, you want to remove " + model.courseTitle + " from your library?")
            .setPositiveButton("Remove", CourseRemoveClickListener(this, model))
            .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    /**
     * Runs after any result from resultLauncher and schedules the default rating dialog on the
     * child fragment manager with the app preferences; requireContext throws if the fragment is no
     * longer attached.
     */
    fun launch() {
        val prefManager = AppController.getInstance().getPreferences()
        val fragmentManager = childFragmentManager
        val requireContext = requireContext()
        RatingDialogFragment.scheduleShowDefault(requireContext, fragmentManager, prefManager)
    }
}
