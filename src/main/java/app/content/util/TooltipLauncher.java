/*
 * Configures and shows a tooltip anchored to a view. The constructor fills a Tooltip.Builder with
 * the content view, text, gravity, overlay, touch-dismiss behaviour and arrow color, and wraps the
 * caller's dismiss callback. show then gives each still-unset builder field a library default,
 * builds the Tooltip and posts its display to the root view. Both work on the same builder, so
 * defaults filled by one show call remain for the next.
 */
package app.content.util;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.razorpay.R;
import com.caldanix.android.testseries.basecomponent.BaseActivity;

import tooltip.ArrowDrawable;
import tooltip.ShowTooltipTask;
import tooltip.Tooltip;

public final class TooltipLauncher {
    public final Tooltip.Builder config;

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * The text resource is resolved at once, and tooltipLayout is paired with R.id.text as the id
     * of its text view.
     */
    public TooltipLauncher(BaseActivity activity, View tooltipLayout, View tooltipAnchor, int textResourceId, int gravity, DismissListener dismissListener) {
        this.config = new Tooltip.Builder(activity);
        this.config.contentView = tooltipLayout;
        this.config.textViewId = R.id.text;
        this.config.anchorView = tooltipAnchor;
        this.config.text = activity.getString(textResourceId);
        this.config.gravity = gravity;
        this.config.animated = true;
        this.config.transparentOverlay = true;
        this.config.focusable = true;
        this.config.dismissOnInsideTouch = true;
        this.config.dismissOnOutsideTouch = true;
        // Setting the arrow color here keeps show from replacing it with the default arrow color.
        this.config.arrowColor = ViewUtils.getColor(activity, com.caldanix.android.R.color.taptargetview_outercicle);
        this.config.onDismissListener = new ListenerWrapper(dismissListener);
    }

    public final void show() {
        Tooltip.Builder configinternal = this.config;
        // Context and anchor are required; a missing one throws before any default is filled.
        if (configinternal.context == null) {
            throw new IllegalArgumentException("Context not specified.");
        } else if (configinternal.anchorView == null) {
            throw new IllegalArgumentException("Anchor view not specified.");
        } else {
            // Unset fields are recognised by value: colors and duration by 0, arrow size by 0.0f,
            // and margin, padding, animation padding and overlay offset by a negative number.
            if (configinternal.backgroundColor == 0) {
                configinternal.backgroundColor = configinternal.context.getColor(Tooltip.DEFAULT_BACKGROUND_COLOR);
            }
            if (configinternal.overlayBackgroundColor == 0) {
                configinternal.overlayBackgroundColor = Color.BLACK;
            }
            if (configinternal.textColor == 0) {
                configinternal.textColor = configinternal.context.getColor(Tooltip.DEFAULT_TEXT_COLOR);
            }
            // A plain TextView is built only when the constructor got a null tooltipLayout; it
            // uses the colors resolved just above, so those steps must come first.
            if (configinternal.contentView == null) {
                TextView textView = new TextView(configinternal.context);
                textView.setTextAppearance(Tooltip.DEFAULT_TEXT_APPEARANCE);
                textView.setBackgroundColor(configinternal.backgroundColor);
                textView.setTextColor(configinternal.textColor);
                configinternal.contentView = textView;
            }
            if (configinternal.arrowColor == 0) {
                configinternal.arrowColor = configinternal.context.getColor(Tooltip.DEFAULT_ARROW_COLOR);
            }
            if (configinternal.margin < 0.0f) {
                configinternal.margin = configinternal.context.getResources().getDimension(Tooltip.DEFAULT_MARGIN);
            }
            if (configinternal.padding < 0.0f) {
                configinternal.padding = configinternal.context.getResources().getDimension(Tooltip.DEFAULT_PADDING);
            }
            if (configinternal.animationPadding < 0.0f) {
                configinternal.animationPadding = configinternal.context.getResources().getDimension(Tooltip.DEFAULT_ANIMATION_PADDING);
            }
            if (configinternal.animationDuration == 0) {
                configinternal.animationDuration = (long) configinternal.context.getResources().getInteger(Tooltip.DEFAULT_ANIMATION_DURATION);
            }
            // An arrow direction of 4 means unset and is derived from gravity; only the Gravity
            // values CENTER (17), BOTTOM (80), TOP (48), START and END are accepted, and CENTER
            // and BOTTOM give the same direction.
            if (configinternal.arrowDirection == 4) {
                // Derive the arrow direction from the tooltip gravity
                int gravity = configinternal.gravity;
                int direction;
                switch (gravity) {
                    case 17:
                    case 80:
                        direction = 1;
                        break;
                    case 48:
                        direction = 3;
                        break;
                    case 8388611:
                        direction = 2;
                        break;
                    case 8388613:
                        direction = 0;
                        break;
                    default:
                        throw new IllegalArgumentException("Gravity must have be CENTER, START, END, TOP or BOTTOM.");
                }
                configinternal.arrowDirection = direction;
            }
            // The drawable is made after the direction is resolved because it takes that direction
            // and the arrow color.
            if (configinternal.arrowDrawable == null) {
                configinternal.arrowDrawable = new ArrowDrawable(configinternal.arrowColor, configinternal.arrowDirection);
            }
            if (configinternal.arrowWidth == 0.0f) {
                configinternal.arrowWidth = configinternal.context.getResources().getDimension(Tooltip.DEFAULT_ARROW_WIDTH);
            }
            if (configinternal.arrowHeight == 0.0f) {
                configinternal.arrowHeight = configinternal.context.getResources().getDimension(Tooltip.DEFAULT_ARROW_HEIGHT);
            }
            if (configinternal.overlayOffset < 0.0f) {
                configinternal.overlayOffset = configinternal.context.getResources().getDimension(Tooltip.DEFAULT_OVERLAY_OFFSET);
            }
            // A tooltip already dismissed throws; otherwise both layout listeners are registered
            // on the content layout first, and showing is posted to the root view rather than run
            // now.
            Tooltip tooltip = new Tooltip(configinternal);
            if (!tooltip.dismissed) {
                tooltip.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(tooltip.locationLayoutListener);
                tooltip.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(tooltip.autoDismissLayoutListener);
                tooltip.rootView.post(new ShowTooltipTask(tooltip));
                return;
            }
            throw new IllegalArgumentException("Tooltip has been dismissed.");
        }
    }
}
