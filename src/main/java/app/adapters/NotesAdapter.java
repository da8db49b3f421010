/*
 * Shows a dashboard's notes list with an optional loading row at the end, and turns taps on a
 * note's four icons into single-use events on MyDashboardViewModel. Pages arrive through the
 * addData overloads, which keep notes and the RecyclerView notifications in step. showLoader,
 * together with the last entry, decides whether that entry is drawn as a progress row. Note text
 * is rendered through one ReadMoreOption built in the constructor, and events are posted only when
 * the adapter was given a non-null limit.
 */
package app.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanix.android.R;
import com.caldanix.android.models.myNotesList.MyNoteData;

import java.util.LinkedList;
import java.util.List;

import app.utils.AppUtils;
import app.contentui.ReadMoreOption;
import app.dashboard.MyDashboardViewModel;
import androidx.lifecycle.MutableLiveData;
import app.contentui.SingleUseValue;

public final class NotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View model whose LiveData streams receive the tapped notes.
     */
    public final MyDashboardViewModel listener;
    public final ReadMoreOption expandConfig;
    public final LinkedList<MyNoteData> notes;
    /**
     * A null value turns off posting note events from the row icons; beyond that null check, its
     * value is not read here.
     */
    public final Integer limit;
    /**
     * When true, the last entry of notes is bound as the loading row, not as a note.
     */
    public boolean showLoader = false;

    public NotesAdapter(FragmentActivity activity, MyDashboardViewModel listener, Integer limit) {
        this.listener = listener;
        notes = new LinkedList<>();
        this.limit = limit;

        final int moreColor = Color.parseColor("#3b5999");
        final int lessColor = Color.parseColor("#3b5999");
        final int trimExpandedTextColor = Color.parseColor("#5F5F5F");
        int linkColor = activity.getResources().getColor(R.color.lightBlack);
        // One configuration shared by every bound note; the more and less labels use the same
        // colour.
        ReadMoreOption option = new ReadMoreOption();
        option.maxLines = 180;
        option.mode = 2;
        option.moreLabel = " show more";
        option.lessLabel = " show less";
        option.moreColor = moreColor;
        option.lessColor = lessColor;
        option.underlined = false;
        option.linkColor = linkColor;
        expandConfig = option;
    }

    public final class LoadingViewHolder extends RecyclerView.ViewHolder {
        public final ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            TextView textView = itemView.findViewById(R.id.txt_ns);
            progressBar = itemView.findViewById(R.id.pb_ns);
        }
    }

    public final class NoteViewHolder extends RecyclerView.ViewHolder {

        public final TextView courseName;

        public final TextView noteText;
        public final TextView dateText;

        public NoteViewHolder(View view, MyDashboardViewModel mView) {
            super(view);
            this.courseName = view.findViewById(R.id.text_course_name);
            this.noteText = view.findViewById(R.id.tv_content);
            AppCompatImageView editImage = view.findViewById(R.id.edit_img);
            AppCompatImageView deleteImage = view.findViewById(R.id.delete_img);
            AppCompatImageView downloadImage = view.findViewById(R.id.download_img);
            TextView goToVideo = view.findViewById(R.id.go_to_video);
            this.dateText = view.findViewById(R.id.course_date);
            // Each icon posts the tapped note to a different stream: edit to savedNotes, delete to
            // recentNotes, download to archivedNotes and go-to-video to sharedNotes.
            editImage.setOnClickListener(v -> postNote(mView.savedNotes));
            deleteImage.setOnClickListener(v -> postNote(mView.recentNotes));
            downloadImage.setOnClickListener(v -> postNote(mView.archivedNotes));
            goToVideo.setOnClickListener(v -> postNote(mView.sharedNotes));
        }

        // Adapter that created this holder
        public final NotesAdapter getAdapter() {
            return NotesAdapter.this;
        }

        /**
         * The tapped note, its position read at click time and stored on it, goes to the given
         * stream of the dashboard's view model; only when the adapter has a limit.
         */
        private void postNote(MutableLiveData<SingleUseValue<MyNoteData>> stream) {
            MyNoteData note = notes.get(getAdapterPosition());
            note.setPosition(getAdapterPosition());
            if (limit != null) {
                stream.setValue(new SingleUseValue<>(note));
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // getItemViewType only returns 0 or 1, so the null fallback below is never reached.
        switch (viewType) {
            case 0:
                return new LoadingViewHolder(layoutInflater.inflate(R.layout.item_network_state, parent, false));
            case 1:
                return new NoteViewHolder(layoutInflater.inflate(R.layout.custom_my_note_list_view, parent, false), listener);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Read for every type; for the loading row this is the placeholder, which may be null and
        // is then unused.
        MyNoteData data = notes.get(position);

        switch (getItemViewType(position)) {
            case 0:
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                loadingViewHolder.progressBar.setVisibility(View.VISIBLE);
                break;
            case 1:
                NoteViewHolder noteViewHolder = (NoteViewHolder) holder;
                noteViewHolder.courseName.setText(data.getLessonName());
                expandConfig.updateText(noteViewHolder.noteText, data.getUserNote());
                noteViewHolder.dateText.setText(AppUtils.formatDate(data.getUpdatedAt()));
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        int itemType = 0;
        // With 10 entries and showLoader true, position 9 is the loading row and positions 0 to 8
        // are notes; the initial 0 is always overwritten.
        if (position == (notes.size() - 1) && showLoader)
            itemType = 0;
        else
            itemType = 1;
        return itemType;
    }

    @Override
    public int getItemCount() {
        return notes == null ? 0 : notes.size();
    }

    /** Appends one note (or the loading row's placeholder) at the end. */
    public void addData(MyNoteData note) {
        notes.add(note);
        // showLoader is not changed here, so a placeholder appended this way is drawn as the
        // loading row only if the caller also sets showLoader.
        notifyItemInserted(notes.size() - 1);
    }

    /** Appends a page of notes, after dropping the loading row if one is shown. */
    public void addData(List<MyNoteData> page) {
        // Removing the loader first puts the new page right after the existing notes. For example,
        // with 10 notes plus a loader, the loader goes, the 5 new notes take positions 10 to 14
        // and the range (10, 5) is notified.
        removeLoadingItem();
        int start = notes.size();
        notes.addAll(page);
        notifyItemRangeInserted(start, page.size());
    }

    public void removeLoadingItem() {
        if (notes.size() == 0 || !showLoader) return;
        // The flag is cleared first, so a non-null last entry is kept and from then on binds as an
        // ordinary note.
        showLoader = false;
        int position = notes.size() - 1;
        MyNoteData data = notes.get(position);
        // Only a null last entry is treated as the placeholder and removed.
        if (data != null) {
            notes.remove(position);
            notifyItemRemoved(position);
        }
    }
}
