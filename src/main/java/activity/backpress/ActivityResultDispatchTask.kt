package activity.backpress

import androidx.activity.ComponentActivity
import v.b_2
import v.e
import w.a_2.a_3

/**
 * Delivers the result for requestCode through the registry's key and callback tables.
 */
class ActivityResultDispatchTask(
    val resultRegistry: ComponentActivity.g,
    val requestCode: Int,
    val result: a_3,
) : Runnable {

    override fun run() {
        val registry: e = resultRegistry
        val outputValue: Any? = result.a

        // --- dispatchResult ---
        val key: String? = registry.a[requestCode]

        // Early exit if the key (which maps to the request code) is null
        if (key == null)
            return

        val callbackEntry = registry.e[key]

        // If no callback is waiting yet, buffer the output
        if (callbackEntry?.a == null) {
            // Removes the key from g and keeps the output in f under that key, replacing any
            // earlier value.
            registry.g.remove(key)
            registry.f[key] = outputValue
            return
        }

        val dispatcher: b_2<Any?> = callbackEntry!!.a as b_2<Any?>

        // Only proceed if the key is in the dispatchable set
        if (registry.d.remove(key))
            // remove both tests and consumes membership, so each entry in d lets at most one
            // result through.
            dispatcher.a(outputValue)
    }

}
