/*
 * Shows one course's current live class and its most recent recorded class, with data the view
 * model loads each time the fragment resumes. newInstance packs the course details into arguments,
 * and onCreate reads them back into fields that later feed the player intents and the analytics
 * events. onCreate also registers the two activity-result launchers. onViewCreated gives each list
 * its own adapter and collects the view model's flow, switching between shimmer, error panel and
 * content on every UiState. Joining a live class first fills the shared AnalyticsConstants
 * settings and class metadata, then starts the player activity and records the join events.
 */
package app.liveclass

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import app.analytics.AnalyticsTracker
import app.chat.ui.AnalyticsConstants
import app.config.LiveVideoMapper
import app.contentui.FeatureFlags
import app.core.Resource.Status as ResourceStatus
import app.core.chatSocketUrl
import app.core.getBackendUrl
import app.core.getCurrentEnv
import app.databinding2.AbstractRenleRelBinding
import app.liveclass.schedule.RenleRelAdapter
import app.metadata.AuthCred
import app.metadata.ClassMetaData
import app.utils.setServerErrorText
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import com.caldanix.android.R
import com.caldanix.android.activities.videoModule.CourseVideoActivity
import com.caldanix.android.app.AppController
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.mylibrary.liveclass.domain.model.RenleRelTab
import com.caldanix.android.mylibrary.liveclass.ui.viewmodel.RenleRelViewModel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import rating.ui.RatingDialogFragment

class RenleRelFragment : LiveClassBaseFragment() {
    private var courseId = 0
    var languageId = 0
    /**
     * Read as a flag: only the value 1 is reported as "free" in the join event, and any other
     * value counts as "paid". The raw value is passed unchanged to the recorded-video screen.
     */
    private var isFreeCourse = 0
    private var courseName = ""
    /**
     * Used three ways: as courseStatus in the join event, as an argument to the recorded-video
     * intent, and as the first value of the RenleRelTab event posted by the view-all link.
     */
    private var orderCourseType = 0
    private var courseTypeId = 0
    private var courseCategory = ""
    /**
     * Assigned in onCreateView, so any access before the view exists throws.
     */
    private lateinit var binding: AbstractRenleRelBinding
    /**
     * When the player activity returns, the delayed tutorial loader runs whatever the result code
     * is.
     */
    private lateinit var ivsPlayerLauncher: ActivityResultLauncher<Intent>
    private lateinit var courseVideoLauncher: ActivityResultLauncher<Intent>
    /**
     * Both adapters are RenleRelAdapter and differ only in the flag passed to the constructor and
     * in the listener each one gets.
     */
    private lateinit var liveClassAdapter: RenleRelAdapter
    private lateinit var videoAdapter: RenleRelAdapter

    private val viewModel by viewModels<RenleRelViewModel>()

