package purchase;

/**
 * Activity component contract for PurchaseActivity, which has no fields to fill.
 */
public interface PurchaseInjector {
    void injectPurchaseActivity();
}
