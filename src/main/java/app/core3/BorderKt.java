/*
 * Helpers that attach a border modifier element to a modifier chain, plus small arithmetic for
 * corner radii and bit fields. Every border overload funnels into borderImpl, which appends one
 * element to the existing modifier.
 */
package app.core3;

import androidx.compose.foundation.BorderModifierNodeElement;
import androidx.compose.ui.Modifier;

import app.config.PacketCodec;

import app.bridge.Brush;
import app.bridge.ColorBrush;
import bridge.ContentDownloadHandler;

import download.DownloadContentHandler;

import draw.BookmarkDialogAction;

import geometry.CornerRadiusMath;

public class BorderKt {
    public static final Modifier border(Modifier modifier, DownloadContentHandler borderStroke, ContentDownloadHandler shape) {
        // Takes width and brush from the stroke object; note that borderImpl takes width first and
        // modifier second.
        return borderImpl(borderStroke.width, modifier, borderStroke.brush, shape);
    }

    public static final long shrinkCornerRadius(long cornerRadius, float amount) {
        // Subtracts amount from both radius axes and clamps each at zero, e.g. width 8 and height
        // 3 shrunk by 4 give 4 and 0.
        return PacketCodec.pack(Math.max(0.0f, CornerRadiusMath.width(cornerRadius) - amount), Math.max(0.0f, CornerRadiusMath.height(cornerRadius) - amount));
    }

    public static final Modifier borderImpl(float width, Modifier modifier, Brush brush, ContentDownloadHandler shape) {
        // then keeps the earlier modifiers and adds the border element after them.
        return modifier.then(new BorderModifierNodeElement(width, brush, shape));
    }

    public static final Modifier borderWithColor(Modifier modifier, float width, long color, BookmarkDialogAction shape) {
        // Wraps the solid color in a brush so the color path shares borderImpl.
        return borderImpl(width, modifier, new ColorBrush(color), shape);
    }

    // Extracts the 5-bit segment starting at the given shift
    public static final int extractInt(int value, int shift) {
        // For value 0x3E0 and shift 5, shifting gives 0x1F and the mask keeps 31; the result
        // always lies in 0 to 31.
        return (value >> shift) & 0x1f;
    }
}
