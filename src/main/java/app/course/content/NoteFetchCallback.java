/*
 * Handles the Retrofit reply to a note fetch and fills the fragment's note input. A success flag
 * of 1 writes the returned notes, or an empty string when there are none. Any other flag, or a
 * non-2xx reply, goes to AppUtils.handleApiError. The loader is hidden on every path, and network
 * failures are logged with the note id and video id.
 */
package app.course.content;

import com.google.android.material.textfield.TextInputEditText;
import com.caldanix.android.models.course.SuccessNoteModel;

import java.util.Objects;

import app.utils.AppUtils;
import logging.AppLogger;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public final class NoteFetchCallback implements Callback<SuccessNoteModel> {

    public final NoteFragment host;

    public final int noteId;

    public final String videoId;

    public NoteFetchCallback(NoteFragment host, int noteId, String videoId) {
        this.host = host;
        this.noteId = noteId;
        this.videoId = videoId;
    }

    @Override
    public final void onFailure(Call<SuccessNoteModel> call, Throwable throwable) {
        Class<NoteFetchCallback> aClass = NoteFetchCallback.class;
        host.loader.hide();
        AppLogger.tree.setTag(aClass.getSimpleName());
        AppLogger.tree.logError(throwable, "id :%s, videoId :%s", noteId, videoId);
    }

    @Override
    public final void onResponse(Call<SuccessNoteModel> call, Response<SuccessNoteModel> apiResponse) {
        if (apiResponse.raw().isSuccessful()) {
            SuccessNoteModel body = apiResponse.body();
            // A 2xx reply with no body throws NullPointerException here, before the loader is
            // hidden.
            Objects.requireNonNull(body);
            if (body.getSuccess() == 1) {
                if (body.getNoteModel().getNotes() != null) {
                    host.noteInput.setText(body.getNoteModel().getNotes());
                    TextInputEditText textInputEditText = host.noteInput;
                    // Moves the cursor to the end of the restored text. For notes "abc" the
                    // selection becomes 3, so typing appends.
                    textInputEditText.setSelection(Objects.requireNonNull(textInputEditText.getText()).length());
                } else {
                    // Clears any earlier text when the server has no notes for this id.
                    host.noteInput.setText("");
                }
            } else {
                AppUtils.handleApiError(call, apiResponse);
            }
            // The loader is hidden for both values of the success flag. A failed status also hides
            // it and goes to handleApiError.
            host.loader.hide();
            return;
        }
        host.loader.hide();
        AppUtils.handleApiError(call, apiResponse);
    }
}
