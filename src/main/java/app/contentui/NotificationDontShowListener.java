/*
 * Remembers one notification id under home_noti_dont_show while the box is checked, and stores -1
 * when it is unchecked.
 */
package app.contentui;

import android.widget.CompoundButton;

import app.di.PrefManager;

import com.caldanix.android.app.AppController;
import com.caldanix.android.models.NotificationSuccessModel;

// A listener which saves 'Don't show notifications again' info to shared preferences' data
public final class NotificationDontShowListener  implements CompoundButton.OnCheckedChangeListener {

    public final NotificationSuccessModel.NotificationModel notification;

    public NotificationDontShowListener(NotificationSuccessModel.NotificationModel notification) {
        this.notification = notification;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        final PrefManager pref = AppController.getInstance().getPreferences();
        int new_id;
        final String dontShow = "home_noti_dont_show";
        // Only one id is kept: checking the box for another notification overwrites the earlier
        // one, and unchecking any box resets it to -1.
        if(isChecked){
            new_id = notification.getNotificationId();
        }else {
            new_id = -1;
        }
        pref.editor.putInt(dontShow, new_id);
        // commit writes synchronously on the calling thread.
        pref.editor.commit();
    }
}
