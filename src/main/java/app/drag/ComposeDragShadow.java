/*
 * Builds a drag shadow whose picture comes from a draw block rather than from a View. onDrawShadow
 * wraps the platform Canvas and points a fresh draw scope's parameters at that canvas and at this
 * shadow's density and size. It then runs drawBlock between begin and end, and finally restores
 * the parameters it replaced. onProvideShadowMetrics turns the packed size into whole pixels and
 * puts the touch point at the centre.
 */
package app.drag;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import app.bridge.BookmarkDialogAction;
import app.bridge.ByteReader;
import app.bridge.LiveClassFragment;

import geometry.Color2;

import graphics.BaseFragment;
import graphics.DrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unit.ChatSocketClient;
import unit.Density;
import unit.LayoutDirection;

public final class ComposeDragShadow extends View.DragShadowBuilder {

    public final Density density;
    /**
     * Width and height packed into one long, unpacked with Color2.unpackX and unpackY.
     */
    public final long size;

    /**
     * Called once per onDrawShadow, with the draw scope whose parameters target the shadow canvas.
     */
    public final Function1<DrawScope, Unit> drawBlock;

    public ComposeDragShadow(ChatSocketClient viewConfiguration, long size, Function1 drawBlock) {
        this.density = viewConfiguration;
        this.size = size;
        this.drawBlock = drawBlock;
    }

    @Override
    public final void onDrawShadow(Canvas canvas) {
        BaseFragment baseFragment = new BaseFragment();
        LayoutDirection layoutDirection = LayoutDirection.Ltr;
        Canvas sharedCanvas = BookmarkDialogAction.canvas;
        ByteReader androidCanvas = new ByteReader();
        androidCanvas.canvas = canvas;
        BaseFragment.DrawParams drawParams = baseFragment.params;
        // The scope's existing density, direction, canvas and size are saved so they can be put
        // back after drawing.
        Density density = drawParams.density;
        LayoutDirection previousLayoutDirection = drawParams.layoutDirection;
        LiveClassFragment bridgeCanvas = drawParams.canvas;
        long size = drawParams.size;
        drawParams.density = this.density;
        drawParams.layoutDirection = layoutDirection;
        drawParams.canvas = androidCanvas;
        drawParams.size = this.size;
        androidCanvas.begin();
        drawBlock.invoke(baseFragment);
        androidCanvas.end();
        // Puts back the saved values in the same four fields, so the scope's parameters end as
        // they started.
        drawParams.density = density;
        drawParams.layoutDirection = previousLayoutDirection;
        drawParams.canvas = bridgeCanvas;
        drawParams.size = size;
    }

    @Override
    public final void onProvideShadowMetrics(Point point, Point touchPoint) {

        long packedSize = this.size;
        // Each dimension goes through toDp and then roundToPx with the same density, which yields
        // an int pixel count for the shadow bitmap.
        int width = this.density.roundToPx(this.density.toDp(Color2.unpackX(packedSize)));
        int height = this.density.roundToPx(this.density.toDp(Color2.unpackY(packedSize)));
        point.set(width, height);
        // Integer division centres the touch point, so a 101 x 60 shadow is held at (50, 30).
        touchPoint.set(width/2, height/2);

    }
}
