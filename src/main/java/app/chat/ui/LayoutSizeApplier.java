/*
 * One-shot layout listener: after the watched view's next layout pass, it sizes the player view to
 * dimensions fitted from the stored width and height, then attaches its top and bottom to the
 * parent within a ConstraintLayout.
 */
package app.chat.ui;

import android.util.Size;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.amazonaws.ivs.player.PlayerView;

public final class LayoutSizeApplier implements View.OnLayoutChangeListener {
    public final View view;
    public final SizeModel sizeModel;

    public LayoutSizeApplier(PlayerView playerView, SizeModel sizeModel) {
        this.view = playerView;
        this.sizeModel = sizeModel;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed first, so the layout pass triggered by setLayoutParams below does not call this
        // listener again.
        view.removeOnLayoutChangeListener(this);
        // The result of this call is discarded; the size actually applied is computed on the next
        // line from the view that reported the layout change.
        PlayerUtilsKt.computeFittedSize(this.view, this.sizeModel.width, this.sizeModel.height);
        Size computeFittedSize = PlayerUtilsKt.computeFittedSize(view, this.sizeModel.width, this.sizeModel.height);
        ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
        // The width, height and parent constraints are written only when the params are
        // ConstraintLayout params.
        ConstraintLayout.LayoutParams constraintParams = layoutParams instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams) layoutParams : null;
        if (constraintParams != null) {
            constraintParams.width = computeFittedSize.getWidth();
        }
        if (constraintParams != null) {
            constraintParams.height = computeFittedSize.getHeight();
        }
        if (constraintParams != null) {
            constraintParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        }
        if (constraintParams != null) {
            constraintParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        }
        this.view.setLayoutParams(constraintParams);
    }
}
