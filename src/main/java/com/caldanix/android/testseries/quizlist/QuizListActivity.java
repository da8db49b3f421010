/*
 * Shows the storefront quizzes stored under key 7028 in a list and opens StorefrontQuizActivity
 * when one is chosen. onCreate wires the RecyclerView and adapter. When the cache holds nothing
 * for that key, it starts a background fetch; otherwise it reduces the cached list to one quiz per
 * mapping id and hands the result to the adapter. Taps arrive through onStorefrontQuizClicked,
 * which records analytics and cache info before launching. QuizDialog calls launchQuizActivity,
 * and its dialog is dismissed shortly after the launch.
 */
package com.caldanix.android.testseries.quizlist;

import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanix.android.R;
import com.caldanix.android.app.AppController;
import com.caldanix.android.testseries.StorefrontQuizActivity;
import com.caldanix.android.testseries.models.ResponseStorefrontQuizList;
import com.caldanix.android.testseries.models.StorefrontQuizData;

import config.ApiConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import common.AppConfig;
import common.QuizConstants;
import common.StorefrontPackageType;

import io.reactivex.Observable;

import provider.ApiServiceProvider;

import subscriber.StorefrontQuizSubscriber;

import logging.CrashLogger;

import app.analytics.AnalyticsTracker;

import cache.StorefrontCache;

import utils.ListUtils;

import dialog.QuizDialog;

/**
 * Passed as this to QuizListAdapter, and through the interface it also receives QuizDialog launch
 * events.
 */
public class QuizListActivity extends AppCompatActivity implements QuizListAdapter.OnQuizClickListener, QuizDialog.QuizLaunchListener {
    /**
     * All three views are assigned in onCreate and stay null before it runs.
     */
    public QuizListAdapter adapter;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;

    @Override
    public final void onEmptyEvent() {
    }

    @Override // dialog.QuizDialog.QuizLaunchListener
    public final void launchQuizActivity(QuizDialog quizDialog, String childId, String mappingId, String packageId, String parentPackageId, String parentPackageCat, QuizConstants.AttemptStatus attemptStatus) {
        Intent intent = new Intent(this, (Class<?>) StorefrontQuizActivity.class);
        intent.putExtra("INTENT_QUIZ_CHILD_ID", childId);
        intent.putExtra("INTENT_QUIZ_MAPPING_ID", mappingId);
        intent.putExtra("INTENT_PACKAGE_ID", packageId);
        intent.putExtra("INTENT_PARENT_PACKAGE_ID", parentPackageId);
        intent.putExtra("INTENT_PARENT_PACKAGE_CAT", parentPackageCat);
        // True only when attemptStatus equals TEST_NOT_ATTEMPTED; a null status or any other value
        // gives false.
        intent.putExtra("INTENT_QUIZ_NOT_STARTED", QuizConstants.AttemptStatus.TEST_NOT_ATTEMPTED.equals(attemptStatus));
        char[] chars = QuizConstants.chars;
        // Outside debug mode, a failed launch is only logged under the tag Utils and the method
        // goes on. In debug mode the throwable propagates and the dialog is not dismissed.
        try {
            startActivity(intent);
        } catch (Throwable throwable) {
            if (AppConfig.getInstance().isDebugMode()) {
                throw throwable;
            }
            CrashLogger.getInstance().getClass();
            CrashLogger.logError("Utils", null, throwable);
        }
        // The dialog closes 200 ms later on AppController's shared handler rather than at once.
        // This step also runs when the launch above failed and was only logged.
        DismissDialogRunnable dismissDialogRunnable = new DismissDialogRunnable(quizDialog);
        AppController.getInstance().handler.postDelayed(dismissDialogRunnable, 200L);
    }

