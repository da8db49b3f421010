package app.payment;

/**
 * Activity component contract for PaymentConfirmation, which has no fields to fill.
 */
public interface PaymentInjector {
    void injectPaymentConfirmation();
}
