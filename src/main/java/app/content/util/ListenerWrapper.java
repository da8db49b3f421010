/*
 * Adapts a TooltipLauncher.DismissListener to the tooltip library's OnDismissListener, forwarding
 * each dismissal without the Tooltip argument.
 */
package app.content.util;

import tooltip.Tooltip;

/**
 * Tooltip dismiss listener that wraps a TooltipLauncher.DismissListener.
 */
public final class ListenerWrapper implements Tooltip.OnDismissListener {

    public final TooltipLauncher.DismissListener listener;


    public ListenerWrapper(TooltipLauncher.DismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(Tooltip tooltip) {
        listener.onDismiss();
    }

}
