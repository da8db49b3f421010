/*
 * Declares the views of a language row (a card, its title text and an image) and the inflate entry
 * point that builds a FeedLangBindingImpl from the inflated row. That subclass finds the views and
 * passes them to this constructor, which stores each in a final field.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.caldanix.android.testseries.widgets.CPTextView;

public abstract class AbstractFeedLangBinding extends ViewDataBinding {
    public final CardView cardView;
    public static final int EMPTY_COUNT = 0;
    public final CPTextView titleText;
    public final ImageView imageView;

    public AbstractFeedLangBinding(
            Object _bindingComponent,
            View _root,
            CardView cardView,
            CPTextView titleText,
            ImageView imageView) {
        // The 0 tells ViewDataBinding that no observable fields are tracked, so no data change can
        // trigger a rebind through this binding.
        super(_bindingComponent, _root, 0);
        this.cardView = cardView;
        this.titleText = titleText;
        this.imageView = imageView;
    }

    /**
     * A language row (feed_language_item) on its generated binding.
     */
    public static AbstractFeedLangBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return new FeedLangBindingImpl(inflater.inflate(com.caldanix.android.R.layout.feed_language_item, parent, attachToParent), null);
    }
}
