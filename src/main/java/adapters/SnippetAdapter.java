/*
 * Shows SnippetModel entries in a RecyclerView, one row per snippet with its title and start time.
 * onCreateViewHolder inflates the row and stores its two text views on a SnippetViewHolder.
 * onBindViewHolder copies the model's title and start-time string into them unchanged. The items
 * field is not set by any constructor and must be assigned before the adapter is used.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanix.android.R;
import com.caldanix.android.models.SnippetModel;

import java.util.List;

public final class SnippetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Assigned from outside; getItemCount and onBindViewHolder both read it without a null check.
     */
    public List<SnippetModel> items;

    public final class SnippetViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView startTime;

        public SnippetViewHolder(View view) {
            super(view);
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {

        // The row is inflated without a parent, so layout attributes declared on the row's root
        // element are not applied.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_snippet_layout,
                        null,
                        false);

        SnippetViewHolder holder = new SnippetViewHolder(view);

        holder.title = view.findViewById(R.id.txt_snippet_title);
        holder.startTime = view.findViewById(R.id.txt_time);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {

        //get the current item
        final SnippetModel currentItem = items.get(position);
        final SnippetViewHolder holder = (SnippetViewHolder) viewHolder;

        //set the various views
        holder.title.setText(currentItem.getTitle());

        String txtStartTime = currentItem.getStartTime();

        holder.startTime.setText(txtStartTime);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
