/*
 * Holds the shared key that LocalImageLoaderKt reads to find an image loader.
 */
package app.ui.image;

public final class ImageLoaderLocals {
    public static final p1.o3_2 localImageLoader;
    static {
        localImageLoader = new p1.o3_2<>(s8.o_2.a);
    }

}
