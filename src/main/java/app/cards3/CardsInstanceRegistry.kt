/*
 * Process-wide registry that lazily creates and caches one cache state, one controller and one
 * card repository per SDK instance id. Each getter first reads its map without locking. On a miss
 * it locks the registry class, checks the map again and only then creates and stores a value, so
 * two threads missing at once still end up with one stored object. createDeliveryHandler builds a
 * new repository chain on every call and caches nothing itself.
 */
package app.cards3

import android.content.Context
import cards.CardCacheState
import cards.CardRepository
import cards.core.CardsApiManager
import cards.core.CardsRepository
import cards.db.CardRemoteSource
import com.moengage.core.internal.model.SdkInstance
import core.utils.SdkUtils
import core.instances.AuthorizationHandlerProvider

internal object CardsInstanceRegistry {
    private val storagetByAppId = mutableMapOf<String, CardCacheState>()
    private val controllerByAppId = mutableMapOf<String, CardController>()
    private val cacheByAppId = mutableMapOf<String, CardRepository>()

    public fun getStorage(sdkInstance: SdkInstance): CardCacheState {
        return storagetByAppId[sdkInstance.instanceMeta.instanceId] ?: synchronized(CardsInstanceRegistry::class.java) {
            storagetByAppId[sdkInstance.instanceMeta.instanceId] ?: CardCacheState().also { storagetByAppId[sdkInstance.instanceMeta.instanceId] = it }
        }
    }

    public fun getController(sdkInstance: SdkInstance): CardController {
        return controllerByAppId[sdkInstance.instanceMeta.instanceId] ?: synchronized(CardsInstanceRegistry::class.java) {
            controllerByAppId[sdkInstance.instanceMeta.instanceId] ?: CardController(sdkInstance).also { controllerByAppId[sdkInstance.instanceMeta.instanceId] = it }
        }
    }

    /**
     * The context matters only on the first call for an id; later calls return the cached
     * repository whatever context is passed.
     */
    public fun getDeliveryHandler(context: Context, sdkInstance: SdkInstance): CardRepository {
        return cacheByAppId[sdkInstance.instanceMeta.instanceId] ?: synchronized(CardsInstanceRegistry::class.java) {
            cacheByAppId[sdkInstance.instanceMeta.instanceId] ?: createDeliveryHandler(context, sdkInstance).also { cacheByAppId[sdkInstance.instanceMeta.instanceId] = it }
        }
    }

    public fun createDeliveryHandler(context: Context, sdkInstance: SdkInstance): CardRepository {
        // The API manager, authorization handler and remote source all receive this converted
        // context, not the caller's.
        val appContext = SdkUtils.getApplicationContext(context)
        return CardRepository(
            CardsRepository(
                CardsApiManager(
                    sdkInstance,
                    AuthorizationHandlerProvider.getAuthorizationHandlerInstance(appContext, sdkInstance)
                ), sdkInstance
            ),
            CardRemoteSource(appContext, sdkInstance),
            sdkInstance
        )
    }
}
