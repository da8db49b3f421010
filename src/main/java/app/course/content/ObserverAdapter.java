/*
 * LiveData observer that dispatches on kind. Kind 0 makes a CourseValidityMapper copy
 * AppUtils.validityState and refresh its views, ignoring the emitted value. Any other kind treats
 * the target as a PushNotificationTask and forwards the emitted String token over its channel as
 * Messaging#onTokenRefresh.
 */
package app.course.content;

import androidx.lifecycle.Observer;

import app.utils.AppUtils;
import push.PushNotificationTask;

public final class ObserverAdapter implements Observer {

    public final int kind;

    public final Object target;

    public ObserverAdapter(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void onChanged(Object obj) {

        int kind = this.kind;
        Object obj2 = this.target;
        switch (kind) {
            case 0:
                CourseValidityMapper courseValidityMapper = (CourseValidityMapper) obj2;
                courseValidityMapper.validityState = AppUtils.validityState;
                courseValidityMapper.updateViews();
                return;
            default:
                PushNotificationTask task = (PushNotificationTask) obj2;
                String str2 = (String) obj;
                task.channel.invokeMethod("Messaging#onTokenRefresh", str2, null);
                return;
        }
    }
}
