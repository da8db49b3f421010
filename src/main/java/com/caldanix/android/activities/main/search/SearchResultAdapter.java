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

import app.analytics.AnalyticsTracker;
import app.utils.AppUtils;
import com.caldanix.android.activities.SubjectDetailedActivity;
import com.caldanix.android.models.moEngage.MoEngageEvent;
import logging.AppLogger;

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
            itemView.setOnClickListener(v -> {
                final SearchCourseResponse.Data data = items.get(getAdapterPosition());
                // The adapter's context is the search screen.
                final SearchableActivity activity = (SearchableActivity) context;
                // Free and paid courses are both tracked; only freeCourse 1 counts as free.
                final boolean free = data.getFreeCourse() == 1;
                AnalyticsTracker.INSTANCE.trackMoEngageEvent(new MoEngageEvent.CourseClicked("search", null, null,
                        null, null, data.getCourseId(), data.getCourseTitle(), free ? "free" : "paid", "search screen"));
                // A free course goes through the check; any other opens its detail screen, and
                // the search screen closes.
                if (free) {
                    AppLogger.tree.log("free course calling free course check ");
                    AppUtils.checkFreeCourse(activity, String.valueOf(data.getCourseId()), new CourseCheckCallback(activity, data));
                    return;
                }
                AppLogger.tree.log("not a free course calling subject detail page");
                activity.startActivity(SubjectDetailedActivity.createIntent(data.getCourseId(), activity.getApplicationContext(), "search"));
                activity.finish();
            });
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
