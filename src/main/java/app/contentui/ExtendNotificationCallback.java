/*
 * Shows a promotional dialog for a course when the extend-notification request succeeds, and
 * counts each showing in the extend_courses map that ExtendCountStore writes. The count read from
 * that map decides whether the dialog appears (below 100) and whether the don't-show box is
 * offered. Checking or unchecking the box adds or removes 100 through ExtendPointsToggleListener,
 * and Continue opens the package screen through PackageLaunchClickListener. Network failures and
 * unsuccessful responses show nothing.
 */
package app.contentui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import logging.AppLogTree;
import logging.AppLogger;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.caldanix.android.R;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.ExtendNotificationResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Objects;

public final class ExtendNotificationCallback implements Callback<ExtendNotificationResponse> {
    /**
     * Key for the stored count and the course handed to both listeners.
     */
    public final int courseId;
    public final Activity activity;
    /**
     * Passed on as the batch id when Continue launches the package screen.
     */
    public final int packageId;
    /**
     * A value of 3 hides the don't-show box; the value also picks the package mode that
     * PackageLaunchClickListener opens.
     */
    public final int mode;

    public ExtendNotificationCallback(int courseId, int packageId, int mode, Activity activity) {
        this.courseId = courseId;
        this.activity = activity;
        this.packageId = packageId;
        this.mode = mode;
    }

    @Override
    public void onFailure(Call<ExtendNotificationResponse> call, Throwable t) {
    }

    @Override
    public void onResponse(Call<ExtendNotificationResponse> call, Response<ExtendNotificationResponse> response) {
        if(response.raw().isSuccessful()){
            ExtendNotificationResponse extendResponse = response.body();
            // requireNonNull throws on an empty body. The dialog needs both a success flag of 1
            // and a non-null data object with status 1.
            if(Objects.requireNonNull(extendResponse).getSuccess() == 1){
                ExtendNotificationResponse.Data data = extendResponse.getData();
                if(data != null && data.getStatus() == 1){
                    final Gson gson = new Gson();
                    final Type type = new TypeToken<HashMap<Integer, Integer>>() {
                    }.getType();
                    // Same preference key and JSON map form that ExtendCountStore writes; a course
                    // with no entry counts as 0.
                    final String extendCourses = AppController.getInstance().getPreferences().sharedPreferences.getString("extend_courses",null);
                    AppLogTree tree = AppLogger.tree;
                    tree.tag("ExtendDialog");
                    tree.log("ExtentList from pref : %s", extendCourses);
                    HashMap<Integer, Integer> extendCountList;
                    if (extendCourses != null) {
                        extendCountList = gson.fromJson(extendCourses, type);
                    }else {
                        extendCountList = new HashMap<>();
                    }
                    tree.tag("ExtendDialog");
                    tree.log("ExtentList to Map : %s", extendCountList);
                    Integer extendCount;
                    if(extendCountList.containsKey(courseId)){
                        extendCount = extendCountList.get(courseId);
                    }else {
                        extendCount = 0;
                    }

                    // A checked don't-show box adds 100, so any count of 100 or more stops later
                    // dialogs for this course. The dialog is also skipped while the activity is
                    // finishing.
                    if(!activity.isFinishing() && extendCount < 100) {
                        View dialogView = LayoutInflater.from(activity).inflate(R.layout.custom_notification_dialog, null, false);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setView(dialogView);
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        dialogView.findViewById(R.id.txt_notification_desc).setVisibility(View.GONE);
                        dialogView.findViewById(R.id.txt_notification_validity).setVisibility(View.GONE);
                        dialogView.findViewById(R.id.img_close).setOnClickListener(v -> dialog.dismiss());
                        TextView title = dialogView.findViewById(R.id.txt_notification_title);
                        ImageView image = dialogView.findViewById(R.id.img_notification_view);
                        CheckBox dontShowBox = dialogView.findViewById(R.id.cb_notification_check);
                        Button continueButton = dialogView.findViewById(R.id.bt_notification_continue);
                        title.setText(data.getTitle());
                        Glide.with(activity).load(data.getUrl()).placeholder(R.drawable.smart_placeholder).into(image);
                        // The count is the value before this showing is added, so the box first
                        // appears on the fifth showing: counts 0 to 3 hide it and 4 shows it.
                        dontShowBox.setVisibility(mode != 3 && extendCount > 3 ? View.VISIBLE : View.GONE);
                        dontShowBox.setOnCheckedChangeListener(new ExtendPointsToggleListener(courseId));
                        continueButton.setVisibility(View.VISIBLE);
                        continueButton.setOnClickListener(new PackageLaunchClickListener(dialog, activity, courseId, packageId, mode));
                        // Each showing adds 1, so a later toggle of the box moves the count by 100
                        // on top of these increments.
                        ExtendCountStore.addExtendCount(courseId, 1);
                    }
                }
            }
        }
    }
}
