/*
 * Static helpers for a test-series quiz: they fetch, submit and reconcile the user's choices and
 * video solutions over the network, read downloaded question data from the quiz directory, and map
 * server statuses and solution URLs for the screens. Network calls run on the io scheduler and
 * hand results to observer classes, which write the test state to ContentDatabase and report
 * through the session manager's publish topics. The static quizActivity field is shared state that
 * QuizDataToastSubscriber reads to deliver start-quiz responses. Response wrapper types for the
 * choice and submission calls are nested here.
 */
package com.caldanix.android.testseries.helpers;

import com.google.gson.stream.JsonReader;
import com.google.gson.reflect.TypeToken;
import com.google.gson.annotations.SerializedName;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.caldanix.android.R;
import com.caldanix.android.app.AppController;
import com.caldanix.android.testseries.StorefrontQuizActivity;
import com.caldanix.android.testseries.basecomponent.ResponseMetadata;
import com.caldanix.android.testseries.models.EarnedCoinInfo;
import com.caldanix.android.testseries.models.Language;
import com.caldanix.android.testseries.models.QuizSubmittedData;
import com.caldanix.android.testseries.models.StoreQuizQuestionsData;
import com.caldanix.android.testseries.models.StorefrontQuestionList;
import com.caldanix.android.testseries.models.StorefrontQuizData;
import com.caldanix.android.testseries.models.StorefrontSubmittedUserChoiceData;
import com.caldanix.android.testseries.models.StorefrontTestVideoSol;
import com.caldanix.android.testseries.models.StorefrontUserChoiceData;
import com.caldanix.android.testseries.models.UserChoiceData;
import com.caldanix.android.testseries.models.UserData;

import testseries.db.ContentDatabase;
import app.di.ActivityCImpl;
import app.di.AppModule;
import app.di.ScopedComponent;
import app.endpoints.TestSeriesEndpoints;
import event.bus.EventBus;
import app.endpoints.TestSeriesSubmittedEndpoints;
import app.network2.NetworkComponent;
import app.utils.AppUtils;
import app.analytics.AnalyticsTracker;
import app.content.util.LanguageCache;
import app.content.util.TestProgressCalculator;
import app.content.util.ViewUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"WeakerAccess", "unused", "UtilityClass"})
public final class QuizHelper {

    // Static reference to the quiz screen; QuizDataToastSubscriber calls handleStartQuizResponse
    // on it, so it must be set before a start-quiz request returns.
    public static StorefrontQuizActivity quizActivity;



    /**
     * Requests the user's choices for a quiz from the server.
     */
    public static void syncUserChoice(String childId, String mappingId, String packageId) {
        // Announces a pending sync, with a null payload and flags (false, true), before the
        // request starts; it goes on the "_new" topic, separate from the topic the subscriber
        // later reports on.
        AppController.getInstance().getSessionManager().publish(new Pair<>(null, new Pair<>(false, true)), "quiz_user_choice_updated_new");
        String api = TestSeriesSubmittedEndpoints.URL;
        HashMap<String, String> map = new HashMap<>();
        map.put("mappingId", mappingId);
        // The server's "courseId" parameter carries the package id.
        map.put("courseId", packageId);

        // The subscriber saves the returned choices and publishes on "quiz_user_choice_updated";
        // observeOn delivers its callbacks on the main thread.
        UserChoiceUpdateSubscriber userChoiceUpdateSubscriber = new UserChoiceUpdateSubscriber(childId, mappingId, packageId);

        ((NetworkComponent) AppController.getInstance().getDependencies()).getApiServices().mainApi.getUserChoice(api, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userChoiceUpdateSubscriber);
    }


