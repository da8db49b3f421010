/*
 * Runs injection for the activity when the activity first gets a context, reaching the injector
 * through the activity's generated component.
 */
package app.bookmark.feed;

import android.content.Context;

import com.caldanix.android.bookmark.BookmarkActivity;
import com.caldanix.android.bookmark.Hilt_BookmarkActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class BookmarkInjectionCallback implements OnContextAvailableListener {
    public final Hilt_BookmarkActivity activity;

    public BookmarkInjectionCallback(Hilt_BookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_BookmarkActivity activity = this.activity;
        // The injected flag turns later callbacks into no-ops, so injection runs at most once per
        // activity instance.
        if (activity.injected) {
            return;
        }
        // Setting the flag before injecting means a reentrant callback also returns early.
        activity.injected = true;
        // Throws ClassCastException if the generated component does not implement
        // BookmarkEntryPoint.
        BookmarkEntryPoint entryPoint = (BookmarkEntryPoint) activity.generatedComponent();
        BookmarkActivity bookmarkActivity = (BookmarkActivity) activity;
        entryPoint.inject();
    }
}
