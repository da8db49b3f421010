/*
 * Relays each deep link to Flutter by posting a selector-0 ChannelTask to the main looper, which
 * calls method eventName with the url under "uri".
 */
package app.bridge2

import android.os.Handler
import android.os.Looper
import com.solsavik.sdk.DeepLink
import com.solsavik.sdk.DeepLinkListener

class DeepLinkForwarder(val plugin: BaseFragment2, val eventName: String) : DeepLinkListener {
    override fun onDeepLinking(result: DeepLink) {
        val mObj = HashMap<String, Any?>()
        mObj["uri"] = result.url
        val mHandler = Handler(Looper.getMainLooper())
        mHandler.post(ChannelTask(plugin, eventName, 0, mObj))
    }
}
