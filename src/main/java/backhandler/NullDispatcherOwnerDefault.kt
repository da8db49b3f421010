/*
 * A zero-argument function whose invoke always returns a null dispatcher owner.
 */
package backhandler

import androidx.activity.OnBackPressedDispatcherOwner

internal object NullDispatcherOwnerDefault : Function0<OnBackPressedDispatcherOwner?> {
    override fun invoke(): OnBackPressedDispatcherOwner? {
        return null;
    }
}
