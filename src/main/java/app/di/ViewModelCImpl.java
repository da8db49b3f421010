/*
 * Builds view models on request, from the application module's singletons and factory methods plus
 * the SavedStateHandle given at construction. getHiltViewModelMap registers one lambda per view
 * model class name. Each lambda creates its repositories, services and use cases from scratch when
 * it runs, and LazyClassKeyMap exposes the lambdas under class keys. Private helpers make the
 * profile and onboarding repositories and the services that send the jwt-token header. Every view
 * model that takes a SavedStateHandle gets the one held here.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.download8.ContentRepositoryImpl;
import app.download9.BookmarkRepoHolder;
import app.download9.DownloadMigrationChecker;
import app.download9.DownloadPagingProvider;
import app.download9.DownloadRepoHolder;
import app.download9.NotesRepoHolder;
import app.download9.ProgressRepoHolder;
import com.caldanix.android.downloads.ui.DownloadViewModel;
import com.caldanix.android.database.AppDatabase;

import app.calendar.RequestSender;
import app.core.ApiEnvironmentKt;
import app.core.NetworkChecker;
import app.network.api.UserProfileApi;
import app.network.api2.ProfileRepositoryImpl;
import app.onboarding.api.LoginApi;
import com.caldanix.android.profilerevamp.ui.ProfileEditViewModel;
import com.caldanix.android.profilerevamp.ui.ProfileViewModel;
import usecase.PincodeFetchUseCase;
import usecase.ProfileFetchUseCase;
import com.caldanix.android.core.data.MainApiService;
import com.caldanix.android.core.data.PurchaseRepository;
import com.caldanix.android.purchase.ui.PurchaseActivityViewModel;
import usecase.FetchUserCourseStatus;
import usecase.FetchUserCoursePurchaseHistory;
import usecase.PaginateUserCoursePurchaseHistory;
import profile.ProfileUpdateVerifyOtpUseCase;
import com.caldanix.android.feed.ui.FeedShareViewModel;
import com.caldanix.android.onboarding.ui.login.ui.OnboardingViewModel;
import loginusecase.LoginUserUseCase;
import loginusecase.LoginWithOtpUseCase;
import loginusecase.LoginWithRegUseCase;
import loginusecase.LoginWithTrueCallerUseCase;
import loginusecase.OnboardingDataStore;
import loginusecase.ResendOtpUseCase;
import loginusecase.VerifyOtpUseCase;
import onboarding.data.OnboardingRepositoryImpl;
import android.content.Context;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import app.comment.api.CommentApi;
import com.caldanix.android.bookmark.data.remote.BookmarkApi;
import com.caldanix.android.feed.data.remote.FeedApi;
import com.caldanix.android.feed.ui.feed_details.FeedDetailsViewModel;
import com.caldanix.android.flutter.FeedFlutterViewModel;
import com.caldanix.android.lcs.ui.FeedCommentViewModel;
import feedcomment.FeedCommentRepoImpl;
import feedusecase.FeedQuizStatusUseCase;
import feedusecase.GetFeedDetailsUseCase;
import feedusecase.GetFeedLanguageUseCase;
import feedusecase.GetFeedListUseCase;
import feedusecase.GetFeedTrendingUseCase;
import feedusecase.GetFeedTypesUseCase;
import feedusecase.SaveLanguageUseCase;
import bookmarkusecase.GetAllBookmarksUseCase;
import bookmarkusecase.GetBookmarkFilterListUseCase;
import com.caldanix.android.feed.ui.FeedViewModel;
import bookmarkusecase.UpdateBookmarkStatusUseCase;
import com.caldanix.android.mylibrary.liveclass.ui.viewmodel.SharedViewModel;
import com.caldanix.android.utils.feedback.ui.dialogs.FeedBackSuccessDialogViewModel;

import app.calendar.NotificationDotPrefs;
import app.library.sync.LibrarySyncRepository;
import badge.RepoHolder;
import com.caldanix.android.mylibrary.ui.CourseListFragmentViewModel;
import com.caldanix.android.mylibrary.ui.MyLibraryViewModel;
import com.caldanix.android.notification.ui.NotificationListViewModel;
import com.caldanix.android.utils.rating.ui.RatingDialogViewModel;
import rating.UpdateRatingDialogShownTime;
import library.usecase.LibraryCacheReadUseCase;
import library.usecase.LibraryCacheWriteUseCase;
import library.usecase.LibraryFetchUseCase;
import library.usecase.LibraryRepoHolder;
import library.usecase.LibrarySaveUseCase;
import library.usecase.MyLibraryFetchUseCase;
import library.usecase.RepositoryHolder;
import app.repository.CourseRepository;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import dagger.internal.LazyClassKeyMap;

import javax.inject.Provider;

/**
 * View model component built for one view model request from the application module and the
 * activity's retained component. The handle is the one the factory made for that request.
 */
