/*
 * Data-binding holder for an avatar layout with no observed fields. It exposes the badge ImageView
 * and the shaped avatar image as final fields, and the constructor assigns each one once.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class AvatarImageBinding extends ViewDataBinding {

    public static final int INIT_MARKER;

    static {
        INIT_MARKER = 0;
    }

    public final ImageView badgeIcon;

    public AvatarImageBinding(Object _bindingComponent, View _root
            , ImageView badgeIcon, ShapeableImageView avatar) {
        super(_bindingComponent, _root, 0);
        this.badgeIcon = badgeIcon;
        this.avatarImage = avatar;
    }

    public final ShapeableImageView avatarImage;

}
