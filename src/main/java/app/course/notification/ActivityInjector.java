/*
 * Single injection hook that InjectOnContextAvailable calls once per activity instance.
 */
package app.course.notification;

public interface ActivityInjector {
    void injectCourseNotificationActivity();
}
