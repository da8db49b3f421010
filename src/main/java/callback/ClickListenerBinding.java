package callback;

import android.view.View;

/**
 * Data binding's click callback: reports a view's click to its binding with the id of the click
 * source the binding gave it.
 */
public final class ClickListenerBinding implements View.OnClickListener {

    /** The binding that handles its views' clicks by source id. */
    public interface OnClickHandler {
        void onClick(int sourceId);
    }

    public final OnClickHandler handler;
    public final int sourceId;

    public ClickListenerBinding(OnClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(sourceId);
    }
}
