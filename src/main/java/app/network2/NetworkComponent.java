/*
 * Builds Retrofit ApiService instances for the network layer. Each service gets its own
 * OkHttpClient from createHttpClient, which carries an AuthInterceptor made from
 * QuizPrefs.INSTANCE, a curl-logging interceptor and fixed timeouts. getApiServices returns a
 * RepositoryBundle of three services aimed at QuizPrefs.mainBaseUrl, the BaseUrlStore URL and
 * QuizPrefs.backBaseUrl. That bundle is built on first request and then reused for the life of the
 * component. createApiService instead builds a new service against QuizPrefs.baseUrl on every
 * call.
 */
package app.network2;

import app.api2.CurlLoggingInterceptor;
import app.core.ApiEnvironmentKt;
import app.repository2.ApiService;
import app.repository2.AuthInterceptor;
import app.repository2.NetworkModule;
import app.repository2.RepositoryBundle;

import quiz.QuizPrefs;

import java.util.concurrent.TimeUnit;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import settings.BaseUrlStore;

/**
 * Component that builds the HTTP client and the API services.
 */
public final class NetworkComponent implements NetworkApi {
    public final NetworkModule module;
    public final Provider<RepositoryBundle> apiServicesProvider;
    
    public NetworkComponent(NetworkModule module) {
        this.module = module;
        // DoubleCheck keeps the first result, so every getApiServices call on this component
        // shares one bundle and its three clients; the provider holds this component so it can
        // reach createHttpClient.
        this.apiServicesProvider = DoubleCheck.provider(new ApiServicesProvider<RepositoryBundle>(this));
    }
    
    /**
     * The first call builds the bundle, and later calls return that same instance, so any base
     * URLs changed afterwards are not picked up here.
     */
    public final RepositoryBundle getApiServices() {
        return apiServicesProvider.get();
    }
    
    /**
     * Nothing is cached: each call creates a new OkHttpClient and Retrofit, and reads
     * QuizPrefs.baseUrl at call time.
     */
    public final ApiService createApiService() {
        OkHttpClient client = createHttpClient();
        QuizPrefs instance = QuizPrefs.INSTANCE;
        Preconditions.checkNotNullFromProvides(instance);
        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit throws IllegalArgumentException here if the host URL is not a valid HTTP(S)
        // URL, or at build if its path does not end in '/'.
        builder.baseUrl(ApiEnvironmentKt.hostUrl(QuizPrefs.baseUrl));
        builder.client(client);
        RxJava3CallAdapterFactory factory = RxJava3CallAdapterFactory.create();
        // The RxJava3 adapter lets ApiService methods return Rx types, and Gson converts request
        // and response bodies.
        builder.addCallAdapterFactory(factory);
        builder.addConverterFactory(GsonConverterFactory.create());
        Object apiService = builder.build().create(ApiService.class);
        // Dagger's check throws NullPointerException if the created service were null, rather than
        // handing null to callers.
        Preconditions.checkNotNullFromProvides(apiService);
        return (ApiService) apiService;
    }
    
    public final OkHttpClient createHttpClient() {
        QuizPrefs quizPrefs = QuizPrefs.INSTANCE;
        Preconditions.checkNotNullFromProvides(quizPrefs);
        AuthInterceptor interceptor = new AuthInterceptor(quizPrefs);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // AuthInterceptor is added before the logging interceptor, and OkHttp runs application
        // interceptors in the order they were added, so logging sees the request after
        // AuthInterceptor has handled it; reads may stall up to 180 s and connects up to 60 s.
        builder.addInterceptor(interceptor)
                .readTimeout(180L, TimeUnit.SECONDS)
                .connectTimeout(60L, TimeUnit.SECONDS);
        builder.addInterceptor(new CurlLoggingInterceptor());
        OkHttpClient build = builder.build();
        Preconditions.checkNotNullFromProvides(build);
        return build;
    }
    
    /**
     * Although declared generic, get always produces a RepositoryBundle through an unchecked cast,
     * so T must be RepositoryBundle for callers to use the result safely.
     */
    public static final class ApiServicesProvider<T> implements Provider<T> {
        public final NetworkComponent component;
        
        public ApiServicesProvider(NetworkComponent component) {
            this.component = component;
        }
        
        @Override
        public final T get() {
            NetworkComponent networkComponent = component;
            // Each of the three services gets a separately built OkHttpClient, so they do not
            // share a connection pool or dispatcher.
            OkHttpClient client = networkComponent.createHttpClient();
            QuizPrefs quizPrefs = QuizPrefs.INSTANCE;
            Preconditions.checkNotNullFromProvides(quizPrefs);
            Retrofit.Builder builder = new Retrofit.Builder();
            // The main service reads QuizPrefs.mainBaseUrl once, when the bundle is first built.
            builder.baseUrl(ApiEnvironmentKt.hostUrl(QuizPrefs.mainBaseUrl));
            builder.client(client);
            RxJava3CallAdapterFactory factory = RxJava3CallAdapterFactory.create();
            builder.addCallAdapterFactory(factory);
            builder.addConverterFactory(GsonConverterFactory.create());
            ApiService apiService = builder.build().create(ApiService.class);
            Preconditions.checkNotNullFromProvides(apiService);

            OkHttpClient backupClient = networkComponent.createHttpClient();
            Retrofit.Builder backupBuilder = new Retrofit.Builder();
            // The backup service takes its host from the BaseUrlStore singleton rather than from
            // QuizPrefs.
            backupBuilder.baseUrl(ApiEnvironmentKt.hostUrl(BaseUrlStore.getInstance().getBaseUrl()));
            backupBuilder.client(backupClient);
            RxJava3CallAdapterFactory backupFactory = RxJava3CallAdapterFactory.create();
            backupBuilder.addCallAdapterFactory(backupFactory);
            backupBuilder.addConverterFactory(GsonConverterFactory.create());
            ApiService backupApiService = backupBuilder.build().create(ApiService.class);
            Preconditions.checkNotNullFromProvides(backupApiService);

            OkHttpClient backBaseClient = networkComponent.createHttpClient();
            Preconditions.checkNotNullFromProvides(quizPrefs);
            Retrofit.Builder backBaseBuilder = new Retrofit.Builder();
            backBaseBuilder.baseUrl(ApiEnvironmentKt.hostUrl(QuizPrefs.backBaseUrl));
            backBaseBuilder.client(backBaseClient);
            RxJava3CallAdapterFactory backBaseFactory = RxJava3CallAdapterFactory.create();
            backBaseBuilder.addCallAdapterFactory(backBaseFactory);
            backBaseBuilder.addConverterFactory(GsonConverterFactory.create());
            ApiService backBaseApiService = backBaseBuilder.build().create(ApiService.class);
            Preconditions.checkNotNullFromProvides(backBaseApiService);
            // Argument order matters to RepositoryBundle: main service, then backup, then
            // back-base.
            return (T) new RepositoryBundle(apiService, backupApiService, backBaseApiService);
        }
    }
}