    companion object {
        // The string keys written here must match the keys onCreate reads back. A mismatch
        // silently yields 0 or an empty string instead of failing.
        fun newInstance(
            courseId: Int,
            languageId: Int,
            isFreeCourse: Int,
            userEnrolledFreeCourse: Int,
            orderCourseType: Int,
            couseTypeId: Int,
            courseName: String,
            courseCat: String
        ): RenleRelFragment {
            val fragment = RenleRelFragment()
            val args = Bundle()
            args.putInt("course_id", courseId)
            args.putInt("language_id", languageId)
            args.putInt("is_free_course", isFreeCourse)
            args.putInt("user_enrolled_free_course", userEnrolledFreeCourse)
            args.putString("course_name", courseName)
            args.putInt("order_course_type", orderCourseType)
            args.putInt("course_type_id", couseTypeId)
            args.putString("course_cat", courseCat)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launchers are registered during creation because the activity result API does not allow
        // registering them later in the lifecycle.
        ivsPlayerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // The coroutine is tied to the fragment's lifecycle, so the tutorial load is cancelled
            // if the fragment is destroyed first.
            lifecycleScope.launch {
                DelayedTutorialLoader(this@RenleRelFragment).load()
            }
        }
        courseVideoLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Returning from a recorded video schedules the default rating dialog on the child
                // fragment manager.
                RatingDialogFragment.scheduleShowDefault(
                    requireContext(), childFragmentManager,
                    AppController.getInstance().preferences
                )
            }
        // If there are no arguments, every field keeps its initial value: 0 for the numbers and an
        // empty string for the names. getInt without a default also returns 0 for a missing key.
        arguments?.let {
            courseId = requireArguments().getInt("course_id")
            languageId = requireArguments().getInt("language_id")
            isFreeCourse = requireArguments().getInt("is_free_course", 0)
            requireArguments().getInt("user_enrolled_free_course", 0)
            courseName = requireArguments().getString("course_name", "")
            orderCourseType = requireArguments().getInt("order_course_type")
            courseTypeId = requireArguments().getInt("course_type_id")
            courseCategory = requireArguments().getString("course_cat", "")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AbstractRenleRelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Fetching again on every resume means that returning from the player or video screen runs
        // a fresh Loading, then Success, Empty or Error pass through the collector.
        viewModel.fetchLiveClass(courseId)
    }

    /**
     * Only ResourceStatus.INTERNET gets the no-internet artwork and text; every other status shows
     * the server-error version. The retry listener is set again on each call and simply fetches
     * again, so the collector redraws the screen.
     */
    private fun showLoadError(errorType: ResourceStatus) {
        binding.previousDataLayout.visibility = View.GONE
        if (errorType == ResourceStatus.INTERNET) {
            binding.headerBinding.noInternetImage.background = activity?.getDrawable(R.drawable.ic_no_internet)
            binding.headerBinding.noInternetTitle.text = getString(R.string.no_internet_message)
            binding.headerBinding.noInternetDescription.text = getString(R.string.no_internet_description)
        } else {
            binding.headerBinding.noInternetImage.background = activity?.getDrawable(R.drawable.ic_server_error)
            binding.headerBinding.noInternetTitle.text = getString(R.string.server_error_message)
            binding.headerBinding.noInternetDescription.setServerErrorText()
        }
        binding.headerBinding.retryButton.setOnClickListener {
            viewModel.fetchLiveClass(courseId)
        }

        binding.headerBinding.rootLayout.visibility = View.VISIBLE
    }

    /**
     * Hides all three content regions but leaves the shimmer alone; callers switch it separately
     * with setShimmerVisible.
     */
    private fun hideContent() {
        binding.liveGroup.visibility = View.GONE
        binding.previousDataLayout.visibility = View.GONE
        binding.headerBinding.rootLayout.visibility = View.GONE
    }

