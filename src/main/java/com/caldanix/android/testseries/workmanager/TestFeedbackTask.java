/*
 * Runs as a WorkManager job that re-sends one locally stored test feedback. It reads `mappingId`
 * and `packageId` from the work input and scans the stored feedbacks in `ContentDatabase`. The
 * first match on both ids is posted to the feedback API on an IO thread. A reply that reports
 * success with data deletes the matching `t_test_feedback` row on `BackgroundHandler`. Whatever
 * happens, the job cancels its own work id and prunes finished work before returning.
 */
package com.caldanix.android.testseries.workmanager;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.JsonObject;
import com.caldanix.android.app.AppController;
import com.caldanix.android.testseries.models.PostFeedbackRequestBody;

import java.util.ArrayList;

import app.dialogs.ApiResponse;

import androidx.work.WorkManager;

import app.content.util.ViewUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableMaybeObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.repository2.RepositoryBundle;
import app.network2.NetworkComponent;
import app.contentui.BackgroundHandler;
import testseries.db.ContentDatabase;

public class TestFeedbackTask extends Worker {

    public TestFeedbackTask(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public final ListenableWorker.Result doWork() {
        try {
            System.currentTimeMillis();
            String mappingId = getInputData().getString("mappingId");
            String packageId = getInputData().getString("packageId");
            // Any exception from the database read or the loop falls through to the catch below.
            ArrayList<PostFeedbackRequestBody> feedbacks = ContentDatabase.instance.getFeedbacks();
            if (!feedbacks.isEmpty() && feedbacks.size() > 0) {
                for (int i = 0; i < feedbacks.size(); i++) {
                    // Both ids are compared ignoring case, and `break` keeps it to one submission
                    // per run. If either input id is null, `equalsIgnoreCase` returns false and
                    // nothing is sent.
                    if ((feedbacks.get(i).getMappingId().equalsIgnoreCase(mappingId)) && feedbacks.get(i).getPackageId().equalsIgnoreCase(packageId)) {
                        submitFeedback(feedbacks.get(i));
                        break;
                    }
                }
            }
            // `submitFeedback` only subscribes and returns, so the worker reports success without
            // waiting for the network reply.
            return new ListenableWorker.Result.Success();
        } catch (Exception e) {
            // Errors also report success, so WorkManager never retries this job on its own.
            return new ListenableWorker.Result.Success();
        } finally {
            // Cancel this work and prune finished work records
            try {
                // `get()` blocks the worker thread until the cancel, and then the prune, have been
                // applied. Failures there are swallowed so they cannot change the returned result.
                WorkManager.getInstance(getApplicationContext()).cancelWorkById(getId()).getResult().get();
                WorkManager.getInstance(getApplicationContext()).pruneWork().getResult().get();
            } catch (Exception ignored) {
            }
        }
    }

    public final void submitFeedback(PostFeedbackRequestBody postFeedbackRequestBody) {
        DisposableMaybeObserver<ApiResponse> callback = new DisposableMaybeObserver<ApiResponse>() {
            @Override
            public final void onComplete() {
                // No further action needed
            }

            @Override
            public final void onSuccess(ApiResponse result) {
                ApiResponse response = result;
                // The stored row is deleted only when the reply is non-null, flagged successful
                // and carries data. Any other reply leaves it for a later run.
                if (response != null && response.success && response.data != null) {
                    // The reply arrives on the main thread, so the database delete is handed to
                    // `BackgroundHandler`.
                    BackgroundHandler.instance.post(() -> {
                        ContentDatabase database = ContentDatabase.instance;
                        String mappingId = postFeedbackRequestBody.getMappingId();
                        // The argument order (package id, then mapping id) follows the
                        // placeholders `p_id` then `m_id`.
                        database.database.delete("t_test_feedback", "p_id =? AND m_id =? ",
                                new String[]{postFeedbackRequestBody.getPackageId(), mappingId});
                    });
                }
            }

            @Override
            public final void onError(Throwable e) {
                // Not resubmitted: the stored row is kept, as after an unsuccessful reply
            }
        };
        RepositoryBundle apiServices = ((NetworkComponent) AppController.getInstance().getDependencies()).getApiServices();
        // The request body is turned into a JSON string and then parsed into a Gson `JsonObject`,
        // which is the type `postFeedback` receives here.
        String json = ViewUtils.toJson(postFeedbackRequestBody);
        // The request runs on an IO thread and the observer's callbacks run on the Android main
        // thread.
        apiServices.mainApi.postFeedback(AppController.getInstance().getGson().fromJson(json, JsonObject.class)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }
}
