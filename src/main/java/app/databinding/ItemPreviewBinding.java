/*
 * Abstract binding for a hand-raise list row built from the hand_raise_list_item layout. It holds
 * the row's background, thumbnail, title, subtitle and divider views plus a bindable
 * ChatUserState, which a concrete subclass writes into them through setData.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynerix.ivs.uiwidget.addaimageview.AddaImageView;

import app.chat.model.ChatUserState;
import app.resources.LayoutResources;

public abstract class ItemPreviewBinding extends ViewDataBinding {

    public static final int defaultValue;

    @Bindable
    public ChatUserState data;
    public final View background;
    public final AddaImageView thumbnailImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View divider;

    static {
        defaultValue = 0;
    }

    /**
     * Passes 0 as the count of observable fields, so no field listeners are registered; the views
     * are only stored.
     */
    public ItemPreviewBinding(Object bindingComponent, View root, View background, AddaImageView thumbnailImage, TextView titleText, TextView subtitleText, View divider) {
        super(bindingComponent, root, 0);
        this.background = background;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }
    /**
     * DataBindingUtil returns the concrete binding for this layout. attachToRoot decides whether
     * the row is added to root.
     */
    public static ItemPreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, LayoutResources.hand_raise_list_item, root, attachToRoot);
    }
    public abstract void setData(ChatUserState data);
}
