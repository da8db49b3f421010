/*
 * Holds fixed image loader defaults: memory, disk and network caching all on, a parallelism of 4
 * and the RESPECT_PERFORMANCE scale policy.
 */
package image.loader;

import app.image2.ScalePolicy;

public final class DefaultOptions {
    public final boolean diskCacheEnabled;
    public final boolean memoryCacheEnabled;
    public final boolean networkCacheEnabled;
    public final int maxParallelism;
    public final ScalePolicy scalePolicy;

    public DefaultOptions() {
        ScalePolicy scalePolicy = ScalePolicy.RESPECT_PERFORMANCE;
        this.memoryCacheEnabled = true;
        this.diskCacheEnabled = true;
        this.networkCacheEnabled = true;
        this.maxParallelism = 4;
        this.scalePolicy = scalePolicy;
    }
}
