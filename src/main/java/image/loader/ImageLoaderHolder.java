/*
 * Pairs a singleton instance with a static ImageLoader field that stays null until assigned.
 */
package image.loader;

import image.core.ImageLoader;

public final class ImageLoaderHolder {
    public static final ImageLoaderHolder INSTANCE = new ImageLoaderHolder();
    public static ImageLoader imageLoader;
}
