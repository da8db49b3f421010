/*
 * Holds the app-wide object graph: each provider field wraps a SwitchingProvider id in
 * DoubleCheck, so that binding is built on its first get and then reused. Bindings reach each
 * other through the module, so one get can build several singletons in turn. The factory methods
 * turn the shared client, converter, preferences and database into Retrofit services, DAOs and
 * repositories, and these are new on every call. The module also fills SyncVideoInitaliser's
 * fields and passes itself to the holders returned by the two builder methods.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.caldanix.android.core.data.SyncVideoInitaliser;
import com.caldanix.android.database.AppDatabase;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.Set;

import javax.crypto.spec.SecretKeySpec;

import app.api2.ApiClient;
import app.api2.CurlLoggingInterceptor;
import app.network2.NetworkComponent;
import com.caldanix.android.app.AppController;
import api.ContentApi;
import app.core.ApiEnvironmentKt;
import app.course.licence.ContentRepository;
import app.course.licence.VideoRepoImpl;
import app.core.NetworkChecker;
import app.download.db.ContentProgressStore;
import app.download.db.CourseLanguageDao;
import app.download.db.LibraryDao;
import app.download.db.MyLibraryDao;
import app.download.db.OfflineContentDao;
import app.download10.ContentDownloadManager;
import app.download10.FileCipher;
import app.notifications.NotificationApi;
import app.notifications.NotificationRepository;
import app.sync.library.LibraryApiService;
import app.sync.library.LibraryRepositoryImpl;
import app.library.sync.LibrarySyncRepository;
import app.mylibrary.api.MyLibraryApi;
import app.data.DatabaseHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import player.CourseStatusHolder;
import inbox.InboxHelper;
import player.RenderersFactoryProvider;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import sync.SyncManager;
import sync.SyncScheduler;

/**
 * The application's singleton component. Singletons are held in double-checked providers and
 * built on first use; repositories are built anew on every call, as each injection site asks.
 */
public final class AppModule extends ActivityInjector {
    /**
     * Source of the application Context; context() reads it through this holder on every call and
     * keeps no copy.
     */
    public final ApplicationContextModule contextHolder;
    /**
     * The same instance as this, handed to the holders made by retainedComponentBuilder and
     * serviceComponentBuilder.
     */
    public final AppModule self = this;

