/*
 * Shows a list of course content rows in a RecyclerView, picking a text card, a video card or a
 * load-more row for each entry. Other classes fill items and contentList directly and then call a
 * notify method; the converter does this on the main thread after a lesson-resource reply. Clicks
 * go back to the host activity with the full contentList. Video clicks also record the selected
 * position in AppUtils, so the selection divider can be drawn on rebind.
 */
package course.lesson;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanix.android.R;
import com.caldanix.android.models.course_data.Content;

import java.util.ArrayList;

import contentlist.CourseNotificationHost;
import app.course.actions.CourseActions;

import app.utils.AppUtils;

import app.databinding2.AbstractOverlayCardBinding;
import app.databinding2.CardItemBinding;
import app.databinding2.MainLoadBinding;

import logging.AppLogTree;
import logging.AppLogger;

public final class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set only in the constructor, so clickable and showOverlay are always true for every
     * instance.
     */
    public final boolean clickable;
    public final boolean showOverlay;
    public final boolean highlightSelection;
    /**
     * Rows actually shown; it holds Content entries or null, and a null entry is drawn as the
     * load-more row. It is kept apart from contentList so the load-more click can swap in the
     * whole list.
     */
    public final ArrayList items = new ArrayList();
    public ArrayList<Content> contentList = new ArrayList<>();
    public final CourseNotificationHost host;

    public ContentAdapter(Activity activity, boolean highlightSelection) {
        this.clickable = true;
        this.showOverlay = true;
        // The activity must implement CourseNotificationHost; any other activity makes this cast
        // throw ClassCastException.
        this.host = (CourseNotificationHost) activity;
        this.highlightSelection = highlightSelection;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        if (this.items.get(position) == null) {
            return 0;
        }
        int elementContentType = ((Content) this.items.get(position)).getElementContentType();
        // Maps element type 1 to the text row and 3 to the video row. Every other type, like a
        // null entry, maps to 0, the load-more row; for example, type 5 gives 0.
        return elementContentType != 1 ? elementContentType != 3 ? 0 : 3 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Null entries are load-more rows and get nothing bound; their click handler is set once
        // in the holder constructor.
        if (this.items.get(position) != null) {
            if (holder instanceof VideoViewHolder) {
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                Content content = (Content) this.items.get(position);
                AbstractOverlayCardBinding abstractOverlayCardBinding = videoViewHolder.binding;
                abstractOverlayCardBinding.titleText.setText(content.getName());
                ContentAdapter contentAdapter = videoViewHolder.adapter;
                if (contentAdapter.highlightSelection) {
                    // Shows the divider only on the row whose position matches the one stored for
                    // this content type. When highlighting is off, the divider's visibility is
                    // left as it is.
                    abstractOverlayCardBinding.dividerView.setVisibility(AppUtils.getSelectedPosition(content.getElementContentType()) == position ? View.VISIBLE : View.GONE);
                }
                abstractOverlayCardBinding.rightImage.setVisibility(View.GONE);
                abstractOverlayCardBinding.centerImage.setVisibility(View.GONE);
                abstractOverlayCardBinding.subtitleText.setVisibility(View.GONE);
                abstractOverlayCardBinding.leftImage.setVisibility(View.GONE);
                if (contentAdapter.clickable) {
                    abstractOverlayCardBinding.overlayLayout.setVisibility(View.VISIBLE);
                    // A new listener is bound each time with this content and position, replacing
                    // the one from an earlier bind of a recycled view.
                    abstractOverlayCardBinding.containerLayout.setOnClickListener(new ContentClickListener(videoViewHolder, content, position));
                }
                // Runs after the clickable step, so showOverlay being false wins over the VISIBLE
                // set there.
                if (!contentAdapter.showOverlay) {
                    abstractOverlayCardBinding.overlayLayout.setVisibility(View.GONE);
                }
                if (content.getElementContentType() != 3) {
                    abstractOverlayCardBinding.overlayLayout.setVisibility(View.GONE);
                }
            } else if (holder instanceof TextViewHolder) {
                TextViewHolder textViewHolder = (TextViewHolder) holder;
                Content content = (Content) this.items.get(position);
                CardItemBinding cardItemBinding = textViewHolder.binding;
                cardItemBinding.cardTitle.setText(content.getName());
                // divider3 marks new items: it is shown when the isNew flag is set and hidden
                // otherwise, so a recycled card never keeps an old state.
                cardItemBinding.divider3.setVisibility(AppUtils.isFlagSet(content.getIsNew()) ? View.VISIBLE : View.GONE);
                // The card opens the item, its image takes the host's first action (the download);
                // the absent merged-lambda classes' kinds written here.
                cardItemBinding.cardLayout.setOnClickListener(v -> host.onContentClick(content, CourseActions.ContentAction.OPEN, contentList));
                cardItemBinding.cardImage.setOnClickListener(v -> host.onContentClick(content, CourseActions.ContentAction.NULL, contentList));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        if (viewType == 1) {
            return new TextViewHolder((CardItemBinding) DataBindingUtil.inflate(inflater, R.layout.content_text_item, viewGroup, false));
        }
        // Any type other than 1 and 3, including the 0 from a null item, inflates the load-more
        // row.
        if (viewType != 3) {
            return new LoadMoreViewHolder((MainLoadBinding) DataBindingUtil.inflate(inflater, R.layout.content_load_more_item, viewGroup, false));
        }
        return new VideoViewHolder((AbstractOverlayCardBinding) DataBindingUtil.inflate(inflater, R.layout.content_video_item, viewGroup, false));
    }

    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        public final AbstractOverlayCardBinding binding;
        public final ContentAdapter adapter;

        public VideoViewHolder(AbstractOverlayCardBinding abstractOverlayCardBinding) {
            super(abstractOverlayCardBinding.getRoot());
            this.binding = abstractOverlayCardBinding;
            // Keeps the enclosing adapter so the click listener can read its flags, host and
            // contentList.
            this.adapter = ContentAdapter.this;
        }
    }

    public final class TextViewHolder extends RecyclerView.ViewHolder {
        public final CardItemBinding binding;

        public TextViewHolder(CardItemBinding cardItemBinding) {
            super(cardItemBinding.getRoot());
            this.binding = cardItemBinding;
        }
    }

    public final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_TYPE = 0;

        public LoadMoreViewHolder(MainLoadBinding mainLoadBinding) {
            super(mainLoadBinding.getRoot());
            mainLoadBinding.container.setOnClickListener(v -> {
                AppLogTree logger = AppLogger.LOGGER;
                logger.tag("LessonResourceAdapter");
                logger.d("bindTo: load more clicked");
                // Removes the last row, the load-more row; an empty items list throws here.
                items.remove(items.size() - 1);
                notifyDataSetChanged();
                // When contentList is empty, the list is left one row shorter with nothing added
                // back; otherwise items becomes a copy of contentList.
                if (contentList.size() != 0) {
                    items.clear();
                    items.addAll(contentList);
                    notifyDataSetChanged();
                }
            });
        }
    }
}
