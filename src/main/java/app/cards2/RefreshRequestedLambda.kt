/*
 * Builds the log text for a refresh request, prefixed with the fragment's log tag, only when
 * invoked.
 */
package app.cards2

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class RefreshRequestedLambda(val fragment: CategoryFragment) : Lambda<String>(0), Function0<String> {

    override fun invoke(): String {
        return "${CategoryFragment.logTagOf(fragment)} initViews() : Refresh Requested"
    }
}
