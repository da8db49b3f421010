/*
 * Turns an image load request and a resolved size into ImageOptions, adjusting the bitmap config,
 * the scale and the RGB_565 flag. normalizeOptions later downgrades a hardware config when the
 * checker reports its cache disabled, and turns off the network policy when the service reports
 * offline. The companion builds error results from fallback or error drawables and decides whether
 * a hardware config suits the request's target. The hardware checker is chosen once per instance
 * from the SDK level.
 */
package app.imageload

import android.graphics.Bitmap
import android.os.Build.VERSION.SDK_INT
import app.image.ViewTarget
import app.imageload.loader.ImageLoader
import app.imageload.size.Dimension
import app.imageload.size.ImageRequest
import app.imageload.size.ScaleType
import app.util.compat.ViewFinder
import coil.request.NullRequestDataException
import image.loader.BitmapSizes
import image.loader.ComponentCallbacksListener
import image.loader.FixedCachePolicy
import image.loader.HardwareBitmapChecker
import image.loader.HardwareConfigs
import image.loader.HardwareFlags
import image.loader.getDrawableOrPlaceholder
import image.loader.isInstantRequest

internal class ImageRequestHelper(
    val imageLoader: ImageLoader,
    val hardwareBitmapService: ComponentCallbacksListener
) {

    /**
     * Below API 26, or with HardwareFlags.isEnabled set, this is FixedCachePolicy(false). From API
     * 28 up it is FixedCachePolicy(true). Only API 26 and 27 use ViewFinder.
     */
    val hardwareBitmapChecker: HardwareBitmapChecker = when {
        SDK_INT < 26 || HardwareFlags.isEnabled -> FixedCachePolicy(false)
        SDK_INT != 26 && SDK_INT != 27 -> FixedCachePolicy(true)
        else -> ViewFinder()
    }

    fun createOptions(request: ImageLoadRequest, size: ImageRequest): ImageOptions {
        val usePixelFormat = request.transformations.isEmpty()
        var value = request.config
        // && binds tighter than ||. ARGB_8888 replaces the config when transformations exist and
        // the config is not in HardwareConfigs.configs. It also does so when the config is a
        // hardware config and either isHardwareAllowed or hardwareBitmapChecker.onDetach(size)
        // returns false.
        if (!usePixelFormat && value !in HardwareConfigs.configs ||
            BitmapSizes.isHardwareConfig(value) &&
            (!isHardwareAllowed(request, value) || !hardwareBitmapChecker.onDetach(size))
        ) value = Bitmap.Config.ARGB_8888
        // An Original width or height forces ScaleType.FIT regardless of request.scale.
        val scale = if (size.width == Dimension.Original ||
            size.height == Dimension.Original
        ) ScaleType.FIT else request.scale
        // RGB_565 is allowed only when the request permits it, no transformations are set and the
        // chosen config is not ALPHA_8.
        val allowRgb565 = request.allowRgb565 && usePixelFormat && value != Bitmap.Config.ALPHA_8
        return ImageOptions(
            context = request.context,
            config = value,
            colorSpace = request.colorSpace,
            size = size,
            scale = scale,
            allowInexactSize = isInstantRequest(
                request
            ),
            allowRgb565 = allowRgb565,
            premultipliedAlpha = request.premultipliedAlpha,
            key = request.key,
            headers = request.headers,
            tags = request.tags,
            parameters = request.parameters,
            diskCachePolicy = request.diskCachePolicy,
            networkCachePolicy = request.networkCachePolicy,
            memoryCachePolicy = request.memoryCachePolicy
        )
    }

    fun normalizeOptions(options: ImageOptions): ImageOptions {
        var bitmapConfig = options.config
        var networkCachePolicy = options.networkCachePolicy
        // isNetworkOnline tracks whether any field changed, not connectivity. While it stays
        // false, the original options instance is returned without a copy.
        var isNetworkOnline = false

        // If the requested bitmap config isn't supported, return a copy of the options with
        // [Bitmap.Config.ARGB_8888].
        if (BitmapSizes.isHardwareConfig(bitmapConfig) &&
            !hardwareBitmapChecker.isCacheEnabled()
        ) {
            bitmapConfig = Bitmap.Config.ARGB_8888
            isNetworkOnline = true
        }

        // If the request specifies reading from the network, but the system is offline,
        // return a copy of the options with [AttributeType.DISABLED].
        if (options.networkCachePolicy.enabled) {
            // Registering the observer and reading networkOnline happen under one lock on the
            // service, and only when the network cache policy is enabled.
            val isOnline = synchronized(hardwareBitmapService) {
                hardwareBitmapService.registerNetworkObserver()
                hardwareBitmapService.networkOnline
            }
            // When offline with an enabled network policy, the copy gets AttributeType.DISABLED,
            // and the config keeps its possibly downgraded value.
            if (!isOnline) {
                networkCachePolicy = AttributeType.DISABLED
                isNetworkOnline = true
            }
        }

        return if (isNetworkOnline) {
            options.copy(config = bitmapConfig, networkCachePolicy = networkCachePolicy)
        } else {
            options
        }
    }

    companion object {

        /**
         * A NullRequestDataException first tries the request's fallback drawable, its fallback
         * resource and the default fallback, then the error drawable chain. Any other throwable
         * uses only the error chain.
         */
        @JvmStatic
        fun createErrorResult(request: ImageLoadRequest, throwable: Throwable): ErrorResult {
            val fallbackDrawable = request.defaults.fallbackDrawable
            return ErrorResult(
                drawable = if (throwable is NullRequestDataException) {
                    getDrawableOrPlaceholder(
                        request = request,
                        placeholder = request.fallbackDrawable,
                        placeholderResId = request.fallbackResId,
                        defaultPlaceholder = fallbackDrawable
                    ) ?: getDrawableOrPlaceholder(
                        request = request,
                        placeholder = request.errorDrawable,
                        placeholderResId = request.errorResId,
                        defaultPlaceholder = request.defaults.errorDrawable
                    )
                } else {
                    getDrawableOrPlaceholder(
                        request = request,
                        placeholder = request.errorDrawable,
                        placeholderResId = request.errorResId,
                        defaultPlaceholder = request.defaults.errorDrawable
                    )
                },
                request = request,
                throwable = throwable
            )
        }

        /**
         * ARGB_8888, for example, always yields true. A hardware config for a detached view target
         * is allowed whenever allowHardware is set.
         */
        @JvmStatic
        fun isHardwareAllowed(request: ImageLoadRequest, config: Bitmap.Config) = when {
            // Short circuit if the requested bitmap config isn't a hardware config.
            !BitmapSizes.isHardwareConfig(config) -> true

            // Short circuit if the request disallows hardware bitmaps.
            !request.allowHardware -> false

            // Disallow hardware bitmaps for an attached view that isn't hardware accelerated.
            request.target is ViewTarget<*> && (request.target as ViewTarget<*>).view.isAttachedToWindow &&
                    !(request.target as ViewTarget<*>).view.isHardwareAccelerated -> false

            else -> true
        }
    }
}
