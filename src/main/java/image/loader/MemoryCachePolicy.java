/*
 * Decides whether memory caching is on at all and whether a given request may use it.
 */
package image.loader;

import image.size.ImageRequest;

public interface MemoryCachePolicy {
    boolean canUseCache(ImageRequest imageRequest);

    boolean isCacheEnabled();
}