    /**
     * Handles direct taps in the list. Unlike launchQuizActivity, it passes the mapping id as both
     * the child id and the mapping id, fixes the parent category to the string 7, and forwards the
     * title and calculator flag. Analytics and the cache update happen before startActivity, so
     * they are recorded even if the launch throws.
     */
    @Override
    public final void onStorefrontQuizClicked(StorefrontQuizData storefrontQuizData) {
        AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
        StorefrontPackageType storefrontPackageType = StorefrontPackageType.STOREFRONT_PACKAGE_TEST_SERIES;
        analyticsTracker.trackContentOpened(storefrontPackageType, storefrontQuizData.getMappingId(), storefrontQuizData.contentLink, storefrontQuizData.getTitle());
        StorefrontCache storefrontCache = StorefrontCache.INSTANCE;
        storefrontCache.updateContentInfo("courseId", storefrontQuizData.getTitle(), storefrontQuizData.contentLink, storefrontQuizData.getMappingId());
        startActivity(new Intent(this, (Class<?>) StorefrontQuizActivity.class).putExtra("INTENT_PARENT_PACKAGE_CAT", "7").putExtra("INTENT_PACKAGE_NAME", storefrontQuizData.getTitle()).putExtra("INTENT_QUIZ_CHILD_ID", storefrontQuizData.getMappingId()).putExtra("INTENT_QUIZ_MAPPING_ID", storefrontQuizData.getMappingId()).putExtra("INTENT_PACKAGE_ID", storefrontQuizData.getPackageId()).putExtra("INTENT_IS_CALCULATOR", storefrontQuizData.isCalculator()));
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    public final void onCreate(Bundle bundle) {
        Object obj;
        super.onCreate(bundle);
        setContentView(R.layout.activity_list_quiz);
        this.progressBar = (ProgressBar) findViewById(R.id.pb_quiz);
        this.recyclerView = (RecyclerView) findViewById(R.id.rv_quiz_list);
        this.recyclerView.setHasFixedSize(true);
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        QuizListAdapter quizListAdapter = new QuizListAdapter(this);
        this.adapter = quizListAdapter;
        this.recyclerView.setAdapter(quizListAdapter);
        StorefrontCache storefrontCache = StorefrontCache.INSTANCE;
        // A cache hit skips the network entirely. The same 7028 string serves as the cache key and
        // as the last segment of the request URL.
        if (storefrontCache.getCachedQuizzes("7028") == null) {
            this.progressBar.setVisibility(0);
            HashMap hashMap = new HashMap();
            // Page 0 with size 5000 asks for the whole list in one request.
            hashMap.put("pageNumber", "0");
            hashMap.put("pageSize", "5000");
            StorefrontQuizSubscriber storefrontQuizSubscriber = new StorefrontQuizSubscriber(this);
            Observable<ResponseStorefrontQuizList> storeFetchQuizList = ((ApiServiceProvider) AppController.getInstance().getApiProvider()).getApiInterface().getStoreFetchQuizList(ApiConfig.baseUrl + "/" + "7028", hashMap);
            io.reactivex.Scheduler scheduler = Schedulers.io();
            // Both subscribeOn and observeOn use the IO scheduler, so the subscriber's callbacks
            // run off the main thread and must switch threads before touching views. onCreate
            // returns here without filling the adapter or hiding the progress bar.
            storeFetchQuizList.subscribeOn(scheduler).observeOn(scheduler).subscribe(storefrontQuizSubscriber);
            return;
        }
        List list = (List) storefrontCache.getCachedQuizzes("7028");
        if (list == null) {
            d20.a_2.a_3 logTree = d20.a_2.a;
            logTree.i("StorefrontQuizActivity");
            logTree.a("List is null");
            return;
        }
        // An empty cached list is logged and leaves the adapter empty, with the progress bar
        // untouched.
        if (list.isEmpty()) {
            d20.a_2.a_3 logTree = d20.a_2.a;
            logTree.i("StorefrontQuizActivity");
            logTree.a("List is Empty!");
            return;
        }
        if (ListUtils.isNullOrEmpty(list)) {
            obj = null;
        } else {
            // Example: cached quizzes q1 (id A), q2 (id B) and q3 (id A) give the map A to [q1,
            // q3] and B to [q2]. LinkedHashMap keeps first-seen key order, so the adapter receives
            // [q1, q2].
            ArrayList arrayList = new ArrayList();
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            Iterator it = list.iterator();
            // Group the quizzes by mapping id, keeping the first quiz of each group
            while (it.hasNext()) {
                StorefrontQuizData storefrontQuizData = (StorefrontQuizData) it.next();
                if (linkedHashMap.containsKey(storefrontQuizData.getMappingId())) {
                    ((List) linkedHashMap.get(storefrontQuizData.getMappingId())).add(storefrontQuizData);
                } else {
                    ArrayList arrayList2 = new ArrayList();
                    arrayList2.add(storefrontQuizData);
                    linkedHashMap.put(storefrontQuizData.getMappingId(), arrayList2);
                }
            }
            AppConfig.getInstance().getClass();
            Iterator it2 = linkedHashMap.entrySet().iterator();
            while (it2.hasNext()) {
                arrayList.add((StorefrontQuizData) ((List) ((Map.Entry) it2.next()).getValue()).get(0));
            }
            AppConfig.getInstance().getClass();
            obj = arrayList;
        }
        // obj is null only when the ListUtils check took its first branch, because the grouping
        // branch always produces a list.
        if (obj == null) {
            d20.a_2.a_3 logTree = d20.a_2.a;
            logTree.i("StorefrontQuizActivity");
            logTree.a("Modified List is null");
            return;
        }
        // Each kept quiz is logged through its toString before display.
        Iterator it3 = ((List) obj).iterator();
        while (it3.hasNext()) {
            StorefrontQuizData storefrontQuizData2 = (StorefrontQuizData) it3.next();
            d20.a_2.a_3 logTree = d20.a_2.a;
            logTree.i("StorefrontQuizActivity");
            logTree.a("\nQuiz -> " + storefrontQuizData2.toString());
        }
        // Replaces the adapter's items in place and redraws the whole list, dropping any earlier
        // items.
        QuizListAdapter quizListAdapter2 = this.adapter;
        quizListAdapter2.items.clear();
        quizListAdapter2.items.addAll((List) obj);
        quizListAdapter2.notifyDataSetChanged();
    }
}
