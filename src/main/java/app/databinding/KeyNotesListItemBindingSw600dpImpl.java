/*
 * Binds one bookmark card of a key-notes list to a BookmarksData and a click listener. Each setter
 * stores its value, sets its dirty bit under the lock and requests a rebind. executeBindings takes
 * and clears the bits, rebuilds the card's strings only when the bookmark or invalidate bit is
 * set, and attaches the listener only when the listener or invalidate bit is set. The constructor
 * maps eight view slots, clears their tags and ends with invalidateAll so the first bind covers
 * everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.chat.ui.BindingAdapters;
import app.resources.ViewIds;

import com.cynerix.ivs.chat.repository.models.BookmarksData;
import com.cynerix.ivs.uiwidget.addaimageview.AddaImageView;

import unnamed.StringConcat;

public final class KeyNotesListItemBindingSw600dpImpl extends BookmarkItemBinding {

    /**
     * Puts the icon view at index 7 of the mapped array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // bit 0x1: click listener, bit 0x2: bookmark, bit 0x4: invalidate all
    public long dirtyFlags = -1L;

    /**
     * Inner layout from slot 1. It alone takes the click listener; the CardView in slot 0 only has
     * its tag cleared.
     */
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(ViewIds.icon, 7);
    }

    public KeyNotesListItemBindingSw600dpImpl(View root, DataBindingComponent component) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, sViewsWithIds));
    }

    private KeyNotesListItemBindingSw600dpImpl(DataBindingComponent component, View root, Object[] views) {
        // The superclass receives slots 3, 5, 4, 2 and 6, which it exposes as titleText,
        // subtitleText, dateText, bookmarkIcon and counterText.
        super(component, root, (AppCompatTextView) views[3], (AppCompatTextView) views[5], (AppCompatTextView) views[4], (AddaImageView) views[2], (AppCompatTextView) views[6]);
        AppCompatImageView icon = (AppCompatImageView) views[7];
        CardView root0 = (CardView) views[0];
        root0.setTag(null);
        rootLayout = (ConstraintLayout) views[1];
        rootLayout.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        dateText.setTag(null);
        bookmarkIcon.setTag(null);
        counterText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores the listener, then sets bit 0x1 under the lock, announces property id 2 and requests
     * a rebind.
     */
    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Stores the bookmark, then sets bit 0x2, announces property id 4 and requests a rebind. Null
     * is accepted.
     */
    @Override
    public final void setBookmark(BookmarksData bookmark) {
        this.mBookmark = bookmark;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear in one locked step, so changes made during this pass trigger
            // another one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final View.OnClickListener clickListener = this.mClickListener;
        final BookmarksData bookmark = this.mBookmark;
        final String thumbnailValue, byTeacherValue, startTimeValue, titleValue;
        // Mask 0x06 is the bookmark bit or invalidate-all. A null bookmark makes every field null,
        // and the "by " prefix is still joined with that null teacher name.
        if ((dirtyFlags & 0x06L) != 0) {
            final String teacherNameValue;
            if (bookmark != null) {
                thumbnailValue = bookmark.getThumbnail();
                startTimeValue = bookmark.getBookmarkStartTime();
                teacherNameValue = bookmark.getTeacherName();
                titleValue = bookmark.getName();
            } else {
                startTimeValue = null;
                thumbnailValue = null;
                teacherNameValue = null;
                titleValue = null;
            }
            byTeacherValue = StringConcat.concat("by ", teacherNameValue);
        } else {
            byTeacherValue = null;
            thumbnailValue = null;
            startTimeValue = null;
            titleValue = null;
        }
        // Mask 0x05 is the listener bit or invalidate-all. A null listener is passed through
        // unchanged.
        if ((dirtyFlags & 0x05L) != 0) {
            rootLayout.setOnClickListener(clickListener);
        }
        // The start time goes to both titleText and counterText, the bookmark name to dateText,
        // the "by" line to subtitleText, and the thumbnail value to bookmarkIcon through
        // BindingAdapters.loadImage.
        if ((dirtyFlags & 0x06L) != 0) {
            TextViewBindingAdapter.setText(titleText, startTimeValue);
            TextViewBindingAdapter.setText(subtitleText, byTeacherValue);
            TextViewBindingAdapter.setText(dateText, titleValue);
            BindingAdapters.loadImage(bookmarkIcon, thumbnailValue);
            TextViewBindingAdapter.setText(counterText, startTimeValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Assigning 0x4 is enough because both masks in executeBindings include it.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int changedFieldId, Object obj, int fields) {
        return false;
    }

    /**
     * Id 2 goes to setClickListener and id 4 to setBookmark, the ids those setters announce. Both
     * return true and any other id returns false.
     */
    @Override
    public final boolean setVariable(int variableId, Object value)  {

        if (2 == variableId) {
            setClickListener((View.OnClickListener) value);
            return true;
        }
        else if (4 == variableId) {
            setBookmark((BookmarksData) value);
        }
        else {
            return false;
        }
        return true;
    }

}
