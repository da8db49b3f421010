// Stand-in for the simple tooltip library's arrow (not served): a filled triangle pointing left (0), up (1), right (2) or down (3).
package tooltip;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Fills a one-color triangle whose path is rebuilt from the bounds on each bounds change or first
 * draw; directions other than 0, 2 and 3 point up.
 */
public class ArrowDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int direction;
    private Path path;

    public ArrowDrawable(int color, int direction) {
        this.direction = direction;
        paint.setColor(color);
    }

    @Override
    protected void onBoundsChange(Rect b) {
        path = new Path();
        switch (direction) {
            case 0: path.moveTo(b.right, b.top); path.lineTo(b.right, b.bottom); path.lineTo(b.left, b.centerY()); break;
            case 2: path.moveTo(b.left, b.top); path.lineTo(b.left, b.bottom); path.lineTo(b.right, b.centerY()); break;
            case 3: path.moveTo(b.left, b.top); path.lineTo(b.right, b.top); path.lineTo(b.centerX(), b.bottom); break;
            default: path.moveTo(b.left, b.bottom); path.lineTo(b.right, b.bottom); path.lineTo(b.centerX(), b.top); break;
        }
        path.close();
    }

    @Override
    public void draw(Canvas canvas) {
        if (path == null) onBoundsChange(getBounds());
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
