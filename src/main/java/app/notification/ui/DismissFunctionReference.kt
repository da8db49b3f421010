/*
 * Wraps the dialog fragment's dismiss() as a no-argument callback.
 */
package app.notification.ui

class DismissFunctionReference(private val receiver: NotificationSubscriptionDialogFragment) : Function0<Unit> {

    override fun invoke() {
        receiver.dismiss()
    }
}
