/*
 * Component contract that performs a single injection.
 */
package app.notification.ui;

public interface NotificationListComponent {
    void inject();
}
