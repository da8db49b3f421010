/*
 * Handles inbox list gestures for ItemTouchHelper: drag is off, only left swipes are allowed, and
 * a finished swipe does nothing. During a swipe, onChildDraw moves the holder's container view and
 * lifts it above its siblings, saving the earlier elevation in a view tag. clearView restores that
 * elevation and resets the offset. convertToAbsoluteDirection maps relative START and END flags to
 * LEFT and RIGHT.
 */
package com.caldanix.android.activities.ui.inbox.moeInboxActivity;

import app.inbox.InboxViewHolder;

import android.graphics.Canvas;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.R;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe handler for the inbox list. Extends {@link ItemTouchHelper.SimpleCallback} and
 * defines callbacks for drawing and clearing the items.
 */
public final class InboxSwipeCallback extends ItemTouchHelper.SimpleCallback {

    /**
     * Declares no methods; InboxActivity implements it and is stored in listener.
     */
    public interface SwipeActionListener {
    }

    public SwipeActionListener listener;

    // No drag directions, swipe to the left only.
    public InboxSwipeCallback() {
        super(0, ItemTouchHelper.LEFT);
    }

    //We don't support drag and drop.
    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    // Draws the item at its current offset.
    @Override
    public final void onChildDraw(Canvas c, RecyclerView recyclerView,
                                  RecyclerView.ViewHolder viewHolder, float dX, float dY,
                                  int actionState, boolean isCurrentlyActive) {
        // Every holder in the attached list must be an InboxViewHolder, or this cast throws
        // ClassCastException.
        InboxViewHolder holder = (InboxViewHolder) viewHolder;
        View itemView = holder.container;
        // Lift the active item above the others, remembering its original elevation
        if (isCurrentlyActive && itemView.getTag(R.id.item_touch_helper_previous_elevation) == null) {
            Float originalElevation = ViewCompat.getElevation(itemView);
            // With other children at elevations 2 and 4, the swiped item gets 5.
            float newElevation = 1f + findMaxElevation(recyclerView, itemView);
            ViewCompat.setElevation(itemView, newElevation);
            itemView.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
        }

        itemView.setTranslationX(dX);
        itemView.setTranslationY(dY);
    }

    private float findMaxElevation(RecyclerView recyclerView, View itemView) {
        final int childCount = recyclerView.getChildCount();
        float max = 0;
        for (int i = 0; i < childCount; i++) {
            final View child = recyclerView.getChildAt(i);
            if (child == itemView) {
                continue;
            }
            final float elevation = ViewCompat.getElevation(child);
            if (elevation > max) {
                max = elevation;
            }
        }
        return max;
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        InboxViewHolder holder = (InboxViewHolder) viewHolder;
        View itemView = holder.container;
        final Object originalElevation = itemView.getTag(R.id.item_touch_helper_previous_elevation);
        // With no saved tag the value is null, so the elevation is left unchanged.
        if (originalElevation instanceof Float) {
            ViewCompat.setElevation(itemView, (Float) originalElevation);
        }
        itemView.setTag(R.id.item_touch_helper_previous_elevation, null);
        itemView.setTranslationX(0f);
        itemView.setTranslationY(0f);
    }

    @Override
    public final int convertToAbsoluteDirection(int flags, int layoutDirection) {
        // START and END flags of the idle, swipe and drag states
        final int relevantMask = 0x303030;
        int masked = flags & relevantMask;
        if (masked != 0) {
            int result  = flags & ~masked;
            if (layoutDirection == 0) {
                // In a left-to-right layout each START or END bit moves down two places: swipe
                // START 0x1000 becomes 0x400, the swipe LEFT bit.
                result |= masked >> 2;
            } else {
                // Otherwise bits first shift one place. Swipe START 0x1000 becomes 0x800, outside
                // the mask, and is kept as swipe RIGHT. Swipe END 0x2000 becomes 0x1000, inside
                // the mask, and shifts two more places to 0x400, swipe LEFT.
                masked=masked >> 1;
                result |= masked & ~relevantMask;
                result |= (masked & relevantMask) >> 2;
            }
            return result;
        }
        // Flags without START or END bits come back unchanged.
        return flags;
    }
}
