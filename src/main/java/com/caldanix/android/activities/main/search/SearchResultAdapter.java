package com.caldanix.android.activities.main.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.caldanix.android.R;
import com.caldanix.android.models.SearchCourseResponse;

import app.chat.handlers.ViewClickDispatcher;

import java.util.List;

/**
 * handle the search result item binding for recycler view adapter search result
 */
public final class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be non-null once the adapter is attached, because getItemCount reads its size. The
     * activity starts it as an empty list and replaces it on each non-empty result.
     */
    public List<SearchCourseResponse.Data> items;
    public OnItemClickListener itemClickListener;
    /**
     * Used by Glide to load thumbnails; the activity sets it before attaching the adapter.
     */
    public Context context;


    /**
     * view holder for a search result item
     */
    public final class SearchResultViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView thumbnailView;


        public SearchResultViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.item_search_title);
            thumbnailView = itemView.findViewById(R.id.item_search_img);
            // Each row's click is routed through ViewClickDispatcher with this holder.
            itemView.setOnClickListener(new ViewClickDispatcher(this,3));
        }
    }

    /**
     * Click listener
     */
    public interface OnItemClickListener {

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder b0Holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SearchResultViewHolder.
        final SearchResultViewHolder holder = (SearchResultViewHolder) b0Holder;
        final SearchCourseResponse.Data data = items.get(position);
        holder.titleView.setText(data.getCourseTitle());
        // The placeholder shows until the thumbnail loads.
        Glide.with(context).load(data.getThumbnail()).placeholder(R.drawable.smart_placeholder).into(holder.thumbnailView);
    }

    /**
     * inflate layout and create view holder
     * @param parent viewgroup parent view
     * @param viewType view type for recycler view
     * @return view holder
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext())
                                            .inflate(R.layout.item_search_content, parent, false);
        return new SearchResultViewHolder(itemView);

    }
}
