/*
 * Turns taps and long presses on RecyclerView children into OnItemClickListener calls by feeding
 * intercepted touch events to a GestureDetector.
 */
package app.contentui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// an implementation of RecyclerView.OnItemTouchListener, which lets us handle clicks and long
// clicks on RecyclerView items
public final class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public final OnItemClickListener listener;

    public final GestureDetector gestureDetector;

    public interface OnItemClickListener {
        void onItemLongClick();
        void onItemClick(int position);
    }

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent report the tap's up event, and
                // that report is what triggers onItemClick.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // Fires only when a child lies under the press point; the callback receives no
                // position.
                if (child != null && listener != null) {
                    recyclerView.getChildAdapterPosition(child);
                    listener.onItemLongClick();
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View childView = view.findChildViewUnder(e.getX(), e.getY());
        if (childView != null && listener != null && gestureDetector.onTouchEvent(e)){
            // The adapter position can be RecyclerView.NO_POSITION (-1) for a child whose position
            // is not known, such as one being removed.
            this.listener.onItemClick(view.getChildAdapterPosition(childView));
            // Both paths return false, so the RecyclerView and its children still receive every
            // event, scrolls included.
            return false;
        }
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // no-op
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
        // no-op
    }
}
