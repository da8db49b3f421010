/*
 * Records a card-dismissed event. The card's attributes are copied into event properties, and a
 * track-event job is queued on the SDK instance registered under the given instance's id.
 */
package app.cards3

import android.content.Context
import app.state.EventProperties
import cards.model.Card
import com.moengage.core.internal.model.SdkInstance
import core.events.TrackEventTask
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.executor.Job

class CardHelperInternal {
    companion object {
        @JvmStatic
        public fun trackCardDismissed(context: Context, instance: SdkInstance, card: Card) {
            val properties = EventProperties()
            CardEventProperties.addCardAttributes(card, properties)
            val appId = instance.instanceMeta.instanceId
            val sdkInstance = SdkInstanceManager.getSdkInstance(appId)
            // When no instance is registered for that id, the dismissal is dropped without any
            // logging.
            if (sdkInstance != null) {
                sdkInstance.taskHandler.execute(Job(
                    "TRACK_EVENT",
                    false,
                    TrackEventTask(context, properties, sdkInstance, "MOE_CARD_DISMISSED")
                ))
            }
        }
    }
}
