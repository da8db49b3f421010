/*
 * Retrofit callback for a note-delete request started from a MyNoteListFragment. Each outcome
 * first hides the loader. On a reported success it removes the deleted row from the adapter. When
 * the list then becomes empty, it either fetches more notes or shows the empty state.
 */
package app.notes;

import app.adapters.NotesAdapter;
import com.google.gson.JsonObject;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.myNotesList.MyNoteData;

import java.util.LinkedList;
import java.util.Objects;

import logging.AppLogTree;
import logging.AppLogger;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public final class NoteDeleteCallback implements Callback<JsonObject> {

    public final MyNoteListFragment fragment;
    public final MyNoteData note;

    public NoteDeleteCallback(MyNoteListFragment fragment, MyNoteData data) {
        this.fragment = fragment;
        this.note = data;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        MyNoteListFragment fragment =this.fragment;
        fragment.viewBinding.hide();
        AppLogTree logTree = AppLogger.log;
        logTree.tag(NoteDeleteCallback.class.getSimpleName());
        // Failures are only logged with the user and course ids; the note stays in the list.
        logTree.error(t, "userId :%s, courseId :%s", AppController.getInstance().getPreferences().getUserId(), fragment.courseId);

    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        MyNoteListFragment fragment =this.fragment;
        fragment.viewBinding.hide();
        // A non-2xx reply ends here with the loader hidden and the list unchanged.
        if (!response.raw().isSuccessful()) {
            return;
        }
        JsonObject body = response.body();
        Objects.requireNonNull(body);
        // Gson's get returns null for a missing "success" key, so a body without that key throws
        // here.
        if (body.get("success").getAsInt() == 1) {
            NotesAdapter adapter = fragment.adapter;
            LinkedList<MyNoteData> notes = adapter.notes;
            // Guards the lookup below from running against an empty list.
            if (!(notes.size() == 0)) {
                String str = String.valueOf(notes.size());
                Object[] args = new Object[0];
                AppLogTree appLogTree = AppLogger.log;
                appLogTree.debug(str, args);
                MyNoteData data = this.note;
                // The row is found by the note's stored position, not by identity, so that
                // position must still match its place in the list.
                MyNoteData myNoteData = adapter.notes.get(data.getPosition());
                notes.remove(myNoteData);
                adapter.notifyItemRemoved(data.getPosition());
                appLogTree.debug(String.valueOf(notes.size()));
            }
            // Emptiness is checked after removal. If totalResult is 25 and the last visible note
            // is deleted, more than 20 results remain on the server, so another page is loaded
            // instead of showing the empty state.
            if (fragment.adapter.getItemCount() == 0) {
                int totalResult = fragment.totalResult;
                if (totalResult > 20) {
                    fragment.loadNotes();
                    return;
                }

                fragment.setEmptyState(Boolean.TRUE);
            }
        }
    }
}
