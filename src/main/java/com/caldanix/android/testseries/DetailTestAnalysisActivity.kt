/*
 * Shows the analysis of a submitted test. onCreate reads ids and timings from the launching
 * intent, loads the stored quiz off the main thread, and then calls loadStorefrontGraph, which
 * builds graph data from the stored questions. If no user choices exist, they are downloaded;
 * otherwise SubmitQuizResultFragment is shown. onSwitchFragment (the SwitchFragmentListener
 * callback, also reached from retry buttons and session events) removes that fragment, builds the
 * view model and sets up a three-page pager. The activity observes the view model's result itself
 * in onChanged, which switches between loading, retry and the finished report with its solution
 * menu. Session events subscribed in onCreate arrive in onEvent until onDestroy unsubscribes.
 */
package com.caldanix.android.testseries

import app.core.Resource

import adapters.TestAnalysisPagerAdapter
import analysis.AnalysisViewModel
import analysis.FeedbackObserver
import analysis.ResultObserver
import analysis.ViewModelHost
import app.analytics.AnalyticsTracker
import android.content.Intent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.caldanix.android.testseries.basecomponent.BaseActivity
import callbacks.PdfViewerHost
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.caldanix.android.R
import com.caldanix.android.activities.main.FullScreenExoActivity
import com.caldanix.android.app.AppController
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.testseries.helpers.UserChoiceDownloadSubscriber
import com.caldanix.android.testseries.models.StorefrontGraphData
import com.caldanix.android.testseries.models.StorefrontQuizData
import com.caldanix.android.testseries.models.TopicData
import com.caldanix.android.testseries.models.view_result.ViewResultData
import app.endpoints.TestSeriesSubmittedEndpoints
import com.google.gson.Gson
import com.caldanix.android.feed.domain.model.FeedDataForMoE
import com.caldanix.android.lcs.ui.CommentScreenActivity
import com.caldanix.android.testseries.helpers.EarnedCoinSubscriber
import com.caldanix.android.testseries.helpers.QuizHelper
import app.endpoints.Readiness
import app.endpoints.Refreshable
import app.utils.AppUtils
import app.contentui.BackgroundHandler
import app.contentui.PdfViewerDialog
import testseries.db.ContentDatabase
import app.databinding2.TestSeriesViewHolder
import app.network2.NetworkComponent
import quiz.QuizPrefs
import app.testanalysis.CompareFragment
import app.testanalysis.DropDownToolbarFragment.DropDownItem
import app.testanalysis.DropDownToolbarFragment.OnItemSelectedListener
import app.testanalysis.SectionReportFragment
import app.testanalysis.SubmitQuizResultFragment
import app.testanalysis.SubmitQuizResultFragment.SwitchFragmentListener
import app.testanalysis.TestAnalysisOverviewFragment
import app.repository2.CourseMappingResource
import app.repository2.DataSourceHolder
import app.repository2.MappingResource
import app.dialogs.ApiResponse
import app.scorecard.ScoreCardDialogFragment
import utils.UserConfig
import app.viewmodel.ViewModelFactory
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import tasks.TasksInjector
import app.content.util.ViewUtils

/**
 * Besides hosting the view model, the activity is its own LiveData observer for results, the
 * drop-down listener, the pdf viewer host and a source of the Hilt component, so most callbacks
 * land directly in the methods below.
 */
class DetailTestAnalysisActivity : BaseActivity(), ViewModelHost<AnalysisViewModel>, OnItemSelectedListener, Observer<Any?>, SwitchFragmentListener, PdfViewerHost, GeneratedComponentManager<Any> {
    // The activity's component, which its Hilt fragments (the section report) build theirs from.
    private val componentManager by lazy { ActivityComponentManager(this) }
    /**
     * The component manager is created on first use. onCreate casts its result to TasksInjector
     * before anything else runs.
     */
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onClose() {
    }

    /**
     * Stays null until initViewModel runs, either from onSwitchFragment or on demand from
     * getViewModel.
     */
    private var viewModel: AnalysisViewModel? = null

    var parentPackageId: String? = null
    var mappingId: String? = null
    var packageId: String? = null
    var quizChildId: String? = null
    var testName: String? = null

    /**
     * The type extra. "1" strips the mapping id for the view model, forces the child id to the
     * mapping id, and makes back and destroy delete local rows. A null type adds the feedback
     * source.
     */
    var testType: String? = null

    private var packageName: String? = null
    var resultStatus: String? = null

    var contentLink: String? = null
    var defaultTitle: String? = null
    /**
     * Compared with System.currentTimeMillis() in onSwitchFragment, so it holds epoch
     * milliseconds. A value in the future on a fixed mock delays the report.
     */
    var resultTime: Long = 0L
    var expireTime: Long = 0L
    var submitTime: Long = 0L
    var isFixedMock = false
    @JvmField var dialog: androidx.appcompat.app.AlertDialog? = null

    var topicData: TopicData? = null
    lateinit var binding: TestSeriesViewHolder

    /**
     * Filled by injection in onCreate and handed to ViewModelFactory, so it must be set before the
     * view model is first built.
     */
    var repository: DataSourceHolder? = null
    /**
     * Kept only so onDestroy can dispose the topic load if it is still running.
     */
    var topicObserver: DisposableObserver<*>? = null
    var disposable: Disposable? = null

    /**
     * Set only by a successful result for packages other than the feed quiz. The share, pdf and
     * video actions read it, and the last two assume it is non-null.
     */
    var resultData: ViewResultData? = null

