/*
 * Lazily created singleton that builds two ApiService clients at construction. cacheApi comes from
 * the application's NetworkComponent. apiService comes from a Retrofit instance aimed at the host
 * derived from QuizPrefs.baseUrl, using the component's OkHttpClient with Gson and RxJava3
 * adapters. The constructor also reads the stored exam list JSON from t_user_pref, but the value
 * is not kept and any failure is swallowed. The languages map starts empty and is not filled here.
 */
package app.content.util;

import android.database.Cursor;
import android.text.TextUtils;

import com.caldanix.android.app.AppController;
import com.caldanix.android.testseries.models.Language;

import java.util.LinkedHashMap;

import okhttp3.OkHttpClient;

import app.network2.NetworkComponent;
import app.repository2.ApiService;
import app.core.ApiEnvironmentKt;
import dagger.internal.Preconditions;
import quiz.QuizPrefs;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import testseries.db.ContentDatabase;

/**
 * Singleton holding the API services and a language map.
 */
public final class LanguageCache {

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed cache
     * to other threads.
     */
    public static volatile LanguageCache instance;

    /**
     * Keyed by string and keeps languages in insertion order.
     */
    public final LinkedHashMap<String, Language> languages = new LinkedHashMap<>();

    public final ApiService cacheApi;
    public final ApiService apiService;


    public static LanguageCache getInstance() {
        if (instance == null) {
            synchronized (LanguageCache.class) {
                if (instance == null) {
                    instance = new LanguageCache();
                }
            }
        }

        return instance;
    }


    /**
     * Public, so constructing it directly bypasses the singleton and builds another pair of
     * clients.
     */
    public LanguageCache() {
        NetworkComponent component = ((NetworkComponent) AppController.getInstance().getDependencies());
        cacheApi = component.createApiService();

        OkHttpClient client = component.createHttpClient();
        Preconditions.checkNotNullFromProvides(QuizPrefs.INSTANCE);
        Retrofit.Builder builder = new Retrofit.Builder();
        // The base URL is read once here, so later changes to QuizPrefs.baseUrl do not affect
        // apiService.
        builder.baseUrl(ApiEnvironmentKt.hostUrl(QuizPrefs.baseUrl));
        builder.client(client);
        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        builder.addConverterFactory(converterFactory);
        builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        ApiService api = builder.build().create(ApiService.class);
        // Throws NullPointerException if Retrofit returned null.
        Preconditions.checkNotNullFromProvides(api);
        apiService = api;

        // look up the cached exam list json
        try {
            System.currentTimeMillis();
            ContentDatabase database = ContentDatabase.instance;
            String[] args = {"pref_exam_data_list_json"};
            // Selects rows whose key column equals pref_exam_data_list_json; only the first row's
            // value column is read.
            Cursor cursor = database.database.query("t_user_pref", null, "key =? ", args, null, null, null, null);
            String jsonData = null;
            try {
                if (cursor.moveToFirst()) {
                    jsonData = cursor.getString(cursor.getColumnIndex("value"));
                }
            } catch (Exception e) {
            } finally {
                // Closes the cursor whether or not reading succeeded.
                ViewUtils.closeQuietly(cursor);
            }
            TextUtils.isEmpty(jsonData);
        } catch (Exception e) {
        }
    }

}
