/*
 * Holds the views of one inbox row. The constructor only passes the row view to the superclass, so
 * every field here stays null until code elsewhere assigns it.
 */
package app.inbox;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.dialogs.SimpleViewHolder;

public final class InboxViewHolder extends SimpleViewHolder {
    public ConstraintLayout container;
    public TextView dateContainer;
    public FrameLayout detailsFrame;
    public SimpleDraweeView image;
    public TextView messageDate;
    public TextView messageTitle;
    public ImageView toggleIcon;

    public InboxViewHolder(View view) {
        super(view);
    }
}
