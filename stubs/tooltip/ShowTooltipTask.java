// Stand-in for the simple tooltip library's show step (not served): shows the tooltip's popup once its root view is laid out.
package tooltip;

import android.util.Log;
import android.view.Gravity;

public final class ShowTooltipTask implements Runnable {
    private final Tooltip tooltip;

    public ShowTooltipTask(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public void run() {
        if (tooltip.dismissed) return;
        if (tooltip.rootView.getWindowToken() == null || !tooltip.rootView.isShown()) {
            Log.e("Tooltip", "Tooltip cannot be shown, root view is invalid or has been closed.");
            return;
        }
        tooltip.popupWindow.showAtLocation(tooltip.rootView, Gravity.NO_GRAVITY, tooltip.rootView.getWidth(), tooltip.rootView.getHeight());
    }
}
