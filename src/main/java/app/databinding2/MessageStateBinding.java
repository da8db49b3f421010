/*
 * Plain view binding for a message state made of a LinearLayoutCompat root with an image, a
 * message text and a title text. bind checks the three children in order and builds the holder
 * only when all of them exist; the image is required but is not kept.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBindings;

import com.caldanix.android.R;

public final class MessageStateBinding {
    public final LinearLayoutCompat rootLayout;

    public final TextView messageText;

    public final TextView titleText;

    public MessageStateBinding(
            LinearLayoutCompat rootLayout,
            TextView messageText,
            TextView titleText
    ) {
        this.rootLayout = rootLayout;
        this.messageText = messageText;
        this.titleText = titleText;
    }


    public static MessageStateBinding bind(View bindingRootView) {
        // id tracks the child currently being checked, so when a lookup fails the exception names
        // the first missing view; for example, a found image but an absent tv_msg reports tv_msg.
        int id = R.id.iv_image;
        if ((ImageView) ViewBindings.findChildViewById(bindingRootView, R.id.iv_image) != null) {
            id = R.id.tv_msg;
            TextView msgTv = (TextView) ViewBindings.findChildViewById(bindingRootView, R.id.tv_msg);
            if (msgTv != null) {
                id = R.id.tv_title;
                TextView titleTv = (TextView) ViewBindings.findChildViewById(bindingRootView, R.id.tv_title);
                if (titleTv != null) {
                        // The root itself must be a LinearLayoutCompat, or this cast throws.
                        return new MessageStateBinding((LinearLayoutCompat) bindingRootView, msgTv, titleTv);

                }
            }
        }

        String missingId = bindingRootView.getResources().getResourceName(id);
        // A missing child fails at bind time with its resource name instead of returning a partial
        // holder.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
