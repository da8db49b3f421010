/*
 * Receives the reply to a notification request made through Retrofit and, for an active
 * notification, shows it in a popup dialog on the given activity. The response must pass a chain
 * of early returns: HTTP success, a non-null body, a nonzero success flag, a non-null model, an
 * isActive value of 1, the popup flag, a stored preference check and an activity that is not
 * finishing. The dialog is built only if all of them pass. The dialog's checkbox gets a
 * NotificationDontShowListener built from the same model, and a failed call is only logged.
 */
package app.contentui;

import app.utils.AppUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.caldanix.android.R;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.NotificationSuccessModel;
import logging.AppLogTree;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;
import logging.AppLogger;

import java.util.Objects;

public final class HomeNotificationCallback implements Callback<NotificationSuccessModel> {
    /**
     * When false, the response is still checked but nothing is ever shown.
     */
    public final boolean shouldShowPopup;
    /**
     * Used as the dialog context, the inflater source and the Glide context, and checked with
     * isFinishing before any UI work.
     */
    public final Activity activity;

    public HomeNotificationCallback(Activity activity,boolean shouldShowPopup) {
        this.shouldShowPopup = shouldShowPopup;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<NotificationSuccessModel> call, Response<NotificationSuccessModel> response) {
        // raw() is the underlying OkHttp response, so a non-2xx status returns here silently
        // without logging.
        if (!response.raw().isSuccessful())
            return;

        NotificationSuccessModel body = response.body();
        // A successful response with no body throws NullPointerException here, inside the
        // callback, instead of returning.
        Objects.requireNonNull(body);

        if (body.getSuccess() == 0)
            return;

        if (body.getModel() == null)
            return;

        NotificationSuccessModel.NotificationModel model = body.getModel();


        // show the dialog only for an active notification
        if(model.getIsActive() == 1){

            if (shouldShowPopup) {
                // A missing preference reads as -1, so with nothing stored every notification id
                // other than -1 counts as not suppressed.
                int lastShownNotificationId = AppController
                        .getInstance()
                        .getPreferences()
                        .sharedPreferences
                        .getInt("home_noti_dont_show", -1);

                // For example, a stored value of 42 hides notification 42 but still shows
                // notification 43.
                boolean isNotificationChecked = lastShownNotificationId == model.getNotificationId();

                // Ensure we only proceed if the notification is NOT checked
                if (!isNotificationChecked) {

                    // Showing a dialog needs a live activity window, so a finishing activity gets
                    // no popup.
                    if(!activity.isFinishing()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        View homeNotificationDialogView = LayoutInflater
                                .from(activity)
                                .inflate(R.layout.custom_notification_dialog, null, false);
                        builder.setView(homeNotificationDialogView);
                        Dialog dialog = builder.create();
                        // The dialog is shown before its fields are filled; the lookups below
                        // still work because they run on the same inflated view instance.
                        dialog.show();

                        View closeBtn = homeNotificationDialogView.findViewById(R.id.img_close);
                        closeBtn.setOnClickListener(v -> dialog.dismiss());
                        ImageView notificationImage = homeNotificationDialogView.findViewById(R.id.img_notification_view);
                        if (!activity.isFinishing()) {
                            // The placeholder is shown first, then a thumbnail request for the
                            // same image at a 0.1 size multiplier, and finally the full image
                            // replaces both.
                            Glide
                                    .with(activity.getBaseContext())
                                    .load(model.getNotifyImage())
                                    .placeholder(R.drawable.smart_placeholder).thumbnail(
                                            Glide.with(activity.getBaseContext())
                                                    .asDrawable()
                                                    .load(model.getNotifyImage())
                                                    .sizeMultiplier(0.1f)
                                    )
                                    .into(notificationImage);
                        }

                        TextView notificationTitle = homeNotificationDialogView.findViewById(R.id.txt_notification_title);
                        // Visibility is only ever switched to VISIBLE here, so a null or empty
                        // title keeps whatever visibility the layout declares; the two fields
                        // below follow the same rule.
                        if (model.getNotifyTitle() != null && !model.getNotifyTitle().isEmpty()) {
                            notificationTitle.setText(model.getNotifyTitle());
                            notificationTitle.setVisibility(View.VISIBLE);
                        }

                        TextView notificationDesc = homeNotificationDialogView.findViewById(R.id.txt_notification_desc);
                        if (model.getNotifyDesc() != null && !model.getNotifyDesc().isEmpty()) {
                            notificationDesc.setText(model.getNotifyDesc());
                            notificationDesc.setVisibility(View.VISIBLE);
                        }

                        TextView validityText = homeNotificationDialogView.findViewById(R.id.txt_notification_validity);
                        if (model.getValidity() != null && !model.getValidity().isEmpty()) {
                            // The raw validity string goes through AppUtils.formatDate and is
                            // prefixed with a fixed English label.
                            validityText.setText("Valid till : " + AppUtils.formatDate(model.getValidity()));
                            validityText.setVisibility(View.VISIBLE);
                        }

                        CheckBox checkBox = homeNotificationDialogView.findViewById(R.id.cb_notification_check);
                        // The listener receives the whole model, so it has the notification id
                        // that the preference check above compares against.
                        checkBox.setOnCheckedChangeListener(new NotificationDontShowListener(model));

                    }
                }
            }
     }
    }

    @Override
    public void onFailure(Call<NotificationSuccessModel> call2, Throwable t) {
        // The logger is a shared static tree, so the tag is set again before every log call.
        AppLogTree logger = AppLogger.tree;
        logger.setTag(HomeNotificationCallback.class.getSimpleName());
        logger.e(t, "onFailure");
    }
}