    /**
     * Set by loadStorefrontGraph. Its userChoiceData decides between downloading choices and
     * showing the submit fragment, and its scored value feeds sharing and the rating check.
     */
    var graphData: StorefrontGraphData? = null
    var quizData: StorefrontQuizData? = null
    lateinit var overallTab: TabEntry
    lateinit var sectionsTab: TabEntry
    lateinit var compareTab: TabEntry
    /**
     * The three entries are added to tabs in the same order as the pager pages 0 to 2, and
     * selectTab maps each tag to that index.
     */
    @JvmField var currentTab: TabEntry? = null
    @JvmField val tabs = ArrayList<DropDownItem>()

    /**
     * Built in onChanged only when the result has solution links. While it is null, the solutions
     * button opens the quiz result directly.
     */
    var solutionPopup: PopupWindow? = null
    /**
     * The same array is passed to subscribe in onCreate and to unsubscribe in onDestroy, so both
     * calls cover the same set. Every name here has a branch in onEvent.
     */
    val eventNames = arrayOf(
        "show_congratulation_popup",
        "lcs_updated",
        "RELOAD_QUIZ_RESULT",
        "quiz_user_choice_downloaded",
        "quiz_result_submitted_from_app",
        "quiz_result_submitted_from_app_new")

    /**
     * Replaced only when the QUIZ_TYPE extra is present, and may then become null; the analytics
     * calls pass it through orEmpty.
     */
    var quizType: String? = ""

    /**
     * Once true, the rating check in onBackPressed is skipped and back always leaves.
     */
    @JvmField var ratingPromptShown = false

    /**
     * Epoch milliseconds of the last SUCCESS state seen in onChanged.
     */
    @JvmField var lastLoadTime = 0L

    /**
     * A fragment asking before onSwitchFragment gets a view model built with submitted = true.
     */
    override fun getViewModel(): AnalysisViewModel {
        if (viewModel == null) {
            initViewModel(true)
        }
        return viewModel!!
    }

