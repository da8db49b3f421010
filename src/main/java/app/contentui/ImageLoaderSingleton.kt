package app.contentui

import android.content.Context
import android.os.Build
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder

/**
 * Provides a single instance of Coil's ImageLoader
 * with GIF support chosen by the Android version.
 */
class ImageLoaderSingleton {

    companion object ImageLoaderProvider {

        /**
         * Volatile makes an instance written inside the lock visible to threads that read it on
         * the unlocked fast path.
         */
        @Volatile
        private var instance: ImageLoader? = null

        /**
         * Returns the ImageLoader singleton instance.
         * It configures the loader with a GIF decoder based on the device's SDK version:
         * - **API 28+**: Uses [ImageDecoderDecoder].
         * - **Older APIs**: Uses [GifDecoder].
         */
        fun getImageLoader(context: Context): ImageLoader {
            // A second null check inside the lock stops two threads that both saw null from
            // building two loaders. Only the first caller's context is ever used.
            return instance ?: synchronized(this) { // Synchronized block to ensure thread-safety
                // ImageDecoderDecoder needs API 28 (P), so older devices fall back to GifDecoder.
                instance ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ImageLoader.Builder(context)
                        .components(
                            ComponentRegistry.Builder()
                                .add(ImageDecoderDecoder.Factory())
                                .build()
                        )
                        .build()
                        .also { instance = it }
                } else {
                    ImageLoader.Builder(context)
                        .components(
                            ComponentRegistry.Builder()
                                .add(GifDecoder.Factory())
                                .build()
                        )
                        .build()
                        .also { instance = it }
                }
            }
        }
    }
}
