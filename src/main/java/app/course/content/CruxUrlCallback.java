/*
 * Handles the response to a request for a content's crux file URL. When the HTTP status is 2xx,
 * success is 1 and data.crux_file_url is present, the URL is stored in fragment.fileUrl. With the
 * old PDF flow it is rendered at once. Otherwise a local copy is looked up through
 * FileListCallback and an event task is queued on the database executor. Other responses hide the
 * loader and show the no-data state. Transport failures and HTTP errors are logged with the user
 * and video ids.
 */
package app.course.content;

import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.caldanix.android.database.AppDatabase;
import com.caldanix.android.models.course_data.Content;

import app.utils.AppUtils;
import app.contentui.FeatureFlags;
import app.download10.ContentDownloadManager;
import app.repository.CourseRepository;
import app.repository.EnqueueEventTask;
import logging.AppLogTree;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;
import logging.AppLogger;

public final class CruxUrlCallback implements Callback<JsonObject> {
            /**
             * FileListCallback reads this same fragment and may replace its fileUrl with a local
             * file path.
             */
            public final CruxFragment fragment;
            public final Content content;
            /**
             * userId and videoId are used only in log messages.
             */
            public final int userId;
            public final int videoId;

            /**
             * A transport failure only hides the loader and logs the ids; the no-data state is not
             * shown on this path.
             */
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                fragment.loader.hide();
                String simpleName = CruxUrlCallback.class.getSimpleName();
                AppLogTree logTree = AppLogger.tree;
                logTree.tag(simpleName);
                logTree.error(t, "userId :%s, videoId :%s", this.userId, this.videoId);
            }

            public CruxUrlCallback(CruxFragment fragment, Content content, int userId, int videoId) {
                this.fragment = fragment;
                this.content = content;
                this.userId = userId;
                this.videoId = videoId;
            }


            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A non-2xx status goes to the logging branch at the end. A 2xx body is dispatched
                // on its success code: 1 parses data, 0 runs API error handling, and any other
                // value shows no data.
                if (response.raw().isSuccessful()) {
                    JsonObject data = response.body();
                    if (data.get("success").getAsInt() == 1) {
                        JsonElement jsonElement = data.get("data");
                        // A JSON null data is treated like missing data and leads to the no-data
                        // branch.
                        JsonObject cruxObject = jsonElement instanceof JsonNull ? null : data.get("data").getAsJsonObject();
                        if (cruxObject != null) {
                            String cruxFileUrl = null;
                            JsonElement urlElement = cruxObject.get("crux_file_url");
                            // A missing or JSON-null crux_file_url leaves cruxFileUrl null, which
                            // takes the no-data branch.
                            if (urlElement != null && !(urlElement instanceof JsonNull)) {
                                cruxFileUrl = cruxObject.get("crux_file_url").getAsString();
                            }
                            if (cruxFileUrl != null) {
                                this.fragment.fileUrl = cruxFileUrl;
                                // With the old PDF flow the remote URL is rendered directly: no
                                // local lookup is made and no event is queued.
                                if (FeatureFlags.isShowOldPdfFlowEnabled()) {
                                    this.fragment.showNoData(this.fragment.fileUrl);
                                    if (this.fragment.fileUrl != null) {
                                        this.fragment.pdfView.requestFocus();
                                        CruxFragment.showPdf(this.fragment, this.fragment.fileUrl);
                                    } else {
                                        this.fragment.pdfView.recycle();
                                        this.fragment.loader.hide();
                                    }
                                }
                                else {
                                    ContentDownloadManager fileListManager = this.fragment.downloadTracker;

                                    if (!FeatureFlags.isShowOldPdfFlowEnabled()) {
                                        // The lookup key is the URL's hashCode. FileListCallback
                                        // compares download tags with its decimal string, so a
                                        // hash of -12345 matches the tag "-12345", and a match
                                        // swaps fileUrl for the local file.
                                        fileListManager.getDownloadsByGroup(this.fragment.fileUrl.hashCode(), new FileListCallback(this));
                                    }
                                    CourseRepository repository = this.fragment.repository;
                                    int w = this.fragment.fileUrl.hashCode();
                                    int id = content.getId();
                                    int c1 = fragment.courseId;
                                    int d1 = fragment.languageId;
                                    String name = "Crux - "+content.getName();
                                    String url = fragment.fileUrl;
                                    int lid= content.getAssignedLessonId();
                                    // The event task gets the same URL hash as the download lookup
                                    // and runs on AppDatabase.executor, not on the callback
                                    // thread.
                                    AppDatabase.executor.execute(
                                            new EnqueueEventTask(repository, id, c1, w, d1, 26, name, url, lid, 1));
                                }

                            } else {
                                fragment.loader.hide();
                                fragment.showNoData(fragment.fileUrl);
                            }
                        } else {
                            fragment.loader.hide();
                            fragment.showNoData(fragment.fileUrl);
                        }
                    } else if (data.get("success").getAsInt() == 0) {
                        // For success 0, the PDF view is recycled and the no-data layout replaces
                        // the data layout before the API error is handled.
                        fragment.pdfView.recycle();
                        fragment.noDataLayout.setVisibility(View.VISIBLE);
                        fragment.dataLayout.setVisibility(View.GONE);
                        AppUtils.handleApiError(call, response);
                        fragment.loader.hide();
                        fragment.showNoData(fragment.fileUrl);
                    } else {
                        fragment.loader.hide();
                        fragment.showNoData(fragment.fileUrl);
                    }
                } else {
                    // The error body is wrapped in an Exception so the logger receives a throwable
                    // alongside the ids.
                    String simpleName = CruxUrlCallback.class.getSimpleName();
                    AppLogTree logTree = AppLogger.tree;
                    logTree.tag(simpleName);
                    logTree.error(
                            new Exception(String.valueOf(response.errorBody())),
                            "userId :%s, videoId :%s",
                            this.userId,
                            this.videoId
                    );
                    AppUtils.handleApiError(call, response);
                    fragment.loader.hide();
                    fragment.showNoData(fragment.fileUrl);
                }
                // Every response path ends here, including those that already called showNoData,
                // and passes whatever fileUrl holds when this method returns.
                fragment.showNoData(fragment.fileUrl);
            }
        }
