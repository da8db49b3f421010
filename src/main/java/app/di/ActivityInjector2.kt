package app.di

import apiconfig.QuizPrefs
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
import app.calendar.CalendarEventDeleter
import app.calendar.CalendarEventSync
import app.calendar.NotificationDotPrefs
import app.calendar.NotificationDotStore
import app.calendar.RepoHolderH
import testanalysis.APIInterface
import testanalysis.ApiRepository
import app.repository2.DataSourceHolder
import usecase.CheckCalendarAccessPermissionUseCase
import usecase.DashboardUseCase
import usecase.GetAllAccessPermissionUseCase
import app.content.util.ServiceHolder
import app.content.util.SingletonHolder

/**
 * This fills activity fields from component and module. Each inject call makes its own calls to
 * component for every field.
 */
class ActivityInjector2(
    val component: AppModule,
    val module: ScopedComponent
) : AppComponentBase() {

    /**
     * This is passed to ComponentTriple as the third member.
     */
    val self: ActivityInjector2 = this

    override fun baseHookA() {}

    override fun baseHookB() {}

    override fun baseHookC() {}

    override fun baseHookD() {}

    override fun createProviderHolder() = ProviderHolder(component, module)

    override fun createComponentTriple() =
        ComponentTriple(component, module, self)

    /**
     * This builds three APIInterface instances, one per QuizPrefs request type. The three blocks
     * differ only in the request type. A new DataSourceHolder is built on every call.
     */
    fun createRepository(): DataSourceHolder {
        val storeRequestType = QuizPrefs.primaryRequestType
        eb.u_2.c(storeRequestType)
        // Each block makes its own get() call for the client and converter factory.
        val storeClient = component.okHttpClient.get()
        val storeConverterFactory = component.converterFactory.get()
        val storeCallAdapterFactory = pg0.g_2()
        val storeBuilder = og0.a0_2.b_2()
        storeBuilder.b(storeRequestType)
        // Throws NullPointerException with the message "client == null" if the client is null,
        // before it is assigned to the builder.
        Objects.requireNonNull(storeClient, "client == null")
        storeBuilder.a = storeClient
        storeBuilder.d.add(storeCallAdapterFactory)
        storeBuilder.a(storeConverterFactory)
        val storeRetrofit = storeBuilder.c()
        val storeApiInterface = ec.j_2.c(storeRetrofit, "retrofit", APIInterface::class.java, "retrofit.create(APIInterface::class.java)") as APIInterface
        eb.u_2.c(storeApiInterface)

        val lcsRequestType = QuizPrefs.secondaryRequestType
        eb.u_2.c(lcsRequestType)
        val lcsClient = component.okHttpClient.get()
        val lcsConverterFactory = component.converterFactory.get()
        val lcsCallAdapterFactory = pg0.g_2()
        val lcsBuilder = og0.a0_2.b_2()
        lcsBuilder.b(lcsRequestType)
        Objects.requireNonNull(lcsClient, "client == null")
        lcsBuilder.a = lcsClient
        lcsBuilder.d.add(lcsCallAdapterFactory)
        lcsBuilder.a(lcsConverterFactory)
        val lcsRetrofit = lcsBuilder.c()
        val lcsApiInterface = ec.j_2.c(lcsRetrofit, "retrofit", APIInterface::class.java, "retrofit.create(APIInterface::class.java)") as APIInterface
        eb.u_2.c(lcsApiInterface)

        val fixedMockRequestType = QuizPrefs.tertiaryRequestType
        eb.u_2.c(fixedMockRequestType)
        val fixedMockClient = component.okHttpClient.get()
        val fixedMockConverterFactory = component.converterFactory.get()
        val fixedMockCallAdapterFactory = pg0.g_2()
        val fixedMockBuilder = og0.a0_2.b_2()
        fixedMockBuilder.b(fixedMockRequestType)
        Objects.requireNonNull(fixedMockClient, "client == null")
        fixedMockBuilder.a = fixedMockClient
        fixedMockBuilder.d.add(fixedMockCallAdapterFactory)
        fixedMockBuilder.a(fixedMockConverterFactory)
        val fixedMockRetrofit = fixedMockBuilder.c()
        val fixedMockApiInterface = ec.j_2.c(fixedMockRetrofit, "retrofit", APIInterface::class.java, "retrofit.create(APIInterface::class.java)") as APIInterface
        eb.u_2.c(fixedMockApiInterface)

        // ApiRepository takes its interfaces by position: primary (store), secondary (lcs),
        // tertiary (fixedMock). Swapping them sends requests through the wrong request type.
        val remoteRepository = ServiceHolder(
            apiRepository = ApiRepository(storeApiInterface, lcsApiInterface, fixedMockApiInterface),
        )
        val taskManager = SingletonHolder.instance
        eb.u_2.c(taskManager)
        val contentDatabase = ContentDatabase.instance
        eb.u_2.c(contentDatabase)
        return DataSourceHolder(remoteRepository, contentDatabase)
    }

    /**
     * Each call creates a new ProviderHolder, separate from the one returned by
     * createProviderHolder.
     */
    override fun viewModelFactories(): j90.a_2.c_2 {
        return j90.a_2.c_2(viewModelClasses(), ProviderHolder(component, module))
    }

    override fun hookB() {}

    override fun hookC() {}

    override fun viewModelClasses(): kn.o_2<String> {
        // These are fully qualified class names held as strings. Renaming or moving one of these
        // view models needs a matching edit here, because the compiler does not check them.
        return kn.o_2.I(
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
        )
    }

    override fun hookE() {}
    override fun hookF() {}
    override fun hookG() {}

    override fun inject(activity: MainActivity) {
        // Each field gets the result of a separate createNotificationRepository call.
        activity.notificationStatus = NotificationDotPrefs(component.createNotificationRepository())
        activity.dataRepository = NotificationDotStore(component.createNotificationRepository())
        activity.cacheManager = RepoHolderH(component.createNotificationRepository())
    }

    override fun inject(activity: SplashActivity) {
        // Across these five arguments, createNotificationRepository is called three times and
        // createDownloadRepository four times.
        activity.linkHandler = CalendarEventHandler(
            syncer = CalendarEventSync(component.createNotificationRepository(), component.createDownloadRepository()),
            deleter = CalendarEventDeleter(component.createNotificationRepository(), component.createDownloadRepository()),
            resetter = NotificationDotStore(component.createNotificationRepository()),
            getAccessPermissionByDate = CheckCalendarAccessPermissionUseCase(component.createDownloadRepository()),
            getAllAccessPermission = GetAllAccessPermissionUseCase(component.createDownloadRepository())
        )
    }

    override fun hookJ() {}
    override fun hookK() {}

    override fun inject(activity: DownloadsCourseActivity) {
        val context = component.contextHolder.a
        eb.u_2.c(context)
        // The DAOs are mapped by name exactly as written: secondaryDao takes getTertiaryDao,
        // tertiaryDao takes getQuinaryDao, and quinaryDao takes getSecondaryDao. Keep this mapping
        // when editing.
        activity.progressHelper = DownloadMigrator(
            context = context,
            primaryDao = component.getPrimaryDao(),
            secondaryDao = component.getTertiaryDao(),
            tertiaryDao = component.getQuinaryDao(),
            quaternaryDao = component.getQuaternaryDao(),
            quinaryDao = component.getSecondaryDao(),
            sixthDao = component.apiService.get(),
            prefManager = component.prefManager.get(),
            courseStatusHolder = component.downloadHelper.get()
        )
    }

    override fun hookM() {}

    override fun inject(activity: DetailTestAnalysisActivity) {
        // Each injection gets a newly built repository with its own three API interfaces.
        activity.repository = createRepository()
    }

    override fun injectFixedMockTestListActivity(testListActivity: FixedMockTestListActivity) {
        testListActivity.prefManager = component.prefManager.get()
    }

    override fun hookP() {}
    override fun hookQ() {}

    override fun inject(activity: VideoPlayerActivity) {
        activity.cacheDataSourceFactory = component.cacheDataSourceFactory.get()
    }

    override fun inject(activity: MyDashboardActivity) {
        activity.paymentRepository = DashboardUseCase(component.createDownloadRepository())
    }

    override fun hookT() {}
    override fun hookU() {}
    override fun hookV() {}

    override fun inject(mainFlutterActivity: MainFlutterActivity) {
        mainFlutterActivity.libraryRepo = component.createLibraryRepository()
    }

    override fun hookX() {}
    override fun hookY() {}
    override fun hookZ() {}
}
