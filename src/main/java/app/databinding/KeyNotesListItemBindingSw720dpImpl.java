/*
 * Binds a BookmarksData record and a click listener onto a key-notes card for wide layouts.
 * setBookmark and setClickListener, or setVariable with ids 4 and 2, each store their value, set
 * their own bit in mDirtyFlags and request a rebind. executeBindings takes and clears the flags.
 * It writes the four texts and the thumbnail only when the bookmark bit or the full-rebind bit is
 * set, and it sets the listener only when the listener bit or the full-rebind bit is set. The
 * constructor maps eight slots, with the icon placed at slot 7 by id.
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
import unnamed.StringConcat;
import com.cynerix.ivs.chat.repository.models.BookmarksData;
import com.cynerix.ivs.uiwidget.addaimageview.AddaImageView;

public final class KeyNotesListItemBindingSw720dpImpl extends BookmarkItemBinding  {

    /**
     * Maps the icon view's id to slot 7 of the array that mapBindings fills. The static block
     * fills it once, before any constructor reads it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The inner ConstraintLayout from slot 1 is kept because it receives the click listener. The
     * root CardView in slot 0 is not stored.
     */
    public final ConstraintLayout mboundView1;

    static {
        sViewsWithIds.put(ViewIds.icon, 7);
    }

    public KeyNotesListItemBindingSw720dpImpl(View root, DataBindingComponent bindingComponent) {
        // Eight slots: 0 is the root card, 1 is the inner layout, 2 to 6 are the superclass views,
        // and 7 is the id-mapped icon.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private KeyNotesListItemBindingSw720dpImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[4], (AddaImageView) bindings[2], (AppCompatTextView) bindings[6]);
        AppCompatImageView iconView = (AppCompatImageView) bindings[7];
        this.bookmarkIcon.setTag(null);
        this.counterText.setTag(null);
        this.dateText.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Only the full-rebind bit 0x4 is set. Both the 0x5 and 0x6 masks include it, so the
            // first pass sets the listener and all texts.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Id 2 carries the click listener and id 4 the bookmark. Any other id returns false.
            if (2 == variableId) {
                setClickListener((View.OnClickListener) variable);
            }
            else if (4 == variableId) {
                setBookmark((BookmarksData) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public final void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0 marks only the listener, so a listener change does not rewrite any text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are read and reset under the lock, so setter calls made during the pass
            // schedule a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        BookmarksData bookmark = mBookmark;
        String bookmarkThumbnail = null;
        String bookmarkTeacherName = null;
        String bookmarkName = null;
        String bookmarkStartTime = null;
        String byTeacherName = null;

        // The mask 0x6 means the bookmark changed or a full rebind is pending. A null bookmark
        // leaves all four strings null, but byTeacherName is still built from "by " and the null
        // name.
        if ((dirtyFlags & 0x6L) != 0) {
            if (bookmark != null) {
                bookmarkThumbnail = bookmark.getThumbnail();
                bookmarkStartTime = bookmark.getBookmarkStartTime();
                bookmarkTeacherName = bookmark.getTeacherName();
                bookmarkName = bookmark.getName();
            }
            byTeacherName = StringConcat.concat("by ", bookmarkTeacherName);
        }
        // The mask 0x5 means the listener changed or a full rebind is pending. Setting only the
        // bookmark leaves the current listener in place, and a null listener is passed straight to
        // setOnClickListener.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The start time fills both titleText and counterText. subtitleText gets the teacher
            // line and dateText gets the bookmark name.
            TextViewBindingAdapter.setText(this.subtitleText, byTeacherName);
            TextViewBindingAdapter.setText(this.titleText, bookmarkStartTime);
            TextViewBindingAdapter.setText(this.dateText, bookmarkName);
            BindingAdapters.loadImage(this.bookmarkIcon, bookmarkThumbnail);
            TextViewBindingAdapter.setText(this.counterText, bookmarkStartTime);
        }
    }

    @Override
    public final void setBookmark(BookmarksData Bookmark) {
        this.mBookmark = Bookmark;
        synchronized(this) {
            // Bit 1 marks only the bookmark, so texts and the thumbnail are rewritten while the
            // listener is left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    // bit 0: click listener, bit 1: bookmark, bit 2: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
