/*
 * Declares the typed view references for a card layout: a ConstraintLayout root, a CardView, an
 * image, and title and subtitle text views. The constructor receives each view already resolved
 * and stores it. It passes zero to ViewDataBinding as the number of observed local fields, so
 * nothing here is tracked for rebinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardBinding extends ViewDataBinding {
    @NonNull
    public final CardView card;
    public static final int DEFAULT_INCLUDE_ID = 0;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;
    
    public CardBinding(final Object _bindingComponent, final View _root, final ConstraintLayout root, final CardView card, final ImageView image, final TextView title, final TextView subtitle) {
        super(_bindingComponent, _root, 0);
        this.root = root;
        this.card = card;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }
}