    /**
     * ViewModelProvider returns the same AnalysisViewModel from this activity's store on every
     * call. A second call, for example from retry, therefore adds another source to the same
     * resultLiveData rather than creating a new model.
     */
    fun initViewModel(submitted: Boolean) {
        val factory = ViewModelFactory(repository)
        val viewModelStore = viewModelStore
        val defaultViewModelCreationExtras = defaultViewModelCreationExtras
        val viewModelProvider = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
        viewModel = viewModelProvider.get(AnalysisViewModel::class.java)
        // Type "1" mapping ids carry a suffix after the first underscore
        val mappingId = if (testType != null && testType == "1")
            // For example, "123_4" gives "123", and an id without an underscore stays whole. The
            // mappingId!! means a type "1" launch needs the mapping id extra.
            this.mappingId!!.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0] else this.mappingId
        val model = viewModel!!
        val type = testType
        model.packageId = packageId
        model.mappingId = mappingId
        val resultLiveData = model.resultLiveData
        // The resource's result feeds resultLiveData through ResultObserver. Because the activity
        // is the observer, every state reaches onChanged.
        resultLiveData.addSource(CourseMappingResource(model.dataSource, submitted, type, packageId, mappingId).result, ResultObserver(model))
        resultLiveData.observe(this, this)
        if (testType == null) {
            // Only the untyped case adds feedback, and it uses the full mapping id rather than the
            // stripped one.
            model.feedbackLiveData.addSource(MappingResource(model.dataSource, packageId, this.mappingId).result, FeedbackObserver(model))
        }
    }

    /**
     * With fetchServer true, a logged-in feed quiz first syncs its local test state. Other
     * packages either download missing user choices, show the retry view when logged out, or show
     * the submit fragment. The user-choice event calls this with false, so the feed quiz then goes
     * straight to showQuizSubmit.
     */
    fun loadStorefrontGraph(fetchServer: Boolean) {
        Observable.create<StorefrontGraphData> { emitter ->
            // The graph is built from the stored questions of this mapping and the saved test state.
            val questionsData = QuizHelper.loadQuizQuestions(mappingId)
            // If no questions are stored, questionsData!! throws inside create. RxJava routes that
            // exception to onError, so the retry view appears.
            emitter.onNext(StorefrontGraphData(quizChildId, mappingId, packageId, QuizHelper.getCurrentLanguageQuestions(questionsData).questionList, questionsData!!.meta, quizData))
            if (!emitter.isDisposed) emitter.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : DisposableObserver<Any?>() {
            override fun onComplete() {}

            override fun onNext(o: Any?) {
                val data = o as StorefrontGraphData?
                if (isDestroyed) return
                graphData = data
                if (packageId!!.equals(QuizPrefs.FEED_QUIZ_ID, true)) {
                    if (fetchServer && AppUtils.isUserLoggedIn()) {
                        syncTestStateAndLoad()
                    } else {
                        showQuizSubmit()
                    }
                } else {
                    if (data != null && data.userChoiceData == null) {
                        if (AppUtils.isUserLoggedIn()) {
                            fetchQuizResult()
                        } else {
                            showRetryView()
                        }
                    } else {
                        // Unlike showQuizSubmit, this path passes the type, status and all three
                        // timings to the fragment.
                        val fragment: Fragment = SubmitQuizResultFragment.newInstance(packageId, mappingId, quizChildId, graphData!!.userChoiceData, testType, expireTime, resultStatus, resultTime, submitTime, isFixedMock)
                        replaceFragment(fragment, R.id.frameLayout_quiz_submit, null, "fragment_tag_storefront_submit_quiz")
                    }
                }
            }

            // A failed graph load shows the retry view.
            override fun onError(throwable: Throwable) {
                if (!isDestroyed) showRetryView()
            }
        })
    }

    /**
     * Both subscribeOn and observeOn use the io scheduler, so UserChoiceDownloadSubscriber handles
     * the response off the main thread. This activity only continues through session events, whose
     * handler posts back to the main thread.
     */
    fun fetchQuizResult() {
        val quizId = quizChildId
        val mappingId = mappingId
        val courseId = packageId
        val endpoint = TestSeriesSubmittedEndpoints.URL
        val params = hashMapOf("mappingId" to mappingId, "courseId" to courseId)
        val subscriber = UserChoiceDownloadSubscriber(quizId, mappingId, courseId)
        val request = (AppController.getInstance().getDependencies() as NetworkComponent).apiServices.mainApi.getUserChoice(endpoint, params)
        val scheduler = Schedulers.io()
        request.subscribeOn(scheduler).observeOn(scheduler).subscribe(subscriber)
    }

    /**
     * Premium users never load a topic. The title is the topic id, such as "TS-88" for mapping id
     * "88" from onCreate. The stored JSON in t_social is parsed with Gson.
     */
    fun loadTopicData(title: String?) {
        if (UserConfig.getInstance().isPremiumUser) return
        val topicId: String? = title
        val observer = object : DisposableObserver<Any?>() {
            override fun onComplete() {}

            override fun onNext(o: Any?) {
                // The observer can fire after the activity is destroyed, so the UI update is
                // skipped then.
                val data = o as TopicData?
                if (isDestroyed) return
                topicData = data
                updateLikeCommentUi()
            }

            override fun onError(throwable: Throwable) {}
        }
        Observable.create<TopicData> { emitter ->
            // The topic as last stored for this id; nothing is emitted when none is stored.
            ContentDatabase.instance.database.query("t_social", arrayOf("content"), "s_id=?", arrayOf(topicId), null, null, null).use { cursor ->
                if (cursor.moveToNext() && !TextUtils.isEmpty(cursor.getString(0))) emitter.onNext(Gson().fromJson(cursor.getString(0), TopicData::class.java))
            }
            if (!emitter.isDisposed) emitter.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        topicObserver = observer
    }

    /**
     * Mirrors the topic into the stored quiz, then hides the footer for premium users, when no
     * social user id is saved, for an empty topic id, or for topic state 2. Otherwise it fills the
     * counts and the like icon.
     */
    fun updateLikeCommentUi() {
        quizData?.let { it?.topicData = topicData }
        if (UserConfig.getInstance().isPremiumUser || TextUtils.isEmpty(AppController.getInstance().preferences.prefs.getString("socialUserId", null))
                || TextUtils.isEmpty(topicData!!.id) || topicData!!.state == 2) {
            binding.tvFullForm.visibility = View.GONE
            binding.errorText.visibility = View.GONE
            binding.footer.root.visibility = View.GONE
        } else {
            binding.tvFullForm.visibility = View.VISIBLE
            binding.errorText.visibility = View.VISIBLE
            binding.footer.root.visibility = View.VISIBLE
            var likeCommentCountString: String? = null
            var viewString: String? = null
            topicData?.run {
                // Picks the singular or plural resource for each count. For example, like 1 and
                // postCount 3 gives like_comments, and 0 and 0 gives the "be the first" text.
                likeCommentCountString = when {
                    like == 0 && postCount == 0 -> resources.getString(R.string.be_the_first_one_to_comment)
                    like == 0 && postCount == 1 -> resources.getString(R.string.likes_comment, like, postCount)
                    like == 0 && postCount > 1 -> resources.getString(R.string.likes_comments, like, postCount)
                    like == 1 && postCount == 0 -> resources.getString(R.string.like_comments, like, postCount)
                    like == 1 && postCount == 1 -> resources.getString(R.string.like_comment, like, postCount)
                    like == 1 && postCount > 1 -> resources.getString(R.string.like_comments, like, postCount)
                    like > 1 && postCount == 0 -> resources.getString(R.string.likes_comments, like, postCount)
                    like > 1 && postCount == 1 -> resources.getString(R.string.likes_comment, like, postCount)
                    else -> resources.getString(R.string.likes_comments, like, postCount)
                }
            }
            binding.footer.likeCommentCount.text = likeCommentCountString

            // Test series content counts attempts instead of reads or views
            val feedType = if (TextUtils.isEmpty("TS")) "null" else "TS"
            when (feedType) {
                "AR", "CA", "JA" -> {
                    viewString = if (topicData == null) {
                        resources.getString(R.string.read_counts, 0)
                    } else if (topicData!!.views <= 1) {
                        resources.getString(R.string.read_count, topicData!!.views)
                    } else {
                        resources.getString(R.string.read_counts, topicData!!.views)
                    }
                }
                "TS" -> {
                    viewString = if (topicData == null) {
                        resources.getString(R.string.attempt_counts, 0)
                    } else if (topicData!!.views <= 1) {
                        resources.getString(R.string.attempt_count, topicData!!.views)
                    } else {
                        resources.getString(R.string.attempt_counts, topicData!!.views)
                    }
                }
                else -> {
                    viewString = if (topicData == null) {
                        resources.getString(R.string.view_counts, 0)
                    } else if (topicData!!.views <= 1) {
                        resources.getString(R.string.view_count, topicData!!.views)
                    } else {
                        resources.getString(R.string.view_counts, topicData!!.views)
                    }
                }
            }

            // With zero views the count row is hidden, even though its text is still set below.
            if (topicData!!.views == 0) {
                binding.footer.readCount.visibility = View.GONE
            } else {
                binding.footer.readCount.visibility = View.VISIBLE
            }
            binding.footer.readCount.text = viewString
            // The like icon follows isUserVoted, which the footer click handler toggles.
            topicData?.apply {
                if (isUserVoted) binding.footer.like.setImageResource(R.drawable.ic_feed_liked) else binding.footer.like.setImageResource(R.drawable.ic_feed_like)
            }
        }
    }

    /**
     * If the graph is loaded but has no user choices, these are downloaded (or retry is shown when
     * logged out). Otherwise, including when graphData is still null, the submit fragment is shown
     * with only the three ids.
     */
    fun showQuizSubmit() {
        if (graphData != null && graphData!!.userChoiceData == null) {
            if (AppUtils.isUserLoggedIn()) {
                fetchQuizResult()
            } else {
                showRetryView()
            }
        } else {
            val fragment: Fragment = SubmitQuizResultFragment.newInstance(packageId, mappingId, quizChildId)
            replaceFragment(fragment, R.id.frameLayout_quiz_submit, null, "fragment_tag_storefront_submit_quiz")
        }
    }

    /**
     * Injection runs before super.onCreate. Restored fragments are created during super.onCreate,
     * so repository is already set if any of them asks for the view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The activity component fills the repository the view model is built on.
        (generatedComponent() as TasksInjector).inject(this)
        super.onCreate(savedInstanceState)
        binding = TestSeriesViewHolder.inflate(layoutInflater)
        setContentView(binding.root)

        binding.footer.likeContainer.setOnClickListener {
            // The vote flips and the count moves with it; the change is kept with the stored topic.
            val topic = topicData
            if (!AppUtils.isInternetAvailable()) {
                AppUtils.showToast(this, getString(R.string.no_internate_connection), Toast.LENGTH_SHORT)
            } else if (topic != null) {
                topic.isUserVoted = !topic.isUserVoted
                // For example, 5 likes becomes 6 when voting and returns to 5 when the vote is
                // removed. The UI is redrawn before the change is published and saved.
                topic.like = if (topic.isUserVoted) topic.like + 1 else topic.like - 1
                updateLikeCommentUi()
                // Published under lcs_updated, which is also one of the names this activity
                // subscribes to.
                AppController.getInstance().sessionManager.publish(topic, "lcs_updated")
                BackgroundHandler.instance.execute { ContentDatabase.instance.saveSocialTopic(topic.id, topic) }
            }
        }
        binding.footer.shareLink.setOnClickListener { openShareRank() }
        binding.footer.comment.setOnClickListener { openComments() }
        binding.footer.likeCommentCount.setOnClickListener { openComments() }
        // Opens the solution menu when onChanged built one, and otherwise goes straight to the
        // quiz result.
        binding.tempBtn.setOnClickListener {
            val popup = solutionPopup
            if (popup != null) popup.showAsDropDown(it) else openQuizResult()
        }
        AppController.getInstance().sessionManager.subscribe(this, *eventNames)

        // Order matters: selectTab maps these tags to pager indexes 0, 1 and 2.
        overallTab = TabEntry("FTAG_OVERALL", DropDownItem(getString(R.string.result_overview)))
        sectionsTab = TabEntry("FTAG_SECTIONS_REPORT", DropDownItem(getString(R.string.sections_report)))
        compareTab = TabEntry("FTAG_COMPARE_YOURSELF", DropDownItem(getString(R.string.compare_yourself)))
        tabs.add(overallTab.item)
        tabs.add(sectionsTab.item)
        tabs.add(compareTab.item)
        val intent = intent
        parentPackageId = intent.getStringExtra("INTENT_PARENT_PACKAGE_ID")
        intent.getStringExtra("INTENT_PARENT_PACKAGE_CAT")
        packageId = intent.getStringExtra("INTENT_PACKAGE_ID")
        mappingId = intent.getStringExtra("INTENT_QUIZ_MAPPING_ID")
        testName = intent.getStringExtra("INTENT_QUIZ_TITLE")
        quizChildId = intent.getStringExtra("INTENT_QUIZ_CHILD_ID")
        packageName = intent.getStringExtra("INTENT_PACKAGE_NAME")
        intent.getBooleanExtra("INTENT_QUIZ_RESULT_MODE", false)
        // The topic passed in by the caller, if any. A later database load or lcs_updated event
        // replaces it.
        topicData = intent.getParcelableExtra("in_topic")
        intent.getBooleanExtra("INTENT_IS_CALCULATOR", false)
        testType = intent.getStringExtra("type")
        resultStatus = intent.getStringExtra("status")
        contentLink = intent.getStringExtra("content_link")
        defaultTitle = intent.getStringExtra("default_title")
        resultTime = intent.getLongExtra("result_time", 0L)
        expireTime = intent.getLongExtra("expire_time", 0L)
        submitTime = intent.getLongExtra("submit_time", 0L)
        isFixedMock = intent.getBooleanExtra("IS_FIXED_MOCK", false)

        if (intent.hasExtra("QUIZ_TYPE")) {
            quizType = intent.getStringExtra("QUIZ_TYPE")
        }

        binding.tvShortForm.setText(R.string.test_analysis)
        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        binding.footer.bottomDivider.visibility = View.GONE

        binding.bottomLayout.loadingMessage.visibility = View.VISIBLE
        // The loading message stays until onChanged or showRetryView hides the bottom layout.
        binding.bottomLayout.loadingMessage.setText(R.string.generating_your_report)

        if (TextUtils.isEmpty(quizChildId))
            // A missing or empty child id falls back to the mapping id, which the loads below then
            // use.
            quizChildId = mappingId

        Observable.create<StorefrontQuizData> { emitter ->
            // For type "1" the child id is the mapping id. With no stored quiz the stream
            // completes without a value.
            if (testType == "1") quizChildId = mappingId
            val data = ContentDatabase.instance.findQuizData(quizChildId, mappingId, packageId)
            if (data != null) emitter.onNext(data)
            if (!emitter.isDisposed) emitter.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ data ->
            // The stored quiz is kept for the graph and the result screens; the feed quiz loads
            // its report below.
            quizData = data
            // When no quiz is stored, nothing is emitted, so for packages other than the feed quiz
            // the graph is never started from here. Errors are only printed.
            if (!isDestroyed && packageId != QuizPrefs.FEED_QUIZ_ID) loadStorefrontGraph(true)
        }, { it.printStackTrace() })

        // The feed quiz starts its graph at once, without waiting for the stored quiz. packageId!!
        // makes the INTENT_PACKAGE_ID extra required.
        if (packageId!! == QuizPrefs.FEED_QUIZ_ID) {
            loadStorefrontGraph(true)
        }

        if (!AppUtils.isUserLoggedIn()) {
            // The topic is loaded only for logged-out users, after 350 ms. The isDestroyed check
            // covers the activity closing during that delay.
            AppController.getInstance().handler.postDelayed({ if (!isDestroyed) loadTopicData("TS-$mappingId") }, 350L)
        }
    }

    /**
     * The submit fragment is removed with zero-length animations. commitAllowingStateLoss lets
     * this run from events and retries even after state is saved. A fixed mock whose result time
     * is still ahead shows a message and builds nothing.
     */
    override fun onSwitchFragment(errorGraph: Boolean, fetchServer: Boolean) {
        if (supportFragmentManager.findFragmentById(R.id.frameLayout_quiz_submit) != null) {
            val fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.frameLayout_quiz_submit)
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(R.anim.zero_duration, R.anim.zero_duration, R.anim.zero_duration, R.anim.zero_duration)
            transaction.remove(fragment!!)
            transaction.commitAllowingStateLoss()
        }
        // For example, with resultTime at 10:00 and the clock at 09:00, the message shows the
        // formatted time and no view model or pager is created.
        if (isFixedMock && resultTime > System.currentTimeMillis()){
            binding.countText.visibility = View.VISIBLE
            val timeFormat= ViewUtils.formatTime(resultTime)
            val cd = "Test result will be display after " + "\n "+timeFormat
            binding.countText.text = cd
        }else{
            binding.bottomLayout.loadingMessage.setText(R.string.generating_your_report)
            // fetchServer becomes the submitted flag of the course mapping resource.
            initViewModel(fetchServer)

            val pages: MutableList<TestAnalysisPagerAdapter.PagerTab> = ArrayList<TestAnalysisPagerAdapter.PagerTab>()

            // errorGraph only reaches the overview page. The event for results submitted from the
            // app passes true, while retries pass false.
            pages.add(TestAnalysisPagerAdapter.PagerTab(TestAnalysisOverviewFragment.newInstance(errorGraph, quizChildId, packageId, mappingId, testType, contentLink, defaultTitle, resultTime, isFixedMock), null))
            pages.add(TestAnalysisPagerAdapter.PagerTab(SectionReportFragment(), null))
            pages.add(TestAnalysisPagerAdapter.PagerTab(CompareFragment(), null))
            val adapter = TestAnalysisPagerAdapter(supportFragmentManager, pages)
            binding.viewPager.adapter = adapter
            // A limit of 2 keeps all three pages alive, so switching through selectTab does not
            // recreate them.
            binding.viewPager.offscreenPageLimit = 2
            binding.viewPager.setEnabled(false)
        }

    }

    /**
     * Type "1" deletes the paid child row for this package and mapping on every back press, before
     * anything else is checked. A visible fragment that is Readiness and reports ready consumes
     * the press; fragments are scanned from the last added.
     */
    override fun onBackPressed() {
        if (testType != null && testType == "1") {
            val db = ContentDatabase.instance
            db.database.delete("t_p_child_paid", "p_id =? AND m_id =?", arrayOf(packageId, mappingId))
        }
        val fragments = supportFragmentManager.fragments
        if (fragments.isNotEmpty()) {
            for (i in fragments.size - 1 downTo 0) {
                val fragment = fragments[i]
                if (fragment != null && fragment.isVisible && fragment is Readiness && fragment.isReady()) {
                    return
                }
            }
        }
        // Ask for a rating once when the score reaches the configured percentage
        if (!ratingPromptShown) {
            val percent: Int
            // The feed quiz scores from the graph, for example 45 of 60 gives 75. Other packages
            // use the overall marks of the result. A missing or invalid score leaves at once.
            if (QuizPrefs.FEED_QUIZ_ID.equals(packageId, ignoreCase = true)) {
                val data = graphData
                if (data == null) {
                    AppController.getInstance().sessionManager.publish(null, "feed_quiz_back_event")
                    super.onBackPressed()
                    return
                }
                val scored = data.scored
                val totalScore = data.totalScore
                if (scored < 0.0f || totalScore <= 0.0f) {
                    AppController.getInstance().sessionManager.publish(null, "feed_quiz_back_event")
                    super.onBackPressed()
                    return
                }
                percent = (scored * 100.0f / totalScore).toInt()
            } else {
                val resultData = resultData
                if (resultData == null || resultData.overall == null) {
                    AppController.getInstance().sessionManager.publish(null, "feed_quiz_back_event")
                    super.onBackPressed()
                    return
                }
                val marks = resultData.overall.marks
                val totalMarks = resultData.overall.totalMarks
                if (marks < 0.0f || totalMarks <= 0.0f) {
                    AppController.getInstance().sessionManager.publish(null, "feed_quiz_back_event")
                    super.onBackPressed()
                    return
                }
                percent = (marks * 100.0f / totalMarks).toInt()
            }
            // The first qualifying press only sets the flag and stays on screen, so the next press
            // leaves. The google_app_rating preference defaults to true.
            if (percent >= UserConfig.getInstance().ratingThreshold && AppController.getInstance().getBooleanPref("google_app_rating", true)) {
                ratingPromptShown = true
                return
            }
        }
        // Every exit path publishes feed_quiz_back_event before leaving.
        AppController.getInstance().sessionManager.publish(null, "feed_quiz_back_event")
        super.onBackPressed()
    }

    /**
     * Each state of resultLiveData arrives here. LOADING shows the loading layout. ERROR hides it
     * and, only when the network is connected and the package is not the feed quiz, shows retry.
     * SUCCESS shows the report.
     */
    override fun onChanged(t: Any?) {
        @Suppress("UNCHECKED_CAST")
        val state = t as Resource<ApiResponse<ViewResultData>>?
        if (state != null) {
            when (state.status) {
                Resource.Status.LOADING -> {
                    binding.binding.root.visibility = View.GONE
                    binding.bottomLayout.rootView.visibility = View.VISIBLE
                }
                Resource.Status.ERROR -> {
                    binding.bottomLayout.rootView.visibility = View.GONE
                    if (AppUtils.isNetworkConnected(this)) {
                        if (!QuizPrefs.FEED_QUIZ_ID.equals(packageId, true)) {
                            binding.tempBtn.visibility = View.GONE
                            binding.binding.root.visibility = View.VISIBLE
                            // Retry rebuilds through onSwitchFragment with errorGraph false and
                            // fetchServer true.
                            binding.binding.root.findViewById<View>(R.id.retry).setOnClickListener { onSwitchFragment(false, true) }
                        }
                    }
                }
                Resource.Status.SUCCESS -> {

                    lastLoadTime = System.currentTimeMillis()
                    val response = state.data
                    if (response != null && response.data != null) {
                        if (!packageId!!.equals(QuizPrefs.FEED_QUIZ_ID, true)) {
                            // Only non-feed packages keep the result. The feed quiz just hides the
                            // loading layout below.
                            resultData = response.data
                            binding.binding.root.visibility = View.GONE
                            binding.bottomLayout.rootView.visibility = View.GONE
                            val dropdownContainer = findViewById<View>(R.id.drop_down_value_container)
                            dropdownContainer.setOnClickListener(ResultAnalysisClickListener(this))
                            binding.imgLogo.visibility = View.VISIBLE
                            // Each success resets the view to the overview page and refreshes it
                            // if it is Refreshable.
                            selectTab(overallTab)
                            val resultData = resultData
                            // The menu is built when there is a non-empty PDF url or any video
                            // url. Each option is hidden when its own link is missing, and the
                            // DRM video one also when there are no toppers.
                            if (resultData != null && resultData.testSolutionDetails != null && (resultData.testSolutionDetails.pdfUrl != null
                                            && resultData.testSolutionDetails.pdfUrl.isNotEmpty() || resultData.testSolutionDetails.videoUrl != null)) {
                                solutionPopup = PopupWindow(this)
                                val view = (applicationContext.getSystemService("layout_inflater") as LayoutInflater)
                                        .inflate(R.layout.solution_menu_items, null)
                                val pdfGroup = view.findViewById<Group>(R.id.pdf_solution_group)
                                val videoGroup = view.findViewById<Group>(R.id.video_solution_group)
                                if (resultData.testSolutionDetails == null || resultData.testSolutionDetails.pdfUrl == null
                                        || resultData.testSolutionDetails.pdfUrl.isEmpty()) {
                                    pdfGroup.visibility = View.GONE
                                }
                                // && binds tighter than ||, so the video option is also hidden
                                // when the video is DRM and there are no toppers, for example when
                                // the toppers list is null.
                                if (resultData.testSolutionDetails == null || resultData.testSolutionDetails.videoUrl == null || resultData.testSolutionDetails.isDrm && resultData.toppersList.isNullOrEmpty()) {
                                    videoGroup.visibility = View.GONE
                                }
                                view.findViewById<View>(R.id.video_text_view).setOnClickListener { openVideoSolution() }
                                view.findViewById<View>(R.id.video_image_view).setOnClickListener { openVideoSolution() }
                                view.findViewById<View>(R.id.pdf_text_view).setOnClickListener { openPdfSolution() }
                                view.findViewById<View>(R.id.pdf_image_view).setOnClickListener { openPdfSolution() }
                                view.findViewById<View>(R.id.view_solution_text_view).setOnClickListener { openQuizResult() }
                                view.findViewById<View>(R.id.view_solution_image_view).setOnClickListener { openQuizResult() }
                                solutionPopup!!.isFocusable = true
                                solutionPopup!!.setBackgroundDrawable(getDrawable(R.drawable.solution_view_border))
                                solutionPopup!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
                                solutionPopup!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                solutionPopup!!.contentView = view
                            } else {
                                // Without a menu the button drops its icons and reads "solutions",
                                // and its click opens the quiz result.
                                binding.tempBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                                binding.tempBtn.text = getString(R.string.solutions)
                            }
                            binding.tempBtn.visibility = View.VISIBLE
                        } else {
                            binding.bottomLayout.rootView.visibility = View.GONE
                        }

                        val result = response.data
                        if (result != null && result.sections != null) {
                            result.sections
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Events arriving while the activity is finishing or destroyed are ignored. Most branches post
     * their work to the main thread, but RELOAD_QUIZ_RESULT runs on the caller's thread.
     */
    override fun onEvent(`object`: Any?, type: String) {
        if (isFinishing || isDestroyed) {
            return
        }
        when (type) {
            "lcs_updated" -> {
                // The published topic replaces the current one, even when it is null.
                topicData = `object` as TopicData?
                AppController.getInstance().handler.post { updateLikeCommentUi() }
            }
            "quiz_user_choice_downloaded" -> {
                AppController.getInstance().handler.post {
                    // A pair with a non-null first value reloads the graph without server sync.
                    // Anything else, including a null pair, shows retry.
                    if ((`object` as Pair<*, *>?)?.first != null) loadStorefrontGraph(false) else showRetryView()
                }
            }
            "quiz_result_submitted_from_app" -> {
                AppController.getInstance().handler.post { syncTestStateAndLoad() }
            }
            "quiz_result_submitted_from_app_new" -> {
                // Results submitted from the new flow skip the sync and build the report directly,
                // with errorGraph true.
                runOnUiThread { onSwitchFragment(true, true) }
            }
            "RELOAD_QUIZ_RESULT" ->{
                syncTestStateAndLoad()
            }
            "show_congratulation_popup" -> {
                runOnUiThread(CoinCongratulationTask(this, `object`))
            }

        }
    }

    /**
     * Reads the local test state for this mapping and package. If the row exists and is not yet
     * synced, a logged-in user has it posted to the server, with EarnedCoinSubscriber handling the
     * reply. Logged-out users, synced rows and missing rows go to showQuizSubmit. The cursor is
     * closed on each path.
     */
    fun syncTestStateAndLoad() {
        System.currentTimeMillis()
        val db = ContentDatabase.instance
        val cursor = db.queryTestState(mappingId, packageId)
        if (cursor != null && cursor.moveToNext()) {
            if (cursor.getInt(cursor.getColumnIndex("synced")) == 0) {
                val testState = cursor.getString(cursor.getColumnIndex("test_state"))
                val jsonArray = JsonArray()
                // The state is sent as a one-element array. A null state adds JsonNull, because
                // Gson turns a null element into JsonNull.
                jsonArray.add(testState?.let { JsonPrimitive(it) })
                val mappingId = mappingId
                val packageId = packageId
                val freeCount = db.getAttemptedCount(mappingId, "t_p_child_free")
                // For example, 0 free and 2 paid attempts gives 1, so the reattempt field is sent.
                // With no attempts, the field is left out.
                val reattempt = if (db.getAttemptedCount(mappingId, "t_p_child_paid") + freeCount > 0) 1 else 0

                if (!AppUtils.isUserLoggedIn()) {
                    showQuizSubmit()
                } else {
                    // Published before the request starts, carrying a pair of two false values.
                    AppController.getInstance().sessionManager.publish(Pair(false, false), "quiz_result_submitted_from_local")
                    val jsonObject = JsonObject()
                    try {
                        jsonObject.addProperty("mappingId", mappingId)
                        jsonObject.addProperty("courseId", packageId)
                        jsonObject.add("testState", jsonArray)
                        if (reattempt == 1) {
                            jsonObject.addProperty("reattempt", reattempt)
                        }
                        UserConfig.getInstance()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    (AppController.getInstance().getDependencies() as NetworkComponent).apiServices.mainApi.submitTestState(jsonObject)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(EarnedCoinSubscriber(packageId, mappingId))

                }
                AppUtils.closeCursor(cursor)
            } else {
                AppUtils.closeCursor(cursor)
                showQuizSubmit()
            }
            return
        }
        AppUtils.closeCursor(cursor)
        showQuizSubmit()
    }

    /**
     * Updates the title and moves the pager by tag, then refreshes the page now shown if it is
     * Refreshable. An unknown tag leaves the page unchanged.
     */
    fun selectTab(entry: TabEntry) {
        currentTab = entry
        binding.tvShortForm.setText(entry.item.title)
        when (entry.tag) {
            "FTAG_OVERALL" -> binding.viewPager.setCurrentItem(0)
            "FTAG_SECTIONS_REPORT" -> binding.viewPager.setCurrentItem(1)
            "FTAG_COMPARE_YOURSELF" -> binding.viewPager.setCurrentItem(2)
        }
        // Before onSwitchFragment there is no adapter, so only the title changes.
        val adapter: TestAnalysisPagerAdapter? = binding.viewPager.adapter as TestAnalysisPagerAdapter?
        if (adapter != null) {
            val listener = adapter.getFragmentAt(binding.viewPager.currentItem)
            if (listener is Refreshable)
                listener.refresh()
        }

    }

    /**
     * Stops pending loads and event delivery. After super, type "1" also deletes the stored test
     * state for this mapping and package.
     */
    override fun onDestroy() {
        val disposable = disposable
        if (disposable != null)
            disposable.dispose()
        if (topicObserver != null)
            topicObserver?.dispose()
        AppController.getInstance().sessionManager.unsubscribe(this, *eventNames)
        super.onDestroy()
        if (testType != null && testType == "1") {
            val db = ContentDatabase.instance
            db.database.delete("t_p_test_state", "m_id=? AND p_id=? ", arrayOf(mappingId, packageId))
        }
    }


    /**
     * Items are matched by equality. An item matching none reselects whatever tab was current.
     */
    override fun onItemSelected(item: DropDownItem) {
        when {
            overallTab.item == item -> {
                currentTab = overallTab
            }
            sectionsTab.item == item -> {
                currentTab = sectionsTab
            }
            compareTab.item == item -> {
                currentTab = compareTab
            }
        }
        selectTab(currentTab!!)
    }

    /**
     * Needs resultData, which exists whenever the menu was built from a successful result. Null
     * names go into the analytics event as empty strings.
     */
    fun openPdfSolution() {
        if (solutionPopup != null) {
            solutionPopup?.dismiss()
        }
        AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.PDFSolutionClicked(packageName.orEmpty(), "test-series", testName.orEmpty(), quizChildId.orEmpty(), quizType.orEmpty(), "completed"))
        PdfViewerDialog(this).showPdf(resultData!!.testSolutionDetails.pdfUrl, getString(R.string.pdf_solution))
    }

    fun openVideoSolution() {
        if (solutionPopup != null)
            solutionPopup?.dismiss()

        AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.VideoSolutionClicked(packageName.orEmpty(), "test-series", testName.orEmpty(), quizChildId.orEmpty(), quizType.orEmpty(), "completed"))
        val toppers = resultData!!.toppersList
        // The first topper's course id is passed on; only a DRM video reads it.
        startActivity(FullScreenExoActivity.createIntent(baseContext, resultData!!.testSolutionDetails, true, testName, toppers?.firstOrNull()?.courseId))
    }

    /**
     * Opens the quiz screen in result mode. quizData!! requires the stored quiz to have been found
     * in onCreate.
     */
    fun openQuizResult() {
        if (solutionPopup != null) {
            solutionPopup?.dismiss()
        }
        val intent = Intent(this, StorefrontQuizActivity::class.java)
        intent.putExtra("in_q_is_res", true)
        intent.putExtra("INTENT_QUIZ_CHILD_ID", quizChildId)
        intent.putExtra("INTENT_QUIZ_MAPPING_ID", mappingId)
        intent.putExtra("INTENT_PACKAGE_ID", packageId)
        intent.putExtra("INTENT_IS_CALCULATOR", quizData!!.isCalculator)
        intent.putExtra("IS_FIXED_MOCK", isFixedMock)
        intent.putExtra("QUIZ_TYPE", quizType)
        AppUtils.startActivitySafely(this, intent)
    }

    /**
     * Does nothing until a result has loaded. The score comes from the graph when one is loaded,
     * and otherwise from the overall marks.
     */
    fun openShareRank() {
        if (resultData == null) return
        val testName = testName
        val fName = AppController.getInstance().preferences.userFirstName
        val totalMarks = resultData!!.overall.totalMarks
        val rank = resultData!!.overall.overallRank
        val totalCand = resultData!!.overall.totalCandidates
        val takenTime = resultData!!.overall.timeSpentInSecond
        val totalTime = resultData!!.overall.totalTime
        val score = if (graphData != null) graphData!!.scored else resultData!!.overall.marks

        val df = ScoreCardDialogFragment.newInstance(testName, score, totalMarks, rank, totalCand, takenTime, totalTime, fName, packageId, quizChildId, mappingId, parentPackageId)
        showDialog(df, "share_rank")
    }

    /**
     * Needs a topic, whose id becomes the comment thread's id alongside the test name.
     */
    fun openComments() {
        val topic = topicData ?: return
        startActivity(CommentScreenActivity.createIntent(this, Gson().toJson(FeedDataForMoE(0, "TS", 0, "test-series", topic.id, testName))))
    }

    /**
     * While connected, retry rebuilds the report and re-syncs the user choices on a background
     * thread. Offline it only shows a toast.
     */
    fun showRetryView() {
        binding.bottomLayout.rootView.visibility = View.GONE
        binding.binding.root.visibility = View.VISIBLE
        binding.binding.root.findViewById<View>(R.id.retry).setOnClickListener {
            if (AppUtils.isNetworkConnected(this)) {
                onSwitchFragment(false, true)
                BackgroundHandler.instance.execute { QuizHelper.syncUserChoice(quizChildId, mappingId, packageId) }
            } else {
                AppUtils.showToast(this, "Please connect to internet", Toast.LENGTH_SHORT)
            }
        }
    }

    /**
     * Pairs a drop-down item with the tag that selectTab maps to a pager index.
     */
    class TabEntry(val tag: String, @JvmField val item: DropDownItem)
}
