/*
 * Activity-level injector. Most inject overrides are empty; the rest assign fields on the given
 * activity from objects built on the spot out of component. The same component and module go into
 * every ProviderHolder and ComponentTriple it returns. It keeps no state of its own beyond those
 * two references and self, and caches nothing. createRepository builds a fresh network stack on
 * each call, and getViewModelKeys lists view model class names as keys for the view model factory.
 */
package app.di

import quiz.QuizPrefs
import app.contentui.CalendarEventHandler
import com.caldanix.android.activities.SplashActivity
import com.caldanix.android.activities.main.MainActivity
import com.caldanix.android.activities.myLibrary.MyDashboardActivity
import com.caldanix.android.downloads.ui.DownloadsCourseActivity
import com.caldanix.android.fixedmocktestseries.ui.FixedMockTestListActivity
import com.caldanix.android.flutter.MainFlutterActivity
import com.caldanix.android.testseries.DetailTestAnalysisActivity
import com.caldanix.android.videoplayer.ui.VideoPlayerActivity
import testseries.db.ContentDatabase
import app.download.migration.DownloadMigrator
import java.util.Objects
import dagger.internal.Preconditions
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import app.calendar.CalendarEventDeleter
import app.calendar.CalendarEventSync
import app.calendar.NotificationDotPrefs
import app.calendar.NotificationDotStore
import badge.RepoHolder
import com.caldanix.android.testseries.retrofit.APIInterface
import app.repository2.ApiRepository
import app.repository2.DataSourceHolder
import app.domain.CheckCalendarAccessPermissionUseCase
import usecase.DashboardUseCase
import app.domain.CheckUserLoggedInUseCase
import app.content.util.ServiceHolder
import app.content.util.SingletonHolder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.internal.LazyClassKeyMap
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory

/**
 * This fills activity fields from component and module. Each inject call makes its own calls to
 * component for every field.
 */
