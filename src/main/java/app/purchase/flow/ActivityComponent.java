/*
 * Declares onInject, which PurchaseHistoryContextListener calls once per activity.
 */
package app.purchase.flow;

public interface ActivityComponent {
    void onInject();
}
