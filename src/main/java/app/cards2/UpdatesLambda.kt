/*
 * Builds the log line for a change, showing hasUpdates, which prints as "null" when absent, after
 * the fragment's log tag.
 */
package app.cards2

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class UpdatesLambda(val fragment: CategoryFragment, val hasUpdates: Boolean?) : Lambda<String>(0), Function0<String> {

    override fun invoke(): String {
        return "${CategoryFragment.logTagOf(fragment)} onChanged() hasUpdates: $hasUpdates"
    }
}
