/*
 * Retrofit callback for one page of notes. Every path removes the adapter's loading row and clears
 * isLoading, which allows the next page request. A successful page records the page and result
 * totals, appends each note at the end of the list and marks the last page once the current page
 * reaches the total.
 */
package app.notes;

import app.adapters.NotesAdapter;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.myNotesList.MyNoteData;
import com.caldanix.android.models.myNotesList.MyNoteListModel;

import java.util.LinkedList;
import java.util.List;

import logging.AppLogTree;
import logging.AppLogger;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public final class NotesFetchCallback implements Callback<MyNoteListModel> {
    public final MyNoteListFragment fragment;

    public NotesFetchCallback(MyNoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<MyNoteListModel> call, Throwable t) {
        MyNoteListFragment fragment =this.fragment;
        // Clearing the flag after a failure lets the same page be requested again.
        fragment.adapter.removeLoadingItem();
        fragment.isLoading = false;
        AppLogTree logTree = AppLogger.log;
        logTree.tag(NotesFetchCallback.class.getSimpleName());
        logTree.error(t, "userId :%s, courseId :%s", AppController.getInstance().getPreferences().getUserId(), fragment.courseId);

    }

    @Override
    public void onResponse(Call<MyNoteListModel> call, Response<MyNoteListModel> response) {
        MyNoteListFragment fragment =this.fragment;
        // A non-2xx response, a missing body or success other than 1 all end alike: loader hidden,
        // no rows added, loading cleared.
        if (!response.raw().isSuccessful()) {
            Object[] args = {"onResponse: response is not success"};
            AppLogger.log.debug("MyNoteListFragment %s", args);
            fragment.adapter.removeLoadingItem();
            fragment.isLoading = false;
            return;
        }
        MyNoteListModel body = response.body();
        if (body == null || body.getSuccess().intValue() != 1) {
            fragment.adapter.removeLoadingItem();
            fragment.isLoading = false;
            return;
        }
        // Totals are refreshed from every page; NoteDeleteCallback later reads totalResult.
        fragment.totalPages = body.getTotalPage();
        fragment.totalResult = body.getTotalResult();

        // The loading row is removed before appending, so new notes follow the existing ones
        // directly.
        fragment.adapter.removeLoadingItem();
        NotesAdapter adapter = fragment.adapter;
        List<MyNoteData> data = body.getData();

        for (MyNoteData it : data) {

            LinkedList<MyNoteData> linkedList = adapter.notes;
            linkedList.add(it);

            // Each note gets its own insert notice at its new index; with 10 rows already present,
            // the first new note is notified at index 10.
            adapter.notifyItemInserted(linkedList.size() - 1);
        }

        int pageNum = fragment.currentPage;
        int totalPageCount = fragment.totalPages;
        // When currentPage is 3 and totalPages is 3, paging stops. A server-reported total of 0
        // also stops paging on the first page.
        if (pageNum >= totalPageCount) {
            fragment.lastPageReached = true;
        }

        // Cleared, which lets another page request start.
        fragment.isLoading = false;
    }
}
