package push.template;

import android.content.Context;
import android.os.Bundle;

import com.moengage.core.internal.model.SdkInstance;

import pushpayload.NotificationPayload;
import app.model.action.NotificationData;
import app.model.action.RichPushTemplateState;
import sdkmodule.ModuleBase;

/**
 * Handles push notification templates.
 */
public interface PushTemplateHandler extends ModuleBase {

    /**
     * Determines if the template of a payload is supported.
     *
     * @param context  Application context.
     * @param payload  The payload with the template data.
     * @param instance SDK instance.
     */
    boolean isTemplateSupported(Context context, NotificationPayload payload, SdkInstance instance);

    /**
     * Builds the template for a notification.
     *
     * @param context  Application context.
     * @param data     The data of the notification.
     * @param instance SDK instance.
     */
    RichPushTemplateState buildTemplate(Context context, NotificationData data, SdkInstance instance);

    /**
     * Called when a notification is dismissed.
     *
     * @param extras The extras of the notification.
     */
    void onNotificationDismissed(Context context, Bundle extras, SdkInstance instance);

    /**
     * Called on logout.
     */
    void onLogout(Context context, SdkInstance instance);

    /**
     * Clear notifications and cancel alarms.
     *
     * @param context  Application context.
     * @param instance SDK instance.
     */
    void clearNotificationsAndCancelAlarms(Context context, SdkInstance instance);
}