    private fun setShimmerVisible(visible: Boolean) {
        if (visible) {
            binding.loadingView.show()
        } else {
            binding.loadingView.hide()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One decorator is shared by both lists, so both draw dividers in the activity background
        // colour.
        val itemDecorator = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        val drawable = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.activityBgColor))
        itemDecorator.setDrawable(drawable)
        binding.renleRelList.addItemDecoration(itemDecorator)
        binding.previousClassesList.addItemDecoration(itemDecorator)
        liveClassAdapter = RenleRelAdapter(false)
        // Only JoinClick does anything here. Other actions and the third listener argument are
        // ignored.
        liveClassAdapter.actionListener = { action, liveClassData, _ ->
            if (action == RenleRelAdapter.Action.JoinClick) {
                // The event source is cleared for each join, so a value left by an earlier entry
                // path is not carried into this session.
                AnalyticsConstants.eventSource = ""
                // Environments 2 to 4 are non-production and use the non-production hosts.
                AnalyticsConstants.authCred = AuthCred(
                    AppController.getInstance().preferences.apiToken,
                    if (getCurrentEnv() in 2..4) {
                        "https://newadminui-k8s.portal.example/"
                    } else {
                        "https://admin.portal.example/"
                    },
                    chatSocketUrl("wss://edge.ivschat.us-east-1.amazonaws.com/"),
                    if (getCurrentEnv() in 2..4) {
                        "https://devdvr.learning.example/"
                    } else {
                        "https://dvr.learning.example/"
                    },
                    getBackendUrl(),
                    179,
                    if (getCurrentEnv() in 2..4) {
                        "https://liveclass-leaderboard-non-prod.portal.example/"
                    } else {
                        "https://liveclass-leaderboard-prod.portal.example/"
                    }
                )
                // The remote-config values are read at join time, so any newly fetched values
                // apply from the next join onward.
                AnalyticsConstants.isDvrEnabled =
                    FeatureFlags.remoteConfig.getBoolean("is_dvr_enabled")
                AnalyticsConstants.isOneToOneEnabled =
                    FeatureFlags.remoteConfig.getBoolean("is_one_to_one_enabled_v2")
                AnalyticsConstants.minStagesAndroidVersion =
                    FeatureFlags.remoteConfig.getLong("min_stages_android_version")
                        .toInt()
                AnalyticsConstants.isAutoConfigEnabled =
                    FeatureFlags.remoteConfig.getBoolean("is_auto_config_enabled")
                AnalyticsConstants.autoConfigQualityValue =
                    FeatureFlags.remoteConfig.getString("auto_config_quality_value")
                // The config value is taken as seconds and turned into milliseconds. For example,
                // 5 becomes 5000L. The Long is cut to Int before the multiplication.
                AnalyticsConstants.liveLatencyInterval =
                    FeatureFlags.remoteConfig.getLong("live_latency_interval")
                        .toInt() * 1000L
                // This uses preferences.selectedEnv rather than getCurrentEnv: values below 2 map
                // to PROD_ENV, and 2 or above map to STAGING_ENV.
                AnalyticsConstants.environment = if (AppController.getInstance().preferences.selectedEnv < 2) {
                    AnalyticsConstants.Environment.PROD_ENV
                } else {
                    AnalyticsConstants.Environment.STAGING_ENV
                }
                // This must be set before `trackLiveClassEvent` at the end of this block, which reads
                // `AnalyticsConstants.classMetaData` rather than a local value.
                AnalyticsConstants.classMetaData = ClassMetaData(
                    classId = liveClassData.externalScheduleId,
                    teacherName = liveClassData.facultyName,
                    topic = liveClassData.topic, classStartTime = liveClassData.getStartTimeMillis(),
                    classEndTime = liveClassData.getEndTimeMillis()
                )
                // The player activity reads these extras by key. Name and profile picture fall
                // back to an empty string when null, and the channel is the class's external
                // schedule id, the same value used as classId above.
                val intent = Intent(context, IVSPlayerActivity::class.java)
                    .putExtra("USER_NAME", viewModel.prefManager.userFirstName ?: "")
                    .putExtra(
                        "USER_EMAIL",
                        viewModel.prefManager.userEmail + ""
                    )
                    .putExtra(
                        "USER_PHONE",
                        viewModel.prefManager.userMobile + ""
                    )
                    .putExtra(
                        "USER_ID",
                        viewModel.prefManager.userId.toString()
                    ).putExtra(
                        "USER_PROFILE_PIC",
                        viewModel.prefManager.profilePicUrl ?: ""
                    )
                    .putExtra("CHANNEL_ID", liveClassData.externalScheduleId)
                    .putExtra("IS_REAL_TIME_ENABLED", liveClassData.isRealTimeEnable)
                // The launch goes through ivsPlayerLauncher, so the tutorial loader runs when the
                // player closes. The analytics calls below run right after the launch, without
                // waiting.
                ivsPlayerLauncher.launch(intent)
                // -1 stands for a missing paid-status key and is sent to the event unchanged.
                val isPaid =
                    AppController.getInstance().preferences.prefs.getInt("key_user_paid_status", -1)

                AnalyticsTracker.trackMoEngageEvent(
                    MoEngageEvent.JoinLiveClass(
                        courseId = courseId,
                        course_category = courseCategory,
                        isPaidUser = isPaid,
                        topic_title = liveClassData.topic,
                        scheduled_date_time = liveClassData.startTime,
                        sourceScreen = "live_class_tab",
                        courseStatus = orderCourseType,
                        courseType = if (isFreeCourse == 1) "free" else "paid"
                    )
                )
                // This reads the shared classMetaData assigned earlier in this block, so this call
                // must stay after that assignment.
                AnalyticsTracker.trackLiveClassEvent(
                    "siq_live_start",
                    AnalyticsConstants.classMetaData,
                    null, "live_class_tab"
                )
            }
        }
        binding.renleRelList.adapter = liveClassAdapter

