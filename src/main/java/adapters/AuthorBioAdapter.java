/*
 * Feeds a list of plain strings, one per row, into a single text view each; AuthorAdapter fills
 * bioLines with an author's description split on CRLF before attaching it.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanix.android.R;

import java.util.List;

public final class AuthorBioAdapter extends RecyclerView.Adapter {
    public List<String> bioLines;

    public final class BioViewHolder extends RecyclerView.ViewHolder {
        public TextView bioText;

        public BioViewHolder(@NonNull View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        // A list that has not been set yet counts as zero rows.
        List<String> list = this.bioLines;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        // The layout is inflated without a parent, so the layout_ attributes on the XML root are
        // not applied to the row.
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_author_bio, (ViewGroup) null, false);
        BioViewHolder bioViewHolder = new BioViewHolder(viewInflate);
        bioViewHolder.bioText = (TextView) viewInflate.findViewById(R.id.txt_author_bio);
        return bioViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        ((BioViewHolder) holder).bioText.setText(this.bioLines.get(i));
    }
}
