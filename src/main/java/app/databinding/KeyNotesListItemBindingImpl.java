/*
 * Binds a bookmark list row: the bookmark's start time, name, teacher and thumbnail go into text
 * views and an image view, and a click listener goes on the inner layout. Setters record the
 * value, set a dirty bit and request a rebind. Bit 0x1 stands for the listener, 0x2 for the
 * bookmark and 0x4 for everything. executeBindings takes and clears these bits under the lock and
 * touches only the views whose inputs changed. The bookmark itself is not observed, so edits to it
 * appear only after setBookmark or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chat.ui.BindingAdapters;
import app.resources.ViewIds;

import com.cynerix.ivs.chat.repository.models.BookmarksData;

import unnamed.StringConcat;

public final class KeyNotesListItemBindingImpl extends BookmarkItemBinding  {

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The icon is the only view found by id, in slot 7; slots 0 to 6 come from binding tags.
        viewIds.put(ViewIds.icon, 7);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout mboundView1;

    public KeyNotesListItemBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Eight slots. Slot 0 is the root CardView, which has its tag cleared but is not kept in a
        // field.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }
    private KeyNotesListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.cynerix.ivs.uiwidget.addaimageview.AddaImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        ((CardView) bindings[0]).setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.dateText.setTag(null);
        this.bookmarkIcon.setTag(null);
        this.counterText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit, covered by both the 0x5 and 0x6 masks in
                // executeBindings.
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the click listener and id 4 the bookmark, the same ids the setters notify; any
        // other id returns false.
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setBookmark((com.cynerix.ivs.chat.repository.models.BookmarksData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setBookmark(@Nullable BookmarksData Bookmark) {
        this.mBookmark = Bookmark;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public final void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String bookmarkName = null;
        java.lang.String bookmarkThumbnail = null;
        java.lang.String bookmarkTeacherName = null;
        com.cynerix.ivs.chat.repository.models.BookmarksData bookmark = mBookmark;
        java.lang.String bookmarkBookmarkStartTime = null;
        java.lang.String bookmarkPrintTeacher = null;

        // Mask 0x6 means the bookmark changed or everything did. With a null bookmark every value
        // stays null, and the subtitle is built from "by " and null.
        if ((dirtyFlags & 0x6L) != 0) {
                if (bookmark != null) {
                    // read bookmark.thumbnail
                    bookmarkThumbnail = bookmark.getThumbnail();
                    // read bookmark.bookmarkStartTime
                    bookmarkBookmarkStartTime = bookmark.getBookmarkStartTime();
                    // read bookmark.teacherName
                    bookmarkTeacherName = bookmark.getTeacherName();
                    // read bookmark.name
                    bookmarkName = bookmark.getName();
                }


                // read "by " + bookmark.teacherName
                bookmarkPrintTeacher = StringConcat.concat("by ", bookmarkTeacherName);
        }
        // Mask 0x5 means only a listener change or a full invalidation rebinds the click target,
        // which is the inner ConstraintLayout in slot 1 rather than the root card.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setOnClickListener(clickListener);
        }
        // The start time is written to both titleText and counterText, and the name to dateText.
        // loadImage receives the thumbnail even when it is null.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, bookmarkBookmarkStartTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, bookmarkPrintTeacher);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, bookmarkName);
            BindingAdapters.loadImage(this.bookmarkIcon, bookmarkThumbnail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.counterText, bookmarkBookmarkStartTime);
        }
    }
}
