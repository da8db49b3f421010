/*
 * Shows a live-class schedule as swipeable tabbed pages, swapping to an error, offline or
 * empty-data screen when no tabs can be shown. Tab data comes from a fragment-scoped view model:
 * each resume asks it to load, and its details flow either fills the pager adapter's tab list or
 * renders a status screen, while a second flow toggles the progress bar. An event-bus key pushes a
 * selected tab back into that view model. Page changes send an analytics event built from the tab
 * title and stored course and user values.
 */
package app.liveclass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.analytics.AnalyticsTracker
import app.core.Resource.Status as ResourceStatus
import app.databinding2.LiveClassScheduleBinding
import app.liveclass.schedule.RenleRelPagerAdapter
import app.extensions.onClick
import com.google.android.material.tabs.TabLayoutMediator
import com.caldanix.android.R
import com.caldanix.android.app.AppController
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.mylibrary.liveclass.domain.model.RenleRelTab
import com.caldanix.android.mylibrary.liveclass.ui.viewmodel.RenleRelViewModel
import com.caldanix.android.mylibrary.liveclass.ui.viewmodel.SharedViewModel
import event.bus.EventBus
import app.extensions.hide as gone
import app.extensions.show as visible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import logging.AppLogger
import java.util.Locale

/**
 * The subscription uses the fragment itself as subscriber, so it must be removed with the same
 * keys before the fragment goes away.
 */
class RenleRelScheduleFragment : LiveClassBaseFragment(),EventBus.Subscriber{

    // region PRIVATE VIEW BINDING FIELD
    internal lateinit var binding: LiveClassScheduleBinding
    // endregion

    // region PRIVATE VARIABLE
    internal var popupWindow: PopupWindow? = null
    internal var lastTabIndex = -1
    // endregion

    // region PRIVATE CONST VALUES
    private val observedKeys = arrayOf(LIVE_CLASS_PREVIOUS_TAB)
    // endregion
    // region PRIVATE VIEW MODEL FIELDS
    private val renleRelViewModel: RenleRelViewModel by viewModels()
    internal val sharedViewModel: SharedViewModel by activityViewModels()
    // endregion

    /***************************************************************************
     * Fragment Lifecycle
     **************************************************************************/

