/*
 * Runs dependency injection for a Hilt_PaymentConfirmation when a context becomes available. It
 * sets the activity's injected flag first, then casts the activity's generated component to
 * PaymentInjector and asks it to inject the activity.
 */
package payment;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.caldanix.android.activities.ui.confirmation.ui.Hilt_PaymentConfirmation;
import app.payment.PaymentInjector;

/**
 * Injects the activity once, the first time a context becomes available.
 */
public final class PaymentContextListener implements OnContextAvailableListener {
    public final Hilt_PaymentConfirmation activity;

    public PaymentContextListener(Hilt_PaymentConfirmation activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag is kept on the activity, not in this listener, so later callbacks skip
        // injection and it runs once per activity.
        if (!activity.injected) {
            activity.injected = true;
            ((PaymentInjector) activity.generatedComponent()).injectPaymentConfirmation();
        }
    }
}
