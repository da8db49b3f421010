/*
 * Stores the clicked dialog button or item index in a shared AtomicInteger, so later code on any
 * thread can read the latest choice; each click overwrites the previous value.
 */
package analytics.batch;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicInteger;

public final class ClickIndexListener implements DialogInterface.OnClickListener {

    public final AtomicInteger selected;

    public ClickIndexListener(AtomicInteger selected) {
        this.selected = selected;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        selected.set(which);
    }
}
