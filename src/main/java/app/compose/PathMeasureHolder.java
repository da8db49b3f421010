/*
 * Bundles a source path, a destination path and a PathMeasurer wrapping an
 * android.graphics.PathMeasure, all created together in the constructor.
 */
package app.compose;

import android.graphics.PathMeasure;
import app.bridge.AndroidPathMeasure;
import app.bridge.Path;
import app.bridge.PathMeasurer;
import app.util.math.MathUtils;

public final class PathMeasureHolder {
    public final Path destPath;
    public final PathMeasurer measure;
    public final Path sourcePath;

    public PathMeasureHolder() {
        this(0);
    }

    public PathMeasureHolder(int i3) {
        // Each path comes from its own MathUtils.createEmptyState call, so source and destination
        // are separate objects.
        this.sourcePath = MathUtils.createEmptyState();
        this.measure = new AndroidPathMeasure(new PathMeasure());
        this.destPath = MathUtils.createEmptyState();
    }
}