    // Serializes the answered choices into a JSON array for submission. Returns null when there is
    // no choice data or no choice map, and an empty array when no choice qualifies.
    @Nullable
    public static JsonArray toStorefrontArray(UserChoiceData userChoiceData) {
        AnalyticsTracker.INSTANCE.getClass();

        if (userChoiceData == null || userChoiceData.getStorefrontChoiceMap() == null) return null;
        JsonArray storefrontArray = new JsonArray();
        Collection<UserChoiceData.StorefrontChoice> choices = userChoiceData.getStorefrontChoiceMap().values();
        if (choices != null) {
            for (UserChoiceData.StorefrontChoice choice : choices) {
                // Choices with a timeTaken of zero are left out, so the array can be shorter than
                // the map.
                if (choice == null || choice.timeTaken == 0) continue;
                JsonElement jsonElement = choice.getStorefrontSerialized();
                if (jsonElement == null) {
                    // A choice that serializes to null still takes a slot as JSON null, so each
                    // counted choice appears once, in the map's iteration order.
                    jsonElement = JsonNull.INSTANCE;
                }
                storefrontArray.add(jsonElement);
            }
        }
        AnalyticsTracker.INSTANCE.getClass();

        return storefrontArray;
    }

    // Returns the question list for the app's current language id, or for the first key in the map
    // when that language is absent. The map must hold at least one entry, or the iterator throws
    // NoSuchElementException. Example: with lists only for languages A and B and a current id of
    // C, whichever key iterates first is used.
    public static StorefrontQuestionList getCurrentLanguageQuestions(StoreQuizQuestionsData storefrontQuizQuestionsData) {
        LanguageCache instance = LanguageCache.getInstance();
        String lang = ViewUtils.getLanguageId();

        Map<String, StorefrontQuestionList> questionLists = storefrontQuizQuestionsData.getLanguageQuestionListMap();

        if (!questionLists.containsKey(lang)) {
            lang = questionLists.keySet().iterator().next();
        }

        return questionLists.get(lang);
    }

    @Nullable
    public static String getSectionSubject(UserData.StorefrontTestMetadata.Section sec) {
        // The section's own secSubject wins; a null or empty one falls back to getSubject.
        return !TextUtils.isEmpty(sec.getSecSubject()) ? sec.getSecSubject() : sec.getSubject();
    }


    // Reads the downloaded quiz JSON at "<quiz directory>/data" and splits it into the "meta"
    // entry, used as the test metadata, and the remaining entries, each keyed by a language and
    // holding that language's question list. Returns null when the file is absent.
    @Nullable
    public static StoreQuizQuestionsData loadQuizQuestions(String packageId) {
        String enrollmentDirPath = ViewUtils.getQuizDirectoryPath(packageId);

        File quizDataFile = new File(enrollmentDirPath + File.separator + "data");

        if (!quizDataFile.exists()) {
            if (AnalyticsTracker.isDebug()) {
                File enrollmentDir = new File(ViewUtils.getQuizDirectoryPath(packageId));
            	Arrays.toString(enrollmentDir.listFiles());
                AnalyticsTracker.INSTANCE.getClass();
            }
            quizDataFile.getPath();
            AnalyticsTracker.INSTANCE.getClass();
            return null;
        }

        // The anonymous TypeToken subclass captures the generic map type, so Gson parses the whole
        // file in one call.
        Type type = new TypeToken<Map<String, StorefrontQuestionList>>() {
        }.getType();

        Object parsed = null;
        JsonReader reader = null;
        try {
            reader = new JsonReader(new FileReader(quizDataFile.getPath()));
            Gson gson = AppController.getInstance().getGson();
            parsed = gson.fromJson(reader, TypeToken.get(type));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The reader is closed in finally whether or not parsing succeeded.
            ViewUtils.closeQuietly(reader);
        }

        Map<String, Object> map = (Map<String, Object>) parsed;

        HashMap<String, StorefrontQuestionList> storefrontQuestionListMap = new HashMap<>();

        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // Every key other than "meta" is taken as a language id, so any other top-level key
            // becomes a language entry.
            if (!"meta".equals(entry.getKey())) {
                storefrontQuestionListMap.put(entry.getKey(), (StorefrontQuestionList) entry.getValue());
            }
        }

        UserData.StorefrontTestMetadata metadata = (UserData.StorefrontTestMetadata) map.get("meta");

