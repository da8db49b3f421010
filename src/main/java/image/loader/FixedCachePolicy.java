/*
 * A MemoryCachePolicy whose answer is constant: the flag given at construction is returned for the
 * global check and for every request, whatever the request holds.
 */
package image.loader;

import image.size.ImageRequest;

public final class FixedCachePolicy implements MemoryCachePolicy {
    public final boolean enabled;

    public FixedCachePolicy(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean isCacheEnabled() {
        return this.enabled;
    }

    @Override
    public final boolean canUseCache(ImageRequest imageRequest) {
        return this.enabled;
    }
}