        videoAdapter = RenleRelAdapter(true)
        // Only items that carry a video open the video screen; when data.video is null, a tap does
        // nothing. The video's uuid, assessment status and the mapped content come from that video
        // object.
        videoAdapter.actionListener = { _, data, _ ->
            data.video?.let {
                courseVideoLauncher.launch(
                    CourseVideoActivity.newIntentWithDetails(
                        requireContext(), courseId,
                        courseName, languageId, orderCourseType,
                        isFreeCourse, 1,
                        LiveVideoMapper.toContent(it), "", it.uuid, courseTypeId,
                        it.assessmentStatus, "", -1, false
                    )
                )
            }
        }
        // The view-all link posts a RenleRelTab carrying orderCourseType and "previous" on the
        // default EventBus.
        binding.previousClassesList.adapter = videoAdapter

        // View all opens the schedule's previous classes: the dashboard turns to the schedule tab
        // and hands the tab on to it.
        binding.viewAllText.setOnClickListener { EventBus.getDefault().post(RenleRelTab(orderCourseType, "previous")) }
        // Collection runs in the view's lifecycle scope, so it stops when the view is destroyed
        // and starts again with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            @Suppress("LABEL_NAME_CLASH") viewModel.renleRelFlow.collect {
                when (it) {
                    is UiState.Empty -> {
                        setShimmerVisible(false)
                        hideContent()
                    }
                    is UiState.Error -> {
                        setShimmerVisible(false)
                        binding.loadingView.hide()
                        showLoadError(it.error)
                    }
                    is UiState.Loading -> {
                        // Content is hidden before the shimmer appears, so stale rows or an old
                        // error panel never show under the loader.
                        hideContent()
                        setShimmerVisible(true)
                    }
                    is UiState.Success -> {
                        // The live group is always shown on success, while the previous-class
                        // layout appears only when a video is present.
                        setShimmerVisible(false)
                        binding.liveGroup.visibility = View.VISIBLE
                        // The same single data object fills both lists: here as a one-item list
                        // for the video adapter, and below for the live adapter only when liveCta
                        // is set. The thumbnail call passes the landscape placeholder as its
                        // fallback image.
                        it.data.video?.let { _ ->
                            binding.previousDataLayout.visibility = View.VISIBLE
                            videoAdapter.submitList(listOf(it.data))
                            binding.videoClassThumbnailImage.setThumbnail(
                                it.data.source?.bannerImage, R.drawable.ic_placeholder_landscape
                            )
                            binding.topicVideoName.text = it.data.bestFacultyTopicName
                        } ?: run {
                            binding.previousDataLayout.visibility = View.GONE
                        }
                        // When `liveCta` is null, `liveClassAdapter` is cleared, so an earlier
                        // live class is not left listed.
                        liveClassAdapter.submitList(it.data.liveCta?.let { _ -> listOf(it.data) })
                    }
                }
            }
        }
    }
}
