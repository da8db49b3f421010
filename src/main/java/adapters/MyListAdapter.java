/*
 * Shows MyListSubModel entries as single-title rows in a RecyclerView. onCreateViewHolder inflates
 * a row, MyListViewHolder looks up its title view once, and onBindViewHolder copies the entry's
 * list name into that view. The list is passed in at construction and may be null.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanix.android.R;
import com.caldanix.android.models.MyListSubModel;

import java.util.List;

public final class MyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    @androidx.annotation.Nullable
    public final List<MyListSubModel> items;

    public MyListAdapter(List<MyListSubModel> items) {
        this.items = items;
    }

    public final class MyListViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final TextView title;

        /**
         * Finds the title view once for each inflated row, so binding only has to set the text.
         */
        public MyListViewHolder(@NonNull final View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_my_list_title);

        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_mylist_view,
                        parent,
                        false);

        return new MyListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {

        //get the current item
        final MyListSubModel currentItem = items.get(position);
        final MyListViewHolder holder = (MyListViewHolder) viewHolder;

        //set the various views
        holder.title.setText(currentItem.getListName());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never calls onBindViewHolder, which indexes
        // items without a null check.
        return items == null ? 0 : items.size();
    }
}
