/*
 * Handles the snippets response for a SnippetFragment. When "success" is 1, it rebuilds
 * fragment.snippets from the "data" array. It then either shows the data layout, with a
 * RecyclerView bound to a fresh SnippetAdapter and a seek-on-tap listener, or shows the no-data
 * layout. When "success" is 0, it shows the no-data layout. Both the response and the failure
 * paths hide the loader first. Failures are logged with the current user id and content id.
 */
package app.course.content;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.caldanix.android.R;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.SnippetModel;

import java.util.ArrayList;
import java.util.List;

import adapters.SnippetAdapter;
import app.contentui.RecyclerItemClickListener;
import logging.AppLogTree;
import logging.AppLogger;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public final class SnippetsCallback implements Callback<JsonObject> {
    public final SnippetFragment owner;

    public SnippetsCallback(SnippetFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        SnippetFragment fragment = owner;
        // The loader is hidden before any check, so it goes away even for an unsuccessful HTTP
        // status or a null body, paths that change no layout.
        fragment.loader.hide();
        if (response.raw().isSuccessful()) {
            JsonObject methodResponse = response.body();
            if (methodResponse != null) {
                Gson gson = new Gson();
                Object[] gsonArray = {gson.toJson(methodResponse)};
                AppLogger.tree.log("getsnippetsdata %s", gsonArray);
                // A missing "success" key makes get return null and getAsInt throw. Values other
                // than 1 or 0 leave the layouts untouched.
                if (methodResponse.get("success").getAsInt() == 1) {
                    // Reset first, so a list from an earlier load cannot survive a response that
                    // has no snippets.
                    fragment.snippets = null;
                    JsonArray dataArray = null;
                    // A JSON-null "data" leaves dataArray null. The loop is then skipped and the
                    // code falls into the no-data branch below.
                    if (!methodResponse.get("data").isJsonNull()) {
                        dataArray = methodResponse.get("data").getAsJsonArray();
                    }
                    if (dataArray != null) {
                        for (int i = 0; i < dataArray.size(); i++) {
                            JsonObject ii = dataArray.get(i).getAsJsonObject();
                            if (!ii.get("video_id").isJsonNull()) {
                                ii.get("video_id").getAsString();
                            }

                            if (!ii.get("video_id").isJsonNull()) {
                                ii.get("video_id").getAsString();
                            }

                            JsonArray snippetsResponse = null;
                            if (!ii.get("snippets").isJsonNull())
                                snippetsResponse = ii.getAsJsonArray("snippets");
                            // Each data entry with snippets replaces fragment.snippets with a new
                            // list, while an empty entry leaves the previous list in place. For
                            // entries with 2, 0 and 3 snippets, the 3-snippet list survives.
                            if (snippetsResponse == null || snippetsResponse.size() <= 0) {
                                fragment.noDataLayout.setVisibility(View.VISIBLE);
                                fragment.dataLayout.setVisibility(View.GONE);
                            } else {
                                fragment.noDataLayout.setVisibility(View.GONE);
                                fragment.dataLayout.setVisibility(View.VISIBLE);
                                fragment.snippets = new ArrayList<SnippetModel>();
                                for (int a = 0; a < snippetsResponse.size(); a++) {
                                    JsonObject snippet = snippetsResponse.get(a).getAsJsonObject();
                                    String title = null;
                                    // A JSON-null title or start time is stored as null. A null
                                    // start time makes SnippetSeekListener ignore taps on that
                                    // row.
                                    if (!snippet.get("snippets_title").isJsonNull()) {
                                        title = snippet.get("snippets_title").getAsString();
                                    }
                                    String startTime = null;
                                    if (!snippet.get("snippets_start_time").isJsonNull()) {
                                        startTime = snippet.get("snippets_start_time").getAsString();
                                    }
                                    fragment.snippets.add(new SnippetModel(title, startTime));
                                }
                            }
                        }
                    }

                    View fragmentView = fragment.rootView;
                    List<SnippetModel> snipps = fragment.snippets;

                    // Checks the fragment field, which holds only a list built by this load. A
                    // non-null list overrides the no-data state chosen in the loop.
                    if (snipps != null) {
                        fragment.noDataLayout.setVisibility(View.GONE);
                        fragment.dataLayout.setVisibility(View.VISIBLE);
                        RecyclerView snippetsView = fragmentView.findViewById(R.id.rv_snippet);
                        SnippetAdapter adapterObj = new SnippetAdapter();
                        adapterObj.items = snipps;
                        Context context = fragmentView.getContext();
                        // Every successful load sets a new layout manager and adapter, replacing
                        // any from an earlier load.
                        snippetsView.setLayoutManager(new LinearLayoutManager(context));
                        snippetsView.setAdapter(adapterObj);
                        Context context1 = fragmentView.getContext();
                        SnippetSeekListener seekCallback = new SnippetSeekListener(fragment);

                        RecyclerItemClickListener itemClickListener = new RecyclerItemClickListener(context1, snippetsView, seekCallback);
                        // The touch listener is kept as a view tag under R.id.rv_snippet, so a
                        // reload removes the previous listener before adding the new one. Without
                        // this, each reload would add another listener, and one tap would reach
                        // all of them.
                        Object previousListener = snippetsView.getTag(R.id.rv_snippet);
                        if (previousListener instanceof RecyclerView.OnItemTouchListener) {
                            snippetsView.removeOnItemTouchListener((RecyclerView.OnItemTouchListener) previousListener);
                        }
                        snippetsView.addOnItemTouchListener(itemClickListener);
                        snippetsView.setTag(R.id.rv_snippet, itemClickListener);
                    } else {
                        fragment.noDataLayout.setVisibility(View.VISIBLE);
                        fragment.dataLayout.setVisibility(View.GONE);
                    }
                } else if (methodResponse.get("success").getAsInt() == 0) {
                    fragment.noDataLayout.setVisibility(View.VISIBLE);
                    fragment.dataLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        SnippetFragment fragment = owner;
        fragment.loader.hide();
        String simpleName = SnippetsCallback.class.getSimpleName();
        AppLogTree logger = AppLogger.tree;
        logger.tag(simpleName);
        // The error log is tagged with this class's simple name and records the user id and the
        // content id from preferences.
        int userId = AppController.getInstance().getPreferences().getUserId();
        int currentContentId = AppController.getInstance().getPreferences().getContent().getId();
        Object[] format = {userId, currentContentId};
        logger.logError(t, "userId :%s, contentId :%s", format);
    }
}
