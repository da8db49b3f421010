/*
 * Abstract holder for a list-item layout with a card, an image, an icon, five text views and two
 * divider views. Its constructor stores each view in a final public field and reports no
 * observable local fields to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CrossSellListItemBinding extends ViewDataBinding {
public static final int UNSET;
public final androidx.cardview.widget.CardView card;
public final android.widget.ImageView imageView;
public final android.widget.TextView titleText;
public final android.widget.TextView subtitleText;
public final androidx.appcompat.widget.AppCompatImageView iconView;
public final android.widget.TextView labelText;
public final android.widget.TextView detailText;
public final android.widget.TextView extraText;

public final android.view.View firstDivider;
public final android.view.View secondDivider;

static {
    UNSET = 0;
}

/**
 * Every parameter has the same name as its field, so each assignment below needs this. to reach
 * the field. Arguments are matched by position, so TextViews or Views of the same type passed out
 * of order are not caught by the compiler.
 */
public CrossSellListItemBinding  (Object _bindingComponent, View _root, androidx.cardview.widget.CardView  card, android.widget.ImageView  imageView, android.widget.TextView  titleText, android.widget.TextView  subtitleText, androidx.appcompat.widget.AppCompatImageView  iconView, android.widget.TextView  labelText, android.widget.TextView  detailText, android.widget.TextView  extraText, android.view.View  firstDivider, android.view.View  secondDivider) {
        super(_bindingComponent, _root, 0);
        this.card = card;
            this.imageView = imageView;
            this.titleText = titleText;
            this.subtitleText = subtitleText;
            this.iconView = iconView;
            this.labelText = labelText;
            this.detailText = detailText;
            this.extraText = extraText;

            this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
}
}
