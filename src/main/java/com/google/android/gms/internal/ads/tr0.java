package com.google.android.gms.internal.ads;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding of the no-data include of a list screen: its root, icon, message and title.
 */
public final class tr0 {
    public final LinearLayout errorContainer;
    public final ImageView errorIcon;
    public final TextView errorMessage;
    public final TextView errorTitle;

    public tr0(LinearLayout errorContainer, ImageView errorIcon, TextView errorMessage, TextView errorTitle) {
        this.errorContainer = errorContainer;
        this.errorIcon = errorIcon;
        this.errorMessage = errorMessage;
        this.errorTitle = errorTitle;
    }
}
