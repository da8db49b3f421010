/*
 * Concrete binding for the feed screen, built on ContentLayoutBinding. mapBindings fills an
 * 18-slot array; slots 0 and 1 have no VIEW_INDICES entry and are cast to the root
 * ConstraintLayout and a LinearLayout. Two included layouts are bound before the parent
 * constructor runs: slot 2 goes through bindToolbar and slot 3 through NoInternetBinding.bind, and
 * each yields null when its slot is empty. feed_title and bookmark_filter are mapped but not
 * handed on, and the update cycle only toggles dirtyFlags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.caldanix.android.R;
import com.caldanix.android.core.ui.customview.LoadingDialogView;

public final class FeedMainBinding extends ContentLayoutBinding {

    public FeedMainBinding(View view, DataBindingComponent component) {
        // 18 is one past the highest slot in VIEW_INDICES, which is 17.
        this(view, component, mapBindings(component, view, 18, null, VIEW_INDICES));
    }

    private FeedMainBinding(View view, DataBindingComponent component, Object[] bindings) {
        // Arguments are positional for ContentLayoutBinding: slot 10 (ans_writing_alerts_button)
        // comes first and slot 17 is cast to LoadingDialogView. Any slot whose view has another
        // type throws ClassCastException.
        super(component, view, (TextView) bindings[10], (TextView) bindings[12], (LinearLayout) bindings[1],
                bindToolbar(bindings[2]), (TextView) bindings[13], (LinearLayout) bindings[4],
                (ImageView) bindings[7], (ConstraintLayout) bindings[6], (FlexboxLayout) bindings[9],
                (TextView) bindings[15], (LoadingDialogView) bindings[17],
                bindings[3] != null ? NoInternetBinding.bind((View) bindings[3]) : null,
                (TextView) bindings[14], (RecyclerView) bindings[16], (TextView) bindings[11]);
        ((LinearLayout) bindings[1]).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Runs after both setTag(null) calls, so the root ends up tagged with this binding rather
        // than left untagged.
        setRootTag(view);
        invalidateAll();
    }

    // Binds the included toolbar layout; its toolbar view is required.
    private static ListenerRegistry bindToolbar(Object toolbarRoot) {
        // A layout without the included toolbar yields a null holder instead of an exception.
        if (toolbarRoot == null) {
            return null;
        }
        View rootView = (View) toolbarRoot;
        // The included layout's root must be an AppBarLayout; any other type throws
        // ClassCastException.
        AppBarLayout appBarLayout = (AppBarLayout) rootView;
        // findChildViewById searches beneath the given root, not the root itself, so the toolbar
        // must be a descendant of the AppBarLayout.
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.bookmark_generic_tb);
        if (toolbar == null) {
            // The resource name, rather than the raw id number, goes into the message so the
            // missing view is readable in the stack trace.
            String resourceName = rootView.getResources().getResourceName(R.id.bookmark_generic_tb);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
                return new ListenerRegistry(appBarLayout, toolbar);
    }
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    static {
        VIEW_INDICES.put(R.id.bookmark_toolbar_title, 2);
        VIEW_INDICES.put(R.id.no_bookmark_view, 3);
        VIEW_INDICES.put(R.id.feed_filter, 4);
        VIEW_INDICES.put(R.id.feed_title, 5);
        VIEW_INDICES.put(R.id.filter_icon, 6);
        VIEW_INDICES.put(R.id.filter_dot, 7);
        VIEW_INDICES.put(R.id.bookmark_filter, 8);
        VIEW_INDICES.put(R.id.flexbox_layout, 9);
        VIEW_INDICES.put(R.id.ans_writing_alerts_button, 10);
        VIEW_INDICES.put(R.id.video_button, 11);
        VIEW_INDICES.put(R.id.articles_button, 12);
        VIEW_INDICES.put(R.id.current_affair_button, 13);
        VIEW_INDICES.put(R.id.quizzes_button, 14);
        VIEW_INDICES.put(R.id.job_alerts_button, 15);
        VIEW_INDICES.put(R.id.rv_feed_main_list, 16);
        VIEW_INDICES.put(R.id.loadingScreen, 17);
    }

    public long dirtyFlags = -1;
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
            return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