class ActivityCImpl(
    val component: AppModule,
    val module: ScopedComponent
) : AppComponentBase() {

    /**
     * This is passed to ComponentTriple as the third member.
     */
    val self: ActivityCImpl = this

    /**
     * Empty overrides like this one and those below leave their activity's fields untouched.
     */
    override fun execute() {}

    override fun injectPaymentConfirmation() {}

    override fun injectCourseNotificationActivity() {}

    override fun injectReportProblemActivity() {}

    /**
     * A new ProviderHolder is made on each call, always over this class's component and module.
     */
    override fun getViewModelComponentBuilder() = ProviderHolder(component, module)

    /**
     * Each call builds a new ComponentTriple from the same three references.
     */
    override fun fragmentComponentBuilder() =
        ComponentTriple(component, module, self)

    /**
     * This builds three APIInterface instances, one per QuizPrefs request type. The three blocks
     * differ only in the request type. A new DataSourceHolder is built on every call.
     */
    fun createRepository(): DataSourceHolder {
        // The value is used as Retrofit's base URL. baseUrl throws IllegalArgumentException if it
        // is not a valid http or https URL, or if it has a path that does not end in a slash.
        val storeRequestType = QuizPrefs.primaryRequestType
        // Throws NullPointerException when the value is null, before any client is fetched.
        Preconditions.checkNotNullFromProvides(storeRequestType)
        // Each block makes its own get() call for the client and converter factory.
        val storeClient = component.okHttpClient.get()
        val storeConverterFactory = component.converterFactory.get()
        // Each block makes its own call adapter factory. It lets APIInterface methods return
        // RxJava2 types.
        val storeCallAdapterFactory = RxJava2CallAdapterFactory.create()
        val storeBuilder = Retrofit.Builder()
        storeBuilder.baseUrl(storeRequestType)
        // Throws NullPointerException with the message "client == null" if the client is null,
        // before it is assigned to the builder.
        Objects.requireNonNull(storeClient, "client == null")
        storeBuilder.client(storeClient)
        storeBuilder.addCallAdapterFactory(storeCallAdapterFactory)
        storeBuilder.addConverterFactory(storeConverterFactory)
        // build throws IllegalStateException when no base URL is set, which is why baseUrl is set
        // before it. The client given above is the one used for calls, instead of a default.
        val storeRetrofit = storeBuilder.build()
        // create returns a proxy whose methods send requests against this block's base URL;
        // nothing is sent until a method is called.
        val storeApiInterface = storeRetrofit.create(APIInterface::class.java)
        Preconditions.checkNotNullFromProvides(storeApiInterface)

        // The second block repeats the first with secondaryRequestType as base URL. If any check
        // in a block throws, the blocks after it never run.
        val lcsRequestType = QuizPrefs.secondaryRequestType
        Preconditions.checkNotNullFromProvides(lcsRequestType)
        val lcsClient = component.okHttpClient.get()
        val lcsConverterFactory = component.converterFactory.get()
        val lcsCallAdapterFactory = RxJava2CallAdapterFactory.create()
        val lcsBuilder = Retrofit.Builder()
        lcsBuilder.baseUrl(lcsRequestType)
        Objects.requireNonNull(lcsClient, "client == null")
        lcsBuilder.client(lcsClient)
        lcsBuilder.addCallAdapterFactory(lcsCallAdapterFactory)
        lcsBuilder.addConverterFactory(lcsConverterFactory)
        val lcsRetrofit = lcsBuilder.build()
        val lcsApiInterface = lcsRetrofit.create(APIInterface::class.java)
        Preconditions.checkNotNullFromProvides(lcsApiInterface)

        val fixedMockRequestType = QuizPrefs.tertiaryRequestType
        Preconditions.checkNotNullFromProvides(fixedMockRequestType)
        val fixedMockClient = component.okHttpClient.get()
        val fixedMockConverterFactory = component.converterFactory.get()
        val fixedMockCallAdapterFactory = RxJava2CallAdapterFactory.create()
        val fixedMockBuilder = Retrofit.Builder()
        fixedMockBuilder.baseUrl(fixedMockRequestType)
        Objects.requireNonNull(fixedMockClient, "client == null")
        fixedMockBuilder.client(fixedMockClient)
        fixedMockBuilder.addCallAdapterFactory(fixedMockCallAdapterFactory)
        fixedMockBuilder.addConverterFactory(fixedMockConverterFactory)
        val fixedMockRetrofit = fixedMockBuilder.build()
        val fixedMockApiInterface = fixedMockRetrofit.create(APIInterface::class.java)
        // ApiRepository is built only after all three blocks pass, so a throw in a later block
        // drops the Retrofit instances already built.
        Preconditions.checkNotNullFromProvides(fixedMockApiInterface)

        // ApiRepository takes its interfaces by position: primary (store), secondary (lcs),
        // tertiary (fixedMock). Swapping them sends requests through the wrong request type.
        val remoteRepository = ServiceHolder(
            ApiRepository(storeApiInterface, lcsApiInterface, fixedMockApiInterface),
        )
        // SingletonHolder.instance must be non-null, or this call throws here before the database
        // is read.
        val taskManager = SingletonHolder.instance
        Preconditions.checkNotNullFromProvides(taskManager)
        // The database instance is checked the same way, then handed to DataSourceHolder together
        // with the remote repository.
        val contentDatabase = ContentDatabase.instance
        Preconditions.checkNotNullFromProvides(contentDatabase)
        return DataSourceHolder(remoteRepository, contentDatabase)
    }

    /**
     * Each call creates a new ProviderHolder, separate from the one returned by
     * createProviderHolder.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, ProviderHolder(component, module))
    }

    override fun inject() {}

    override fun injectDownloadsContentListActivity() {}

    /**
     * associateWith maps every listed name to true, and LazyClassKeyMap lets the result be queried
     * by Class through the class's name. A repeated string would collapse into one entry, and a
     * view model left off the list is not a key.
     */
    override fun getViewModelKeys(): Map<Class<*>, Boolean> {
        // These are fully qualified class names held as strings. Renaming or moving one of these
        // view models needs a matching edit here, because the compiler does not check them.
        return LazyClassKeyMap.of(listOf(
            "com.caldanix.android.onboarding.ui.choose_exam.ChooseExamViewModel",
            "com.caldanix.android.mylibrary.ui.CourseListFragmentViewModel",
            "com.caldanix.android.downloads.ui.DownloadViewModel",
            "com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel",
            "com.caldanix.android.downloads.ui.DownloadsFolderListActivityViewModel",
            "com.caldanix.android.utils.feedback.ui.FeedBackRatingDialogViewModel",
            "com.caldanix.android.utils.feedback.ui.dialogs.FeedBackSuccessDialogViewModel",
            "com.caldanix.android.lcs.ui.FeedCommentViewModel",
            "com.caldanix.android.feed.ui.feed_details.FeedDetailsViewModel",
            "com.caldanix.android.flutter.FeedFlutterViewModel",
            "com.caldanix.android.feed.ui.FeedShareViewModel",
            "com.caldanix.android.feed.ui.FeedViewModel",
            "com.caldanix.android.fixedmocktestseries.ui.FixedMockTestViewModel",
            "com.caldanix.android.mylibrary.liveclass.ui.viewmodel.RenleRelViewModel",
            "com.caldanix.android.mylibrary.ui.MyLibraryViewModel",
            "com.caldanix.android.notification.ui.NotificationListViewModel",
            "com.caldanix.android.notification.ui.NotificationSubscriptionViewModel",
            "com.caldanix.android.onboarding.ui.login.ui.OnboardingViewModel",
            "com.caldanix.android.pdfviewer.ui.PDFViewerViewModel",
            "com.caldanix.android.activities.ui.confirmation.ui.PaymentConfirmationViewModel",
            "com.caldanix.android.profilerevamp.ui.ProfileEditViewModel",
            "com.caldanix.android.profilerevamp.ui.ProfileViewModel",
            "com.caldanix.android.purchase.ui.PurchaseActivityViewModel",
            "com.caldanix.android.utils.rating.ui.RatingDialogViewModel",
            "com.caldanix.android.utils.reportproblem.ui.ReportProblemActivityViewModel",
            "com.caldanix.android.mylibrary.liveclass.ui.viewmodel.SharedViewModel",
            "com.caldanix.android.alsalor.ui.AlsalorViewModel",
            "com.caldanix.android.videoplayer.feedback.ui.SolraLixDialogViewModel",
            "com.caldanix.android.videoplayer.ui.VideoPlayerViewModel"
        ).associateWith { true })
    }

    override fun injectDownloadsFolderListActivity() {}
    override fun injectFeedDetailsActivity() {}
    override fun injectFixedMockTestRegistrationActivity() {}

    override fun inject(activity: MainActivity) {
        // Each field gets the result of a separate createNotificationRepository call.
        activity.notificationStatus = NotificationDotPrefs(component.createNotificationRepository())
        activity.dataRepository = NotificationDotStore(component.createNotificationRepository())
        // The three assignments run in order, so if a later createNotificationRepository call
        // throws, the fields assigned before it stay set.
        activity.cacheManager = RepoHolder(component.createNotificationRepository())
    }

    /**
     * Kotlin evaluates named arguments in the order written. The repositories for
     * registerCalendarEvent are therefore created first and those for checkUserLoggedIn last.
     */
    override fun inject(activity: SplashActivity) {
        // Across these five arguments, createNotificationRepository is called three times and
        // createDownloadRepository four times.
        activity.linkHandler = CalendarEventHandler(
            registerCalendarEvent = CalendarEventSync(component.createNotificationRepository(), component.createDownloadRepository()),
            removeCalendarEvent = CalendarEventDeleter(component.createNotificationRepository(), component.createDownloadRepository()),
            updateNotificationDotStatus = NotificationDotStore(component.createNotificationRepository()),
            checkCalendarAccessPermission = CheckCalendarAccessPermissionUseCase(component.createDownloadRepository()),
            checkUserLoggedIn = CheckUserLoggedInUseCase(component.createDownloadRepository())
        )
    }

    override fun inject2() {}
    override fun injectCommentScreenActivity() {}

    override fun inject(activity: DownloadsCourseActivity) {
        // The application context comes from component.contextHolder.
        val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder)
        // Only the context is null-checked here. The DAO getters and the three get() results are
        // passed on as they come.
        Preconditions.checkNotNullFromProvides(context)
        // The DAO getters go in the same order as in ServiceInjectorImpl: primary, tertiary,
        // quinary, quaternary, secondary. Keep this mapping when editing.
        activity.downloadMigrator = DownloadMigrator(
            applicationContext = context,
            cacheDao = component.getPrimaryDao(),
            courseLanguageDao = component.getTertiaryDao(),
            offlineContentDao = component.getQuinaryDao(),
            downloadCourseContentDao = component.getQuaternaryDao(),
            commonDownloadCourseContentDao = component.getSecondaryDao(),
            apiService = component.apiService.get(),
            prefManager = component.prefManager.get(),
            courseStatus = component.downloadHelper.get()
        )
    }

    override fun injectSubCommentScreenActivity() {}

    override fun inject(activity: DetailTestAnalysisActivity) {
        // Each injection gets a newly built repository with its own three API interfaces.
        activity.repository = createRepository()
    }

    override fun injectFixedMockTestListActivity(testListActivity: FixedMockTestListActivity) {
        // The provider's get() runs at each injection; nothing is held here between calls.
        testListActivity.prefManager = component.prefManager.get()
    }

    override fun injectActivity() {}
    override fun injectProfileRevampActivity() {}

    override fun injectVideoPlayer(activity: VideoPlayerActivity) {
        // The factory likewise comes from the provider's get() at injection time.
        activity.cacheDataSourceFactory = component.cacheDataSourceFactory.get()
    }

    override fun inject(activity: MyDashboardActivity) {
        // The field named paymentRepository receives a new DashboardUseCase, built over a download
        // repository, at each injection.
        activity.paymentRepository = DashboardUseCase(component.createDownloadRepository())
    }

    override fun injectProfileDetailEditActivity() {}
    override fun onInject() {}
    override fun injectPurchaseActivity() {}

    override fun inject(mainFlutterActivity: MainFlutterActivity) {
        // The repository from component is assigned directly, with no wrapper around it.
        mainFlutterActivity.libraryRepo = component.createLibraryRepository()
    }

    override fun injectAlsalorActivity() {}
    override fun injectOnboardingActivity() {}
}