public final class ViewModelCImpl extends FragmentInjector {
    /**
     * Source of every singleton, service and repository the lambdas below use.
     */
    public final AppModule appModule;
    public final ScopedComponent scope;
    /**
     * Passed as is to each view model that takes one, so they all read and write the same saved
     * state.
     */
    public final SavedStateHandle savedStateHandle;

    public ViewModelCImpl(AppModule appModule, ScopedComponent scopedComponent, SavedStateHandle savedStateHandle) {
        this.appModule = appModule;
        this.scope = scopedComponent;
        this.savedStateHandle = savedStateHandle;
    }

    /**
     * One provider per view model class name, each building a new view model on every get. Only
     * the view models whose dependencies the component provides are in the map so far.
     */
    @Override
    public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // Keys are fully qualified class names as strings, turned into class keys by
        // LazyClassKeyMap at the end. A key must spell the view model's class name exactly, or
        // lookup will not find it. The lambdas run only when a view model is requested, not when
        // the map is built.
        Map<String, Provider<ViewModel>> map = new HashMap<>();
        // Needs no dependencies, so it is built directly.
        map.put("com.caldanix.android.utils.feedback.ui.dialogs.FeedBackSuccessDialogViewModel", () -> new FeedBackSuccessDialogViewModel());
        // The feedback repository calls getBackendUrl with the token, and checks connectivity with
        // its own NetworkChecker.
        map.put("com.caldanix.android.utils.feedback.ui.FeedBackRatingDialogViewModel", () -> new com.caldanix.android.utils.feedback.ui.FeedBackRatingDialogViewModel(
                new usecases.SendFeedBackUseCase(new app.feedback.FeedbackRatingRepository(appModule.prefManager.get(),
                        appModule.createUserService(ApiEnvironmentKt.getBackendUrl(), app.network.FeedbackRatingApi.class), new NetworkChecker(appModule.context())))));
        // Built with no arguments.
        map.put("com.caldanix.android.feed.ui.FeedShareViewModel", () -> new FeedShareViewModel());
        // Built with no arguments.
        map.put("com.caldanix.android.mylibrary.liveclass.ui.viewmodel.SharedViewModel", () -> new SharedViewModel());
        // Live classes: the course's schedule, its pages and tabs, each call with the user's token.
        map.put("com.caldanix.android.mylibrary.liveclass.ui.viewmodel.RenleRelViewModel", () -> {
            // One service backs all three holders, so every live class call shares a single client
            // and interceptor.
            liveclass.LiveClassApi api = userService(ApiEnvironmentKt.getBackendUrl(), liveclass.LiveClassApi.class);
            return new com.caldanix.android.mylibrary.liveclass.ui.viewmodel.RenleRelViewModel(new renlerel.RenleRelRepoHolder(api),
                    new renlerel.UpcomingOrPreviousScheduleRepoHolder(api), new renlerel.ScheduleClassTabsRepoHolder(api), savedStateHandle, appModule.prefManager.get());
        });
        map.put("com.caldanix.android.mylibrary.ui.MyLibraryViewModel", () -> {
            // One library repository backs all five library use cases, so they share its state.
            // The two notification helpers each get a separate repository, from two
            // createNotificationRepository calls.
            LibrarySyncRepository repository = appModule.createLibrarySyncRepository();
            return new MyLibraryViewModel(appModule.context(), new MyLibraryFetchUseCase(repository), new LibraryCacheReadUseCase(repository), new LibraryFetchUseCase(repository), new LibraryCacheWriteUseCase(repository), new LibrarySaveUseCase(repository), new NotificationDotPrefs(appModule.createNotificationRepository()), new RepoHolder(appModule.createNotificationRepository()));
        });
        // Gets its own library sync repository, not the one MyLibraryViewModel uses.
        // CourseRepository is made from the context alone.
        map.put("com.caldanix.android.mylibrary.ui.CourseListFragmentViewModel", () -> new CourseListFragmentViewModel(new LibraryRepoHolder(appModule.createLibrarySyncRepository()), new RepositoryHolder(new CourseRepository(appModule.context()))));
        map.put("com.caldanix.android.profilerevamp.ui.ProfileViewModel", () -> {
            // Fetch, update and pincode lookup share this one repository.
            // usecase.ProfileUpdateUseCase is a different class from the
            // profile.ProfileUpdateUseCase used by the edit screen.
            ProfileRepositoryImpl repository = profileRepository();
            return new ProfileViewModel(new ProfileFetchUseCase(repository), new usecase.ProfileUpdateUseCase(repository), new PincodeFetchUseCase(repository));
        });
        map.put("com.caldanix.android.profilerevamp.ui.ProfileEditViewModel", () -> {
            // A separate repository from ProfileViewModel's, because profileRepository builds a
            // new one on each call.
            ProfileRepositoryImpl repository = profileRepository();
            return new ProfileEditViewModel(new profile.ProfileUpdateUseCase(repository), new ProfileUpdateVerifyOtpUseCase(repository));
        });
        map.put("com.caldanix.android.onboarding.ui.login.ui.OnboardingViewModel", () -> {
            // All seven login steps share one repository. RequestSender gets a notification
            // repository of its own.
            OnboardingRepositoryImpl repository = onboardingRepository();
            return new OnboardingViewModel(new LoginUserUseCase(repository), new VerifyOtpUseCase(repository),
                    new ResendOtpUseCase(repository), new OnboardingDataStore(repository), new LoginWithOtpUseCase(repository),
                    new LoginWithRegUseCase(repository), new LoginWithTrueCallerUseCase(repository),
                    new RequestSender(appModule.createNotificationRepository()));
        });
        map.put("com.caldanix.android.purchase.ui.PurchaseActivityViewModel", () -> {
            // Made with createService, so these calls go without the jwt-token header. The three
            // purchase history and status use cases share the repository.
            PurchaseRepository repository = new PurchaseRepository(
                    appModule.createService(ApiEnvironmentKt.getBaseUrl(), MainApiService.class), appModule.prefManager.get());
            return new PurchaseActivityViewModel(new FetchUserCoursePurchaseHistory(repository),
                    new PaginateUserCoursePurchaseHistory(repository), new FetchUserCourseStatus(repository));
        });
        // A new notification repository for each view model.
        map.put("com.caldanix.android.notification.ui.NotificationListViewModel", () -> new NotificationListViewModel(appModule.createNotificationRepository()));
        // Gets its own notification repository and the shared saved state handle.
        map.put("com.caldanix.android.notification.ui.NotificationSubscriptionViewModel", () -> new com.caldanix.android.notification.ui.NotificationSubscriptionViewModel(appModule.createNotificationRepository(), savedStateHandle));
        // Downloads: one store over the app database behind the course list and its checks.
        map.put("com.caldanix.android.downloads.ui.DownloadViewModel", () -> {
            // database.get() is called twice but returns the same memoized instance, which the
            // store and its DAOs both use.
            ContentRepositoryImpl repo = new ContentRepositoryImpl(appModule.context(), appModule.database.get(), appModule.prefManager.get(), appModule.downloadHelper.get(), appModule.getPrimaryDao(), appModule.getSecondaryDao(), appModule.getQuaternaryDao(), appModule.database.get().noteDao(), appModule.getTertiaryDao());
            return new DownloadViewModel(new DownloadPagingProvider(repo), new DownloadRepoHolder(repo), new DownloadMigrationChecker(repo), new BookmarkRepoHolder(repo), new ProgressRepoHolder(repo), new NotesRepoHolder(repo));
        });
        // A course's downloads: the same store, the video repository for licences and course details, the PDF downloads' store for deletes.
        map.put("com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel", () -> {
            AppDatabase db = appModule.database.get();
            // A new store per view model, so this screen does not share state with
            // DownloadViewModel's store.
            ContentRepositoryImpl repo = new ContentRepositoryImpl(appModule.context(), db, appModule.prefManager.get(), appModule.downloadHelper.get(), appModule.getPrimaryDao(), appModule.getSecondaryDao(), appModule.getQuaternaryDao(), db.noteDao(), appModule.getTertiaryDao());
            // The cast works because the video repository provider (id 10) builds a VideoRepoImpl.
            app.course.licence.VideoRepoImpl videoRepo = (app.course.licence.VideoRepoImpl) appModule.videoRepository.get();
            // The first build of this store can create and save the download key, through
            // fileCipher's provider. It also builds the download manager if that is not built yet.
            app.download6.DownloadRepository pdfRepo = new app.download6.DownloadRepository(appModule.context(), appModule.apiService.get(), db.historyDao(), new NetworkChecker(appModule.context()), appModule.contentDownloadManager.get(), appModule.fileCipher.get(), appModule.getQuaternaryDao(), db.noteDao());
            // ContentDownloader is the only dependency given both stores; every other repository
            // holder wraps one store.
            return new com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel(savedStateHandle, new drm.DrmLicenceFetcher(videoRepo), new app.download9.RepoHolder(repo), new app.download9.ContentRepoHolder(repo), new app.download9.ChapterRepoHolder(repo), new app.download9.StaleDataChecker(repo), new usecase.DownloadedContentTypeListUseCase(repo), new app.download9.HlsVideoDownloader(repo), new app.download9.SyncAgeChecker(repo), new usecase.DeleteCourseByIdUseCase(repo), new app.download9.PdfRepoHolder(repo), new app.download9.CourseRepoHolder(videoRepo), new usecase.DownloadedContentTypeListNewUseCase(repo), new usecase.DownloadedContentTypeListNewUseCaseImpl(repo), new app.download9.ContentDownloader(repo, pdfRepo));
        });
        // A course's download folders: the same store and the video repository, as the course's downloads.
        map.put("com.caldanix.android.downloads.ui.DownloadsFolderListActivityViewModel", () -> {
            AppDatabase db = appModule.database.get();
            // Built the same way as the course downloads screen's store, but as a separate
            // instance.
            ContentRepositoryImpl repo = new ContentRepositoryImpl(appModule.context(), db, appModule.prefManager.get(), appModule.downloadHelper.get(), appModule.getPrimaryDao(), appModule.getSecondaryDao(), appModule.getQuaternaryDao(), db.noteDao(), appModule.getTertiaryDao());
            app.course.licence.VideoRepoImpl videoRepo = (app.course.licence.VideoRepoImpl) appModule.videoRepository.get();
            // Unlike the course downloads screen, this one gets folder list, value and quiz
            // holders, and no delete or PDF download helper.
            return new com.caldanix.android.downloads.ui.DownloadsFolderListActivityViewModel(savedStateHandle, new drm.DrmLicenceFetcher(videoRepo), new app.download9.RepoHolder(repo), new app.download9.ContentRepoHolder(repo), new app.download9.ChapterRepoHolder(repo), new app.download9.StaleDataChecker(repo), new app.download9.HlsVideoDownloader(repo), new app.download9.SyncAgeChecker(repo), new app.download9.PdfRepoHolder(repo), new app.download9.ValueFetcher(repo), new app.download9.CourseRepoHolder(videoRepo), new app.download9.CourseFolderListRepoHolder(repo), new app.download9.QuizRepoHolder(repo));
        });
        // The offline player: the folder's downloads, the download record and licences on the video repository, watch records.
        map.put("com.caldanix.android.videoplayer.ui.VideoPlayerViewModel", () -> {
            AppDatabase db = appModule.database.get();
            // The player reads downloads through its own store instance.
            ContentRepositoryImpl repo = new ContentRepositoryImpl(appModule.context(), db, appModule.prefManager.get(), appModule.downloadHelper.get(), appModule.getPrimaryDao(), appModule.getSecondaryDao(), appModule.getQuaternaryDao(), db.noteDao(), appModule.getTertiaryDao());
            app.course.licence.VideoRepoImpl videoRepo = (app.course.licence.VideoRepoImpl) appModule.videoRepository.get();
            // The licence checks, byte reading and callbacks all share the single video
            // repository. DownloadSession gets a new CourseRepository.
            return new com.caldanix.android.videoplayer.ui.VideoPlayerViewModel(savedStateHandle, new app.download9.ContentFlowFactory(repo), new r70.ByteReader(videoRepo),
                    new r70.ChatSocketClient(appModule.prefManager.get()), new r70.DownloadSession(new CourseRepository(appModule.context())), new r70.CallbackType(videoRepo),
                    new r70.CheckDrmLicenceFromLocal(videoRepo), new r70.GetDrmLicenceFromLocal(videoRepo), new r70.AttributeType(videoRepo));
        });
        // The PDF viewer: the PDF downloads' store for the file, its pages and its reading record.
        map.put("com.caldanix.android.pdfviewer.ui.PDFViewerViewModel", () -> {
            AppDatabase db = appModule.database.get();
            // The same construction as the PDF download store in the course downloads screen, but
            // a separate instance.
            app.download6.DownloadRepository repo = new app.download6.DownloadRepository(appModule.context(), appModule.apiService.get(), db.historyDao(), new NetworkChecker(appModule.context()), appModule.contentDownloadManager.get(), appModule.fileCipher.get(), appModule.getQuaternaryDao(), db.noteDao());
            // The app's private files directory is passed in, so the viewer resolves files under
            // it. All eight helpers wrap the same repository.
            return new com.caldanix.android.pdfviewer.ui.PDFViewerViewModel(savedStateHandle, appModule.context().getFilesDir(), new app.content.loader.ReadRepoHolder(repo),
                    new app.content.loader.WriteRepoHolder(repo), new app.content.loader.QueryRepoHolder(repo), new app.content.loader.StreamOpener(repo), new app.content.loader.FileResolver(repo),
                    new app.content.loader.DeleteRepoHolder(repo), new app.content.loader.SyncRepoHolder(repo), new app.content.loader.StorageRepoHolder(repo));
        });
        // Feed and comments: the feed content service and the comments service, each call with the user's token.
        map.put("com.caldanix.android.flutter.FeedFlutterViewModel", () -> new FeedFlutterViewModel(new FeedQuizStatusUseCase(feedApi())));
        // Each helper call below builds its own client and service, so the two use cases use
        // separate Retrofit instances.
        map.put("com.caldanix.android.feed.ui.feed_details.FeedDetailsViewModel", () -> new FeedDetailsViewModel(new GetFeedDetailsUseCase(feedApi()), new UpdateBookmarkStatusUseCase(bookmarkApi())));
        map.put("com.caldanix.android.feed.ui.FeedViewModel", () -> {
            // Built once and shared by the ten use cases, because each feedApi or bookmarkApi call
            // builds a new client and Retrofit.
            FeedApi feedApi = feedApi();
            BookmarkApi bookmarkApi = bookmarkApi();
            return new FeedViewModel(new GetFeedLanguageUseCase(feedApi), new GetFeedTypesUseCase(feedApi), new GetFeedListUseCase(feedApi), new GetFeedTrendingUseCase(feedApi), new SaveLanguageUseCase(feedApi), new FeedQuizStatusUseCase(feedApi), new UpdateBookmarkStatusUseCase(bookmarkApi), new GetAllBookmarksUseCase(bookmarkApi), new GetFeedDetailsUseCase(feedApi), new GetBookmarkFilterListUseCase(bookmarkApi));
        });
        map.put("com.caldanix.android.lcs.ui.FeedCommentViewModel", () -> {
            // The path is appended to getBackendUrl, so that URL must end with a slash for the
            // result to join into a valid base ending in /api/.
            CommentApi commentApi = userService(ApiEnvironmentKt.getBackendUrl() + "app-lcs-ws/api/", CommentApi.class);
            Context context = appModule.context();
            // The same service fills both API parameters of the repository.
            return new FeedCommentViewModel(new FeedCommentRepoImpl(context, commentApi, commentApi, new NetworkChecker(context)));
        });
        // The rating dialog needs only preferences, to record when it was shown.
        map.put("com.caldanix.android.utils.rating.ui.RatingDialogViewModel", () -> new RatingDialogViewModel(new UpdateRatingDialogShownTime(appModule.prefManager.get())));
        // Report a problem: the support desk's report with the rating it came from.
        map.put("com.caldanix.android.utils.reportproblem.ui.ReportProblemActivityViewModel", () -> new com.caldanix.android.utils.reportproblem.ui.ReportProblemActivityViewModel(savedStateHandle,
                new feedback.SendFeedback(new app.rating2.RatingRepository(appModule.prefManager.get(),
                        appModule.createUserService(ApiEnvironmentKt.getBackendUrl(), app.rating2.RatingApi.class), new NetworkChecker(appModule.context()))),
                new UpdateRatingDialogShownTime(appModule.prefManager.get())));
        // Video feedback dialog: the issue list and the reaction, each call with the user's token.
        map.put("com.caldanix.android.videoplayer.feedback.ui.SolraLixDialogViewModel", () -> {
            // The repository's service sends the token, and both the reason fetch and the reason
            // save go through it.
            com.caldanix.android.videoplayer.feedback.data.SolraLixRepository repository = new com.caldanix.android.videoplayer.feedback.data.SolraLixRepository(
                    userService(ApiEnvironmentKt.getBackendUrl(), com.caldanix.android.videoplayer.feedback.data.SolraLixApi.class));
            return new com.caldanix.android.videoplayer.feedback.ui.SolraLixDialogViewModel(savedStateHandle,
                    new usecase.FetchVideoReportReason(repository), new usecase.SaveVideoReportReason(repository));
        });
        // Payment result: the order's history on the app API, and the add-on chosen there.
        map.put("com.caldanix.android.activities.ui.confirmation.ui.PaymentConfirmationViewModel", () -> new com.caldanix.android.activities.ui.confirmation.ui.PaymentConfirmationViewModel(
                new billing.orders.OrderHistoryRepository(appModule.createService(ApiEnvironmentKt.getBaseUrl(), api.OrderHistoryApi.class)),
                new usecase.FetchAddOnDetailsUseCase(appModule.createUserService(ApiEnvironmentKt.getBaseUrl(), app.course.api.AddOnCourseApi.class))));
        // Add-ons before checkout: the add-on API reads an add-on and updates the initiated order's add-ons.
        map.put("com.caldanix.android.alsalor.ui.AlsalorViewModel", () -> {
            // One add-on service is shared by the fetch and the update use case.
            app.course.api.AddOnCourseApi api = appModule.createUserService(ApiEnvironmentKt.getBaseUrl(), app.course.api.AddOnCourseApi.class);
            return new com.caldanix.android.alsalor.ui.AlsalorViewModel(savedStateHandle, new usecase.FetchAddOnDetailsUseCase(api), new usecase.UpdateAddOnStateUseCase(api));
        });
        // Fixed-time mock tests: list, status, information, registration and e-mail on one repository.
        map.put("com.caldanix.android.fixedmocktestseries.ui.FixedMockTestViewModel", () -> {
            // The same service fills both API parameters. The five binders below share one
            // repository, so they see the same state.
            app.mocktest.api.FixedMockTestApiService api = userService(ApiEnvironmentKt.getBackendUrl(), app.mocktest.api.FixedMockTestApiService.class);
            app.mocktest.repository.FixedMockTestRepositoryImpl repo = new app.mocktest.repository.FixedMockTestRepositoryImpl(appModule.context(), api, api, appModule.prefManager.get(), new NetworkChecker(appModule.context()));
            return new com.caldanix.android.fixedmocktestseries.ui.FixedMockTestViewModel(new mock.test.MockRepoBinder(repo), new mock.test.MockRepoProvider(repo),
                    new mock.test.MockRepoCarrier(repo), new mock.test.MockRepoHolder(repo), new mock.test.MockRepoWrapper(repo), appModule.prefManager.get());
        });
        // Wraps the string-keyed map; lookup by class works through the class names used as keys.
        return LazyClassKeyMap.of(map);
    }

    /** The profile calls on the app API with the signed-in user's token, with the connectivity check. */
    private ProfileRepositoryImpl profileRepository() {
        // Each call makes a new repository and Retrofit service, so the two profile view models do
        // not share one.
        return new ProfileRepositoryImpl(appModule.createService(ApiEnvironmentKt.getBaseUrl(), UserProfileApi.class),
                new NetworkChecker(appModule.context()), appModule.context(), appModule.prefManager.get());
    }

    /** The onboarding calls on the app API, with the connectivity check. */
    private OnboardingRepositoryImpl onboardingRepository() {
        // Each call makes a new repository on the base URL, with its own NetworkChecker.
        return new OnboardingRepositoryImpl(appModule.createService(ApiEnvironmentKt.getBaseUrl(), LoginApi.class),
                new NetworkChecker(appModule.context()));
    }

    /**
     * A new token-carrying client and service on every call.
     */
    private BookmarkApi bookmarkApi() {
        return userService(ApiEnvironmentKt.getBackendUrl(), BookmarkApi.class);
    }

    /**
     * A new token-carrying client and service on every call.
     */
    private FeedApi feedApi() {
        return userService(ApiEnvironmentKt.getBackendUrl(), FeedApi.class);
    }

    /** A service on the shared client whose calls carry the signed-in user's token (jwt-token). */
    private <T> T userService(String baseUrl, Class<T> service) {
        // Built the same way as AppModule.createUserService, so services from either one send the
        // same header.
        PrefManager prefs = appModule.prefManager.get();
        OkHttpClient client = appModule.plainHttpClient.get().newBuilder().addInterceptor(chain -> {
            // Read on each request, so a login after this service is made still sends the current
            // token.
            String token = prefs.getApiToken();
            // A null token is sent as an empty value, because header does not accept null.
            return chain.proceed(chain.request().newBuilder().header("jwt-token", token == null ? "" : token).build());
        }).build();
        return new Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(appModule.converterFactory.get()).build().create(service);
    }

    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Returns an empty map on every call; every view model here is built from the plain map
        // above.
        return Collections.emptyMap();
    }
}
