/*
 * Abstract binding for a continue-watching row that keeps the thumbnail, progress bar, title and
 * duration views, plus a bindable ContinueVideo that subclasses set through setVideo. The static
 * inflate creates the row from its layout, optionally attached to the given parent, and returns a
 * concrete implementation built with an empty DataBindingComponent.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import com.caldanix.android.R;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.caldanix.android.mylibrary.domain.model.ContinueVideo;

public abstract class ContinueVideoBinding extends ViewDataBinding {
    public static final int NO_FLAGS;

    public final AppCompatImageView thumbnail;


    /**
     * Marked bindable so the generated setter can raise a property change for it; it stays null
     * until setVideo is called.
     */
    @Bindable
    public ContinueVideo video;

    public final ProgressBar progressBar;

    public final TextView titleText;

    public final TextView durationText;

    static {
        NO_FLAGS = 0;
    }

    public ContinueVideoBinding(Object _bindingComponent, View _root, AppCompatImageView thumbnail, ProgressBar progressBar, TextView titleText, TextView durationText) {
        super(_bindingComponent, _root, 0);
        this.thumbnail = thumbnail;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.durationText = durationText;
    }

    public abstract void setVideo(ContinueVideo video);

    /**
     * A continue-watching row (list_item_continue_video) on its generated binding.
     */
    public static ContinueVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the parent only supplies layout parameters; with true the row
        // is added to it at once.
        return new ListItemContinueVideoBindingImpl(inflater.inflate(R.layout.list_item_continue_video, parent, attachToParent), new DataBindingComponent() {
        });
    }
}
