// Stand-in for the simple tooltip library's popup (not served): shows a content view beside an anchor view, with an arrow pointing at it.
package tooltip;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caldanix.android.R;

public class Tooltip implements PopupWindow.OnDismissListener {
    public static final int DEFAULT_BACKGROUND_COLOR = R.color.tooltip_background;
    public static final int DEFAULT_TEXT_COLOR = R.color.tooltip_text;
    public static final int DEFAULT_ARROW_COLOR = R.color.tooltip_background;
    public static final int DEFAULT_TEXT_APPEARANCE = android.R.style.TextAppearance_Small;
    public static final int DEFAULT_MARGIN = R.dimen.tooltip_margin;
    public static final int DEFAULT_PADDING = R.dimen.tooltip_padding;
    public static final int DEFAULT_ANIMATION_PADDING = R.dimen.tooltip_animation_padding;
    public static final int DEFAULT_ANIMATION_DURATION = R.integer.tooltip_animation_duration;
    public static final int DEFAULT_ARROW_WIDTH = R.dimen.tooltip_arrow_width;
    public static final int DEFAULT_ARROW_HEIGHT = R.dimen.tooltip_arrow_height;
    public static final int DEFAULT_OVERLAY_OFFSET = R.dimen.tooltip_overlay_offset;

    public interface OnDismissListener {
        void onDismiss(Tooltip tooltip);
    }

    /** The settings; unset ones (0, negative, arrow direction 4) are filled by the caller before building. */
    public static class Builder {
        public final Context context;
        public View contentView;
        public int textViewId;
        public View anchorView;
        public CharSequence text;
        public int gravity = Gravity.BOTTOM;
        public boolean animated;
        public boolean transparentOverlay = true;
        public boolean focusable;
        public boolean dismissOnInsideTouch = true;
        public boolean dismissOnOutsideTouch = true;
        public int backgroundColor;
        public int overlayBackgroundColor;
        public int textColor;
        public int arrowColor;
        public int arrowDirection = 4;
        public Drawable arrowDrawable;
        public float arrowWidth;
        public float arrowHeight;
        public float margin = -1f;
        public float padding = -1f;
        public float animationPadding = -1f;
        public float overlayOffset = -1f;
        public long animationDuration;
        public OnDismissListener onDismissListener;

        public Builder(Context context) {
            this.context = context;
        }
    }

    public final Builder config;
    public final View rootView;
    public final LinearLayout contentLayout;
    public final PopupWindow popupWindow;
    public boolean dismissed;
    private ObjectAnimator animator;

    public final ViewTreeObserver.OnGlobalLayoutListener locationLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (dismissed) return;
            int[] anchor = new int[2];
            config.anchorView.getLocationOnScreen(anchor);
            int w = contentLayout.getWidth(), h = contentLayout.getHeight();
            int ax = anchor[0], ay = anchor[1], aw = config.anchorView.getWidth(), ah = config.anchorView.getHeight();
            int m = (int) config.margin, x, y;
            // The popup is placed by arrowDirection alone and gravity is never read, unlike the
            // library, which places it by gravity; direction 3 puts it above the anchor, centred:
            // an anchor at x 100 and 40 wide with an 80-wide popup gives x 80.
            switch (config.arrowDirection) {
                case 3: x = ax + (aw - w) / 2; y = ay - h - m; break;
                case 2: x = ax - w - m; y = ay + (ah - h) / 2; break;
                case 0: x = ax + aw + m; y = ay + (ah - h) / 2; break;
                default: x = ax + (aw - w) / 2; y = ay + ah + m; break;
            }
            popupWindow.update(x, y, -1, -1);
            contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            if (config.animated && animator == null) {
                boolean vertical = config.arrowDirection == 1 || config.arrowDirection == 3;
                animator = ObjectAnimator.ofFloat(contentLayout, vertical ? "translationY" : "translationX",
                        -config.animationPadding, config.animationPadding);
                animator.setDuration(config.animationDuration);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setRepeatMode(ValueAnimator.REVERSE);
                animator.start();
            }
        }
    };

    public final ViewTreeObserver.OnGlobalLayoutListener autoDismissLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (!dismissed && !config.anchorView.isShown()) dismiss();
        }
    };

    public Tooltip(Builder config) {
        this.config = config;
        this.rootView = config.anchorView.getRootView();
        if (config.textViewId != 0 && config.text != null) {
            View textView = config.contentView.findViewById(config.textViewId);
            if (textView instanceof TextView) ((TextView) textView).setText(config.text);
        }
        int pad = (int) config.padding;
        config.contentView.setPadding(pad, pad, pad, pad);
        boolean vertical = config.arrowDirection == 1 || config.arrowDirection == 3;
        contentLayout = new LinearLayout(config.context);
        contentLayout.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        ImageView arrow = new ImageView(config.context);
        arrow.setImageDrawable(config.arrowDrawable);
        LinearLayout.LayoutParams arrowParams = vertical
                ? new LinearLayout.LayoutParams((int) config.arrowWidth, (int) config.arrowHeight)
                : new LinearLayout.LayoutParams((int) config.arrowHeight, (int) config.arrowWidth);
        // The arrow stays centred in the layout, so it points at the anchor only while the popup
        // is centred on it; the library moves its arrow to the anchor's centre.
        arrowParams.gravity = Gravity.CENTER;
        boolean arrowFirst = config.arrowDirection == 0 || config.arrowDirection == 1;
        if (arrowFirst) contentLayout.addView(arrow, arrowParams);
        contentLayout.addView(config.contentView);
        if (!arrowFirst) contentLayout.addView(arrow, arrowParams);
        if (config.dismissOnInsideTouch) contentLayout.setOnClickListener(v -> dismiss());
        popupWindow = new PopupWindow(contentLayout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, config.focusable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(config.dismissOnOutsideTouch);
        popupWindow.setOnDismissListener(this);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        if (dismissed) return;
        dismissed = true;
        popupWindow.dismiss();
    }

    @Override
    public void onDismiss() {
        dismissed = true;
        if (animator != null) animator.cancel();
        contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(locationLayoutListener);
        contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(autoDismissLayoutListener);
        if (config.onDismissListener != null) config.onDismissListener.onDismiss(this);
    }
}