    // region onCreate Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribes in onCreate and unsubscribes in onDestroy, so events are received for the
        // fragment's whole life, even while no view exists, and update only the view model in that
        // time.
        AppController.getInstance().sessionManager.subscribe(this, *observedKeys)
    }

    // endregion onCreate Methods

    // region onCreateView  Methods
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LiveClassScheduleBinding.inflate(inflater)
        return binding.root
    }
    // endregion onCreateView Methods

    // region onResume Methods
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen refetches the tabs; the result reaches
        // the UI through the details flow collected in onViewCreated.
        renleRelViewModel.loadClassTabs()
    }
    // endregion onResume Methods

    // region onViewCreated Methods
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPagerAdapter()
        // Both collectors are launched in the view lifecycle scope, so they stop with the view and
        // start again with each new view, never touching a destroyed binding.
        renleRelViewModel.detailsFlow.classesLoadLambda(viewLifecycleOwner.lifecycleScope)
        renleRelViewModel.visibilityFlow.progressVisibilityLambda(viewLifecycleOwner.lifecycleScope)
        popupWindow = PopupWindow(requireActivity())
        binding.backButton.onClick(FilterDialogLambda(this))
        binding.viewPager.changeLambda()
    }
    // endregion onViewCreated Methods

    // region onDestroy Methods
    override fun onDestroy() {
        AppController.getInstance().sessionManager.unsubscribe(this, *observedKeys)
        super.onDestroy()
    }
    // endregion onDestroy Methods


    /***************************************************************************
     * Fragment Helper Functions
     **************************************************************************/
    // region Fragment Helper Functions
    private fun viewPagerAdapter() {
        // The adapter starts with whatever tab list it creates itself; showTabs later replaces
        // that list in place, so this instance must stay the pager's adapter.
        val pagerAdapter = RenleRelPagerAdapter(
            fm = childFragmentManager,
            lifecycle = viewLifecycleOwner.lifecycle,
            courseId = renleRelViewModel.courseId,
            languageId = renleRelViewModel.languageId,
            courseName = renleRelViewModel.courseName,
            isFreeCourse = renleRelViewModel.isFreeCourse,
            orderCourseType = renleRelViewModel.orderCourseType,
            courseTypeId = renleRelViewModel.courseTypeId
        )
        binding.viewPager.apply {
            // ViewPager2 keeps one page on each side of the visible one built, so neighbouring
            // tabs are ready before a swipe.
            offscreenPageLimit = 1
            adapter = pagerAdapter
        }
        with(binding) {
            // The mediator labels each tab by reading the adapter's list at that position, so
            // titles follow the list that showTabs fills.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = pagerAdapter.tabs[position].title
            }.attach()
        }
    }

    // endregion

    /***************************************************************************
     * Fragment Flow Observers
     **************************************************************************/
    // region Fragment Flow Observers
    private fun Flow<ScreenDetails>.classesLoadLambda(coroutineScope: CoroutineScope) =
        coroutineScope.launch {
            // ScreenDetails has two cases: Tabs fills the pager, and State replaces the pager with
            // a status screen.
            collectIn(viewLifecycleOwner) { data ->
                when (data) {
                    is ScreenDetails.Tabs -> showTabs(data.tabs)
                    is ScreenDetails.State -> renderScreenState(data.status)
                }
            }
        }

    /**
     * True shows the progress bar and false hides it; nothing else in the layout changes.
     */
    private fun Flow<Boolean>.progressVisibilityLambda(coroutineScope: CoroutineScope) =
        coroutineScope.launch {
            collectIn(viewLifecycleOwner) { show ->
                if (show) binding.progressBar.visible() else binding.progressBar.gone()
            }
        }

    // endregion

    /***************************************************************************
     * Fragment Click Handler
     **************************************************************************/

    // region Fragment Click Handler
    private fun filterDialogLambda(view: View) {
        // Goes through the activity's back dispatcher, so any registered back callbacks run before
        // the default back handling.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    // Shows the schedule's tabs, each a page of classes
    private fun showTabs(tabs: List<RenleRelTab>) {
        // Clears and refills the adapter's own list instead of building a new adapter, so the
        // mediator and pager keep their bindings; three incoming tabs leave exactly those three,
        // whatever was there before.
        val adapter = binding.viewPager.adapter as RenleRelPagerAdapter
        adapter.tabs.clear()
        adapter.tabs.addAll(tabs)
        // A full data-set change makes the pager rebuild its pages and the mediator relabel its
        // tabs.
        adapter.notifyDataSetChanged()
        // Hides the status layout that renderScreenState may have shown, so content and status
        // screens never appear together.
        binding.contentBinding.rootLayout.gone()
        binding.groupContent.visibility = View.VISIBLE
    }

    // Hides the content and shows the matching empty / error screen
    private fun renderScreenState(status: ResourceStatus) {
        // Content is hidden first for every status, including ones with no branch below.
        binding.groupContent.visibility = View.GONE
        with(binding.contentBinding) {
            when (status) {
                ResourceStatus.ERROR -> {
                    // With no attached activity the safe call yields null, which leaves the image
                    // with no background.
                    noInternetImage.background = activity?.getDrawable(R.drawable.ic_server_error)
                    noInternetTitle.text = getString(R.string.server_error_message)
                    noInternetDescription.gone()
                    retryButton.visible()
                    retryButton.setOnClickListener {
                        // Retry calls the same load as onResume, and its result comes back through
                        // the details flow.
                        renleRelViewModel.loadClassTabs()
                    }
                }

                ResourceStatus.INTERNET -> {
                    noInternetImage.background = activity?.getDrawable(R.drawable.ic_no_internet)
                    noInternetTitle.text = getString(R.string.no_internet_message)
                    noInternetDescription.text = getString(R.string.no_internet_description)
                    noInternetDescription.visible()
                    retryButton.visible()
                    retryButton.setOnClickListener {
                        renleRelViewModel.loadClassTabs()
                    }
                }

                // SUCCESS at this point means the load worked but had nothing to show, so the
                // no-data screen appears with no retry button.
                ResourceStatus.SUCCESS -> {
                    noInternetImage.background = activity?.getDrawable(R.drawable.ic_no_data)
                    noInternetTitle.text = getString(R.string.no_data_message)
                    noInternetDescription.text = getString(R.string.no_data_description)
                    noInternetDescription.visible()
                    retryButton.gone()
                }

                else -> {

                }
            }
        }
        // For any status without a branch, the layout is shown again with whatever it held before.
        binding.contentBinding.rootLayout.visible()
    }

    // endregion

    // region Fragment EventBus Functions
    override fun onEvent(event: Any?, key: String?) {
        // Keys other than the one this fragment subscribed to are ignored.
        when (key) {
            LIVE_CLASS_PREVIOUS_TAB -> {
                // Events published under this key must carry a RenleRelTab, or the cast throws.
                renleRelViewModel.selectedTab = event as RenleRelTab
            }

            else -> {}
        }
    }
    // endregion

    // region Viewpager ChangeLambda

    private fun ViewPager2.changeLambda() {
        registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Reads the selected tab's title from the adapter's current list, so the name
                // logged and tracked matches the label shown by the mediator.
                val tab =
                    (binding.viewPager.adapter as? RenleRelPagerAdapter)?.tabs?.getOrNull(
                        position
                    )?.title as String
                AppLogger.instance.log("tabsLiveClassSchedule", tab)
                // Holds -1 when the paid-status preference has never been stored.
                val purchaseStatus = AppController.getInstance().preferences.prefs.getInt("key_user_paid_status", -1)
                // Only the value 1 counts as free; 0 or any other value is reported as "paid".
                val classType =
                    if (renleRelViewModel.isFreeCourse == 1) "free" else "paid"
                // The event name is the lowercased title plus a suffix: a tab titled "Upcoming"
                // gives "upcoming_tapped".
                val key = "${tab.lowercase(Locale.getDefault())}_tapped"
                AnalyticsTracker.trackMoEngageEvent(
                    MoEngageEvent.UpcomingOrPreLiveClass(
                        courseId = renleRelViewModel.courseId,
                        course_category = renleRelViewModel.courseCat,
                        isPaidUser = purchaseStatus,
                        courseStatus = renleRelViewModel.courseTypeId,
                        courseType = classType,
                        eventN = key
                    )
                )
            }
        })
    }

    // endregion
    /**
     * Companion Variables / Constants
     **/
    companion object {
        /**
         * The previous-tab key is the only key in observedKeys, and the same array is used to
         * subscribe and to unsubscribe.
         */
        private const val DEFAULT_TAB_INDEX = 0
        private const val LIVE_CLASS_PREVIOUS_TAB = "live_classes_previous_tab"
    }


}
