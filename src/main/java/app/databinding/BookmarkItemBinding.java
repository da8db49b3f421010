/*
 * Defines the abstract binding for one bookmark row. It holds the five child views that a subclass
 * passes in, plus a click listener and a bookmark value; subclasses must implement the setters for
 * both. The static inflate helper inflates the row layout through the data binding library and
 * returns the binding it produces. Callers then reach the views and variables through this type
 * alone.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynerix.ivs.chat.repository.models.BookmarksData;
import com.cynerix.ivs.uiwidget.addaimageview.AddaImageView;

public abstract class BookmarkItemBinding extends ViewDataBinding {
    /**
     * Set to zero to match the 0 passed to the ViewDataBinding constructor below, since this
     * binding observes no local fields.
     */
    public static final int LOCAL_FIELD_COUNT;
    @Bindable
    public View.OnClickListener mClickListener;
    @Bindable
    public BookmarksData mBookmark;
    public final AppCompatTextView counterText;
    public final AppCompatTextView dateText;
    public final AppCompatTextView subtitleText;
    public final AddaImageView bookmarkIcon;
    public final AppCompatTextView titleText;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public BookmarkItemBinding(Object _bindingComponent, View _root
        , AppCompatTextView counterText
        , AppCompatTextView dateText
        , AppCompatTextView subtitleText
        , AddaImageView bookmarkIcon
        , AppCompatTextView titleText
    ) {
        // The third argument is the local field count, so ViewDataBinding allocates no listeners
        // for observable fields here.
        super(_bindingComponent, _root, 0);
        this.counterText = counterText;
        this.dateText = dateText;
        this.subtitleText = subtitleText;
        this.bookmarkIcon = bookmarkIcon;
        this.titleText = titleText;
    }
    public abstract void setClickListener(View.OnClickListener ClickListener);

    public abstract void setBookmark(BookmarksData bookmark);

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public BookmarksData getBookmark() {
        return mBookmark;
    }

    /**
     * The root and attachToRoot flag are passed through unchanged, and the default binding
     * component from DataBindingUtil is used, so inflation depends on whatever component was set
     * globally.
     */
    public static BookmarkItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BookmarkItemBinding>inflateInternal(inflater, com.caldanix.android.R.layout.key_notes_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
