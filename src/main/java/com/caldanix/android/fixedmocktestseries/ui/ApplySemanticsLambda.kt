/*
 * Wraps a stored x_2 as a semantics block: each call passes the receiver and that value to z.a.
 */
package com.caldanix.android.fixedmocktestseries.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import ui.constraint.x_2
import ui.constraint.z

class ApplySemanticsLambda(
    private val semanticsAction: x_2
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        z.a(receiver, semanticsAction)
    }
}