    /**
     * Each id selects one case in SwitchingProvider.get. No field builds anything at construction,
     * so these initializers can run before the constructor assigns contextHolder. An id with no
     * case fails only on its first get, with an AssertionError.
     */
    public final Provider<OkHttpClient> okHttpClient = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(this, 0));
    /**
     * The base client (id 12), with only a CurlLoggingInterceptor. Every Retrofit service made by
     * createService and createUserService runs on it.
     */
    public final Provider<OkHttpClient> plainHttpClient = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(this, 12));
    public final Provider<Converter.Factory> converterFactory = DoubleCheck.provider(new SwitchingProvider<Converter.Factory>(this, 1));
    public final Provider<PrefManager> prefManager = DoubleCheck.provider(new SwitchingProvider<PrefManager>(this, 2));
    public final Provider<AppDatabase> database = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(this, 3));
    public final Provider<app.api2.ApiService> apiService = DoubleCheck.provider(new SwitchingProvider<app.api2.ApiService>(this, 4));
    public final Provider<CacheDataSource.Factory> cacheDataSourceFactory = DoubleCheck.provider(new SwitchingProvider<CacheDataSource.Factory>(this, 5));
    public final Provider<ContentDownloadManager> contentDownloadManager = DoubleCheck.provider(new SwitchingProvider<ContentDownloadManager>(this, 6));
    public final Provider<SyncManager> syncManager = DoubleCheck.provider(new SwitchingProvider<SyncManager>(this, 7));
    public final Provider<SyncScheduler> syncScheduler = DoubleCheck.provider(new SwitchingProvider<SyncScheduler>(this, 8));
    public final Provider<FileCipher> fileCipher = DoubleCheck.provider(new SwitchingProvider<FileCipher>(this, 9));
    /**
     * Declared as ContentRepository, but case 10 builds a VideoRepoImpl; the view model map casts
     * it back to that class.
     */
    public final Provider<ContentRepository> videoRepository = DoubleCheck.provider(new SwitchingProvider<ContentRepository>(this, 10));
    public final Provider<CourseStatusHolder> downloadHelper = DoubleCheck.provider(new SwitchingProvider<CourseStatusHolder>(this, 11));

    public AppModule(ApplicationContextModule applicationContextModule) {
        this.contextHolder = applicationContextModule;
    }

    public final Context context() {
        return ApplicationContextModule_ProvideContextFactory.provideContext(this.contextHolder);
    }

    /**
     * A Retrofit service on the given base URL, on the shared client and converter.
     */
    public final <T> T createService(String baseUrl, Class<T> service) {
        // Each call builds a new Retrofit and service proxy; only the client and the converter are
        // shared. Requests go without the jwt-token header. Retrofit rejects a base URL that does
        // not end in a slash.
        return new Retrofit.Builder().baseUrl(baseUrl).client(this.plainHttpClient.get()).addConverterFactory(this.converterFactory.get()).build().create(service);
    }

    /**
     * The same on a client whose calls carry the signed-in user's token in the jwt-token header,
     * by which the *-ws services know the user.
     */
    public final <T> T createUserService(String baseUrl, Class<T> service) {
        // Read once per call and captured by the interceptor. The token itself is read on each
        // request, so a token saved after the service is made is still sent.
        PrefManager prefs = this.prefManager.get();
        // newBuilder shares the base client's pool and dispatcher. The interceptor is added only
        // to this copy, so services from createService stay without the header.
        OkHttpClient client = this.plainHttpClient.get().newBuilder().addInterceptor(chain -> {
            String token = prefs.getApiToken();
            // A missing token is sent as an empty value, because header does not accept null.
            // header also replaces any jwt-token the request already had.
            return chain.proceed(chain.request().newBuilder().header("jwt-token", token == null ? "" : token).build());
        }).build();
        return new Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(this.converterFactory.get()).build().create(service);
    }

    /**
     * Each DAO getter goes through the database singleton, so its first use opens the database. Go
     * by the return type: the accessor names here do not match the types they return.
     */
    public final LibraryDao getPrimaryDao() {
        return this.database.get().accountDao();
    }

    public final MyLibraryDao getSecondaryDao() {
        return this.database.get().settingsDao();
    }

    public final CourseLanguageDao getTertiaryDao() {
        return this.database.get().chapterDao();
    }

    public final ContentProgressStore getQuaternaryDao() {
        return this.database.get().topicDao();
    }

    public final OfflineContentDao getQuinaryDao() {
        return this.database.get().bookmarkDao();
    }

    /**
     * Uses two NotificationApi services, one on getBaseUrl and one on getBackendUrl, and both send
     * the token. Nothing is cached, so each call gives a separate repository with its own
     * InboxHelper and NetworkChecker.
     */
    public final NotificationRepository createNotificationRepository() {
        Context context = context();
        return new NotificationRepository(context, this.prefManager.get(), new InboxHelper(), new NetworkChecker(context), createUserService(ApiEnvironmentKt.getBaseUrl(), NotificationApi.class), createUserService(ApiEnvironmentKt.getBackendUrl(), NotificationApi.class));
    }

    /**
     * Static form, for callers that hold the module instead of calling on it.
     */
    public static NotificationRepository createNotificationRepository(AppModule appModule) {
        return appModule.createNotificationRepository();
    }

    public final LibraryRepositoryImpl createDownloadRepository() {
        Context context = context();
        // Both services are LibraryApiService, so swapping the two arguments would still compile
        // but send calls to the other host. The first sends the token to getBaseUrl; the second
        // goes to getBackendUrl without it.
        return new LibraryRepositoryImpl(context, createUserService(ApiEnvironmentKt.getBaseUrl(), LibraryApiService.class), createService(ApiEnvironmentKt.getBackendUrl(), LibraryApiService.class), this.prefManager.get(), new NetworkChecker(context), getPrimaryDao());
    }

    public static LibraryRepositoryImpl createDownloadRepository(AppModule appModule) {
        return appModule.createDownloadRepository();
    }

    /**
     * The library's repository: get_my_library on the app API, the continue-watching list on the
     * content host, the cached library in Room.
     */
    public final LibrarySyncRepository createLibrarySyncRepository() {
        // Here the backend URL service comes first and the base URL one second, the opposite of
        // createDownloadRepository. DatabaseHolder wraps the same database instance that the DAOs
        // come from.
        Context context = context();
        AppDatabase db = this.database.get();
        return new LibrarySyncRepository(context, createUserService(ApiEnvironmentKt.getBackendUrl(), MyLibraryApi.class), createUserService(ApiEnvironmentKt.getBaseUrl(), MyLibraryApi.class), new NetworkChecker(context), getPrimaryDao(), getQuinaryDao(), db.contentDao(), new DatabaseHolder(db), this.prefManager.get(), getQuaternaryDao(), getSecondaryDao(), this.downloadHelper.get());
    }

    public final LibraryRepositoryImpl createLibraryRepository() {
        // A new LibraryRepositoryImpl on every call, built exactly as createDownloadRepository
        // builds it.
        return createDownloadRepository();
    }

    public static LibraryRepositoryImpl createLibraryRepository(AppModule appModule) {
        return appModule.createLibraryRepository();
    }

    /**
     * AppController has no injected fields.
     */
    @Override
    public final void initialize() {
    }

    @Override
    public final void initVideoSync(SyncVideoInitaliser syncVideoInitaliser) {
        // All three are memoized, so the order of these calls does not change which instances are
        // assigned. Getting the scheduler first builds the video repository it needs, and
        // syncManager then reuses both.
        syncVideoInitaliser.syncScheduler = this.syncScheduler.get();
        syncVideoInitaliser.syncManager = this.syncManager.get();
        syncVideoInitaliser.prefManager = this.prefManager.get();
    }

    /**
     * Nothing binds @DisableFragmentGetContextFix, so the set is empty.
     */
    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    @Override
    public final ComponentHolder retainedComponentBuilder() {
        // A new holder on every call, each wrapping this same module.
        return new ComponentHolder(this.self);
    }

    @Override
    public final ComponentRef serviceComponentBuilder() {
        // A new ComponentRef on every call, each wrapping this same module.
        return new ComponentRef(this.self);
    }

    /**
     * One class serves every binding. The id fixed at the field picks the branch in get, and
     * DoubleCheck around it runs each branch at most once per field.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final AppModule appModule;
        public final int id;

        public SwitchingProvider(AppModule appModule, int id) {
            this.appModule = appModule;
            this.id = id;
        }

        @Override
        public final T get() {
            // Cases read sibling providers through the module, so one get can trigger others. For
            // example, id 7 builds 10 and 8, and 10 in turn builds 3, 2, 12, 1 and 11.
            AppModule appModule = this.appModule;
            switch (this.id) {
                // The cast fails with ClassCastException on the first get if the controller's
                // dependencies are not a NetworkComponent.
                case 0:
                    // The test-series services' client (ActivityCImpl.createRepository): the network
                    // component's, whose AuthInterceptor sends the signed-in user's token.
                    return (T) ((NetworkComponent) AppController.getInstance().getDependencies()).createHttpClient();
                case 12:
                    // A new client per build, but the DoubleCheck around the field means it is
                    // built once.
                    return (T) new OkHttpClient.Builder().addInterceptor(new CurlLoggingInterceptor()).build();
                case 1:
                    // A converter with a default Gson, shared by every service this module and the
                    // view model map create.
                    return (T) GsonConverterFactory.create();
                case 2:
                    return (T) new PrefManager(appModule.context());
                case 3:
                    return (T) AppDatabase.Companion.getInstance(appModule.context());
                case 4:
                    // Comes from ApiClient's own static service, not from plainHttpClient, so its
                    // client and base URL are set there.
                    return (T) ApiClient.getService();
                case 5:
                    // The offline player's: downloaded lessons are read from the download cache.
                    return (T) RenderersFactoryProvider.getCacheDataSourceFactory(appModule.context());
                case 6:
                    // Needs preferences, so its first get also builds id 2.
                    return (T) new ContentDownloadManager(appModule.context(), appModule.prefManager.get());
                case 7:
                    return (T) new SyncManager(appModule.videoRepository.get(), appModule.syncScheduler.get());
                case 8:
                    // Needs the video repository, so the first get of the scheduler or of the sync
                    // manager builds id 10.
                    return (T) new SyncScheduler(appModule.videoRepository.get());
                case 10: {
                    Context context = appModule.context();
                    AppDatabase db = appModule.database.get();
                    // Both on the user's session: the *-ws services and the content view know the user by it.
                    return (T) new VideoRepoImpl(appModule.createUserService(ApiEnvironmentKt.getBackendUrl(), ContentApi.class), appModule.createUserService(ApiEnvironmentKt.getBaseUrl(), ContentApi.class), db.topicDao(), db.quizDao(), db.bookmarkDao(), db.videoDao(), appModule.downloadHelper.get(), db.contentDao(), new NetworkChecker(context), db.progressDao(), appModule.prefManager.get());
                }
                case 9: {
                    // Downloads are encrypted with one AES key per install, made on first use and
                    // kept in the app's private preferences so later reads can decrypt them.
                    SharedPreferences prefs = appModule.context().getSharedPreferences("download_cipher", Context.MODE_PRIVATE);
                    // Reads the key saved by an earlier run; null means this install has none yet.
                    String stored = prefs.getString("key", null);
                    byte[] key;
                    if (stored == null) {
                        // 16 random bytes make an AES-128 key. NO_WRAP Base64 turns them into a
                        // 24-character string ending in two padding characters.
                        key = new byte[16];
                        new SecureRandom().nextBytes(key);
                        // commit writes synchronously, unlike apply, so the key is saved before
                        // any file is encrypted with it.
                        prefs.edit().putString("key", Base64.encodeToString(key, Base64.NO_WRAP)).commit();
                    } else {
                        // Decoded with the same NO_WRAP flag it was stored with, giving back the
                        // 16 bytes. If the preference is lost, files encrypted earlier cannot be
                        // decrypted with a new key.
                        key = Base64.decode(stored, Base64.NO_WRAP);
                    }
                    // Only the key and the algorithm name are fixed here; the cipher mode and
                    // padding are FileCipher's.
                    return (T) new FileCipher(new SecretKeySpec(key, "AES"));
                }
                case 11:
                    // The video download tracker on the process's one download manager.
                    return (T) RenderersFactoryProvider.getDownloadTracker(appModule.context());
                default:
                    // Reached only by an id with no case; the id appears in the error message.
                    throw new AssertionError(this.id);
            }
        }
    }
}
