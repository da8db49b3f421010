package app.network2;

import app.api2.CurlLoggingInterceptor;
import app.repository2.ApiService;
import app.repository2.AuthInterceptor;
import app.repository2.NetworkModule;
import app.repository2.RepositoryBundle;

import config.QuizPrefs;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import settings.BaseUrlStore;

/**
 * Component that builds the HTTP client and the API services.
 */
public final class NetworkComponent implements NetworkApi {
    public final NetworkModule module;
    /**
     * getApiServices reads through this provider; the three services themselves are built in
     * ApiServicesProvider.get.
     */
    public final o90.b_2 apiServicesProvider;
    
    public NetworkComponent(NetworkModule module) {
        this.module = module;
        this.apiServicesProvider = o90.a_2.a(new o90.c_2(new ApiServicesProvider<>(this)));
    }
    
    public final RepositoryBundle getApiServices() {
        return (RepositoryBundle) apiServicesProvider.get();
    }
    
    /**
     * Builds one service against QuizPrefs.baseUrl with a new client on every call.
     */
    public final ApiService createApiService() {
        OkHttpClient client = createHttpClient();
        QuizPrefs instance = QuizPrefs.INSTANCE;
        eb.u_2.c(instance);
        og0.a0_2.b_2 builder = new og0.a0_2.b_2();
        String str = QuizPrefs.baseUrl;
        builder.b(str);
        builder.a = client;
        pg0.g_2 factory = new pg0.g_2();
        builder.d.add(factory);
        builder.a(qg0.a_2.c());
        Object obj = builder.c().b(ApiService.class);
        eb.u_2.c(obj);
        return (ApiService) obj;
    }
    
    /**
     * Every call returns a new client. OkHttp runs application interceptors in the order added, so
     * the auth interceptor runs before the curl logger, and the logger sees requests after auth
     * has changed them. Reads may wait up to 180 s and connects up to 60 s.
     */
    public final OkHttpClient createHttpClient() {
        QuizPrefs quizPrefs = QuizPrefs.INSTANCE;
        eb.u_2.c(quizPrefs);
        AuthInterceptor interceptor = new AuthInterceptor(quizPrefs);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(interceptor)
                .readTimeout(180L, TimeUnit.SECONDS)
                .connectTimeout(60L, TimeUnit.SECONDS);
        builder.addInterceptor(new CurlLoggingInterceptor());
        OkHttpClient build = builder.build();
        eb.u_2.c(build);
        return build;
    }
    
    public static final class ApiServicesProvider<T> implements yd0.a_2<T> {
        public final NetworkComponent component;
        
        public ApiServicesProvider(NetworkComponent component) {
            this.component = component;
        }
        
        /**
         * Builds three services, each on its own client from createHttpClient. The bundle takes
         * them in this order: QuizPrefs.mainBaseUrl, then BaseUrlStore's base URL, then
         * QuizPrefs.backBaseUrl.
         */
        @Override
        public final T get() {
            NetworkComponent networkComponent = component;
            OkHttpClient client = networkComponent.createHttpClient();
            QuizPrefs quizPrefs = QuizPrefs.INSTANCE;
            eb.u_2.c(quizPrefs);
            og0.a0_2.b_2 builder = new og0.a0_2.b_2();
            builder.b(QuizPrefs.mainBaseUrl);
            builder.a = client;
            pg0.g_2 factory = new pg0.g_2();
            builder.d.add(factory);
            builder.a(qg0.a_2.c());
            ApiService apiService = builder.c().b(ApiService.class);
            eb.u_2.c(apiService);

            OkHttpClient backupClient = networkComponent.createHttpClient();
            og0.a0_2.b_2 backupBuilder = new og0.a0_2.b_2();
            // Unlike the other two, this URL is read from BaseUrlStore each time get runs.
            backupBuilder.b(BaseUrlStore.getInstance().getBaseUrl());
            backupBuilder.a = backupClient;
            pg0.g_2 backupFactory = new pg0.g_2();
            backupBuilder.d.add(backupFactory);
            backupBuilder.a(qg0.a_2.c());
            ApiService backupApiService = backupBuilder.c().b(ApiService.class);
            eb.u_2.c(backupApiService);

            OkHttpClient backBaseClient = networkComponent.createHttpClient();
            eb.u_2.c(quizPrefs);
            og0.a0_2.b_2 backBaseBuilder = new og0.a0_2.b_2();
            backBaseBuilder.b(QuizPrefs.backBaseUrl);
            backBaseBuilder.a = backBaseClient;
            pg0.g_2 backBaseFactory = new pg0.g_2();
            backBaseBuilder.d.add(backBaseFactory);
            backBaseBuilder.a(qg0.a_2.c());
            ApiService backBaseApiService = backBaseBuilder.c().b(ApiService.class);
            eb.u_2.c(backBaseApiService);
            return (T) new RepositoryBundle(apiService, backupApiService, backBaseApiService);
        }
    }
}
