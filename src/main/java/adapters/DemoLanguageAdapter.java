/*
 * Shows one button per demo-video language, with the selected one in orange with white text and
 * the others white with dark text. Selection lives in the shared selectedPositions array, which
 * DemoVideoSelectListener rewrites on a tap before calling notifyDataSetChanged. Binding the
 * selected row also pushes its videos to SubjectDetailedActivity.showDemoVideos, so the activity
 * field must be set before the list binds.
 */
package adapters;

import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanix.android.R;
import com.caldanix.android.activities.SubjectDetailedActivity;
import com.caldanix.android.models.DemoVideoModel;

import java.util.List;

public final class DemoLanguageAdapter extends RecyclerView.Adapter {
    public List<DemoVideoModel> videos;
    /**
     * Maps a position to whether it is selected; after a tap it holds exactly one true entry.
     */
    public SparseBooleanArray selectedPositions;
    public SubjectDetailedActivity activity;

    public final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public Button langButton;

        public LanguageViewHolder(@NonNull View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_view, parent, false);
        LanguageViewHolder languageViewHolder = new LanguageViewHolder(viewInflate);
        languageViewHolder.langButton = (Button) viewInflate.findViewById(R.id.btn_lang);
        return languageViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;
        DemoVideoModel demoVideoModel = this.videos.get(i);
        // A null entry leaves the recycled button with its previous text, colours and listener.
        if (demoVideoModel != null) {
            languageViewHolder.langButton.setText(demoVideoModel.getLabel());
            // Every bind of the selected row, including the full rebind after a tap, calls
            // showDemoVideos with false, while the tap itself calls it with true.
            if (this.selectedPositions.get(i)) {
                languageViewHolder.langButton.setBackgroundResource(R.drawable.rounded_bg_orange);
                languageViewHolder.langButton.setTextColor(Color.parseColor("#FFFFFF"));
                SubjectDetailedActivity subjectDetailedActivity = this.activity;
                String label = demoVideoModel.getLabel();
                subjectDetailedActivity.showDemoVideos(demoVideoModel.getDemoVideoList(), label, false);
            } else {
                languageViewHolder.langButton.setBackgroundResource(R.drawable.round_bg_emi_white);
                languageViewHolder.langButton.setTextColor(Color.parseColor("#4B4F7C"));
            }
            // The listener captures the bind-time position, which it later looks up in
            // selectedPositions.
            languageViewHolder.langButton.setOnClickListener(new DemoVideoSelectListener(this, i, demoVideoModel));
        }
    }
}
