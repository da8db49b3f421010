/*
 * Holds per-app objects keyed by the app id from initConfig, so each SDK instance gets its own
 * StatsHandler and ImageCache. Both initStats and getImageCache first read without a lock, then
 * check again inside a lock on the class, so two threads cannot create two objects for one id.
 */
package cards.ui.internal

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import core.utils.SdkUtils
import stats.StatsHandler
import java.util.concurrent.ConcurrentHashMap

internal object InstanceRegistry {

    val sharedHandlers: MutableMap<String, Any> = mutableMapOf()
    val statsHandlers: MutableMap<String, StatsHandler> = mutableMapOf()

    val imageCaches: MutableMap<String, ImageCache> = ConcurrentHashMap()

    fun initStats(
        sdkInstance: SdkInstance,
    ) {
        if (statsHandlers[sdkInstance.initConfig.appId] == null) {
            synchronized(InstanceRegistry::class.java) {
                if (statsHandlers[sdkInstance.initConfig.appId] == null) {
                    statsHandlers[sdkInstance.initConfig.appId] = StatsHandler()
                }
            }
        }
    }

    fun getImageCache(context: Context, sdkInstance: SdkInstance): ImageCache {
        var imageCache: ImageCache? = imageCaches[sdkInstance.initConfig.appId]
        if (imageCache == null) {
            synchronized(InstanceRegistry::class.java) {
                imageCache = imageCaches[sdkInstance.initConfig.appId]
                if (imageCache == null) {
                    imageCache =
                        ImageCache(SdkUtils.getApplicationContext(context), sdkInstance)
                }
                // This write happens even when the map already held a cache, and in that case it
                // stores the same object again.
                imageCaches[sdkInstance.initConfig.appId] = imageCache!!
            }
        }
        return imageCache!!
    }

}