        return new StoreQuizQuestionsData(metadata, storefrontQuestionListMap);
    }


    /**
     * Fetches the video solutions of a test and publishes them on "test_video_sol_feteched" as
     * Pair(1, solutions), or Pair(0, an empty set) when the test has none or the call fails.
     */
    public static void fetchVideoSolutions(String childId, String mappingId, String packageId) {
        // The ids are passed in the query string; the response is taken as a generic object and
        // parsed below.
        String url = TestSeriesEndpoints.URL + "/video-solutions?mappingId=" + mappingId + "&courseId=" + packageId;
        AppModule app = (AppModule) AppController.getInstance().generatedComponent();
        new ActivityCImpl(app, new ScopedComponent(app)).createRepository().remote.service.storeApi.fetchVideoSolUrls(url)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new io.reactivex.observers.DisposableObserver<Object>() {
                    @Override
                    public final void onNext(Object result) {
                        Gson gson = new Gson();
                        // Converts the untyped result into a JSON tree to pull out its "data"
                        // member, which may be missing or JSON null.
                        JsonElement data = gson.toJsonTree(result).getAsJsonObject().get("data");
                        StorefrontTestVideoSol videoSol = data == null || data.isJsonNull() ? null : gson.fromJson(data, StorefrontTestVideoSol.class);
                        // A solution object that is present but holds an empty list counts as not
                        // found.
                        boolean found = videoSol != null && videoSol.getVideoSolutionList() != null && !videoSol.getVideoSolutionList().isEmpty();
                        publishVideoSolutions(found ? 1 : 0, found ? videoSol : new StorefrontTestVideoSol());
                    }

                    @Override
                    public final void onError(Throwable e) {
                        // The error is not rethrown; listeners see only the 0 flag and an empty
                        // solution object.
                        publishVideoSolutions(0, new StorefrontTestVideoSol());
                    }

                    @Override
                    public final void onComplete() {
                    }
                });
    }

    // Single publish point for both outcomes, so the topic name and the payload shape are the same
    // for success and failure.
    static void publishVideoSolutions(int fetched, StorefrontTestVideoSol videoSol) {
        AppController.getInstance().getSessionManager().publish(new Pair<>(fetched, videoSol), "test_video_sol_feteched");
    }

    // Returns null for null input, else a new list holding the question data's available language
    // keys.
    @Nullable
    public static ArrayList<String> getAvailableLanguageList(StoreQuizQuestionsData quizQuestionsData) {
        if (quizQuestionsData == null) {
            return null;

        }
        ArrayList<String> availableLanguages = new ArrayList<>();
        Collection<Language> languages = LanguageCache.getInstance().languages.values();

        Set<String> keys = quizQuestionsData.getAvailableLanguages();

        for (Language language : languages) {
            if (keys.contains(language.getId().toUpperCase())) {
                availableLanguages.add(language.getId());
            }
        }

        return new ArrayList<>(keys);
    }

    // Maps the server status to a QuizState: "COMPLETED" to TEST_FINISHED, "COMING_SOON" to
    // COMING_SOON, "INCOMPLETE" to TEST_RESUME. Null data, an empty status or any other string
    // gives TEST_NOT_ATTEMPTED; matching is exact, so "completed" also maps to TEST_NOT_ATTEMPTED.
    @NonNull
    public static ViewUtils.QuizState getTestStatus(StorefrontQuizData quizData) {
        ViewUtils.QuizState status = ViewUtils.QuizState.TEST_NOT_ATTEMPTED;
        if (quizData == null || TextUtils.isEmpty(quizData.getStatus())) {
            return status;
        }

        switch (quizData.getStatus()) {
            case "COMPLETED":
                status = ViewUtils.QuizState.TEST_FINISHED;
                break;

            case "COMING_SOON":
                status = ViewUtils.QuizState.COMING_SOON;
                break;

            case "INCOMPLETE":
                status = ViewUtils.QuizState.TEST_RESUME;
                break;
        }
        return status;
    }


    @Nullable
    public static String getSolutionUrl(Context context, StorefrontTestVideoSol urlMapPair, int lastCountedQuestion, String language) {
        try {
            if (urlMapPair==null) {
                AnalyticsTracker.INSTANCE.getClass();
                return null;
            }
            AnalyticsTracker.INSTANCE.getClass();
            Pair<String, Map<Integer, Set<String>>> hash = urlMapPair.getUrlMapPair();
            String url = null;
            Map<Integer, Set<String>> s = hash.second;
            if (s.get(lastCountedQuestion) != null) {
                String firstPart = hash.first;
                if (TextUtils.isEmpty(firstPart)) {
                    String message = context.getString(R.string.view_solution_not_available);
                    AppUtils.showToast(context, message, Toast.LENGTH_SHORT);
                    return "";
                }
                Set<String> newlist = hash.second.get(lastCountedQuestion);
                ArrayList<String> secondlist = new ArrayList<>(newlist);
                // With several names, the first one containing the language string wins, in the
                // set's iteration order; a single name is used whatever its language.
                if (secondlist.size() != 1) {
                    for (String s1 : secondlist) {
                        if (s1.contains(language)) {
                            url = s1;
                            break;
                        }
                    }
                } else {
                    url = secondlist.get(0);
                }
                if (TextUtils.isEmpty(url)) {
                    String message = context.getString(R.string.view_solution_not_available);
                    AppUtils.showToast(context, message, Toast.LENGTH_SHORT);
                    return "";
                }
                // String.replace substitutes every "*" in the template, not only the first.
                url = firstPart.replace("*", url);
            }
            AnalyticsTracker.INSTANCE.getClass();
            return url;
        } catch (Exception e) {
            return null;
        }
    }

    // Checks the same "<quiz directory>/data" file that loadQuizQuestions reads, so a false result
    // means loadQuizQuestions has a file to parse.
    public static boolean isQuizDataMissing(String packageId) {
        String enrollmentDirPath = ViewUtils.getQuizDirectoryPath(packageId);

        File quizDataFile = new File(enrollmentDirPath + File.separator + "data");

        return !quizDataFile.exists();
    }

    // True only when the first section exists and its secTime is 0; later sections are not
    // checked, and null metadata or an empty section array gives false.
    public static boolean hasNoSectionTime(UserData.StorefrontTestMetadata metadata) {
        return metadata != null && metadata.getSections() != null &&
                metadata.getSections().length > 0 && metadata.getSections()[0] != null &&
                metadata.getSections()[0].getSecTime() == 0;
    }

    // Submits the test state to the server. Offline, it publishes (false, false) on
    // "quiz_result_submitted_from_app" and returns without a request; online, it first publishes
    // (false, false) on "quiz_result_submitted_from_local", then sends mappingId, courseId and
    // testState and observes the reply on the main thread.
    public static void submitQuizResult(String mappingId, String courseId, JsonArray testState) {
        Pair<Boolean, Boolean> pair = new Pair<>(false, false);
        if(!ViewUtils.isConnected()){
            AppController.getInstance().getSessionManager().publish(pair, "quiz_result_submitted_from_app");
            return;
        }
        AppController.getInstance().getSessionManager().publish(pair, "quiz_result_submitted_from_local");
        JsonObject params = new JsonObject();

        try {
            params.addProperty("mappingId", mappingId);
            params.addProperty("courseId", courseId);
            params.add("testState", testState);
            AnalyticsTracker.INSTANCE.getClass();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((NetworkComponent) AppController.getInstance().getDependencies()).getApiServices().mainApi.submitTestState(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new com.caldanix.android.testseries.helpers.QuizResultObserver(courseId, mappingId));
    }
    // Same flow as submitQuizResult, but it calls the submitTestStateNew endpoint, and
    // EarnedCoinSubscriber hands the reply to ResultSubmitAction, which marks the local state
    // synced and publishes the outcome.
    public static void submitQuizResultNew(String mappingId, String courseId, JsonArray testState) {
        Pair<Boolean, Boolean> pair = new Pair<>(false, false);
        if(!ViewUtils.isConnected()){
            AppController.getInstance().getSessionManager().publish(pair, "quiz_result_submitted_from_app");
            return;
        }
        AppController.getInstance().getSessionManager().publish(pair, "quiz_result_submitted_from_local");
        JsonObject params = new JsonObject();

        try {
            params.addProperty("mappingId", mappingId);
            params.addProperty("courseId", courseId);
            params.add("testState", testState);
            AnalyticsTracker.INSTANCE.getClass();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((NetworkComponent) AppController.getInstance().getDependencies()).getApiServices().mainApi.submitTestStateNew(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new EarnedCoinSubscriber(courseId, mappingId));

    }


    // Response wrapper for the user-choice fetch; Gson fills data from the JSON "data" member, and
    // LocalQuizChoiceSubscriber reads it directly because the field is package-private.
    public final static class StorefrontUserChoiceResponse extends ResponseMetadata {

        @SerializedName(value = "data")
        StorefrontUserChoiceData data;
    }


    // Response for the new submission endpoint; coinInfo is filled from the "data" member and
    // holds the coin counts.
    public final class EarnedCoinResponse extends ResponseMetadata {

        @SerializedName(value = "data")
        public EarnedCoinInfo coinInfo;
    }

    // Stores the server's copy of a submitted test. On success the choices are rebuilt and saved
    // as submitted, together with candidate totals, per-question data and the server's update
    // time, and nothing is published. A failed response or stream error publishes null with flags
    // (false, true) on "quiz_user_choice_updated".
    public final static class QuizResultObserver extends DisposableObserver<SubmittedChoiceResponse> {
        public final String childId, mappingId, packageId;

        public QuizResultObserver(String childId, String mappingId, String packageId) {
            super();
            this.childId = childId;
            this.mappingId = mappingId;
            this.packageId = packageId;
        }

        @Override
        public final void onComplete() {
        }

        @Override
        public final void onNext(SubmittedChoiceResponse result) {

            // A response that reports failure, or carries no data, takes the same path as a transport error.
            if (result.isSuccess() && result.data != null) {
                long time = 0;
                if (result.data!=null) {
                    time = result.data.getUpdateAt();
                }
                UserChoiceData userChoiceData = TestProgressCalculator.loadUserChoiceData(childId, mappingId, packageId, result.data.getChoiceArrayList());
                // The submitted flag true separates this state from the unsubmitted one that
                // LocalQuizChoiceSubscriber saves.
                ContentDatabase.instance.saveTestState(packageId, mappingId, userChoiceData, true, new QuizSubmittedData(result.data.getTotalCandidates(), result.data.getQuestionData()), time);
                dispose();
            } else {
                onError(new Exception());
            }
        }

        @Override
        public final void onError(Throwable e) {
            AnalyticsTracker.INSTANCE.getClass();
            AppController.getInstance().getSessionManager().publish(new Pair<>(null, new Pair<>(false, true)), "quiz_user_choice_updated");
            dispose();
        }
    }

    // Response wrapper for the submitted-choice calls, read through its package-private data field
    // by QuizResultObserver and the download and update subscribers.
    public final class SubmittedChoiceResponse extends ResponseMetadata {
        @SerializedName(value = "data")
        StorefrontSubmittedUserChoiceData data;
    }

    // Sends quiz metadata without waiting on the outcome: the response and any error are received,
    // but neither changes local state or publishes an event.
    public static void sendQuizMetadata(JsonObject quizJson) {

        ((NetworkComponent) AppController.getInstance().getDependencies()).getApiServices().mainApi.sendQuizMetadata(quizJson).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DisposableObserver<ResponseMetadata>() {
                    @Override
                    public final void onComplete() {

                    }

                    @Override
                    public final void onNext(ResponseMetadata result) {
                        AnalyticsTracker.INSTANCE.getClass();

                    }

                    @Override
                    public final void onError(Throwable e) {
                        AnalyticsTracker.INSTANCE.getClass();
                    }
                });
    }

}
