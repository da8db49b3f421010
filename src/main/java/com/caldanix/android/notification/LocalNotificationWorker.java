/*
 * Runs as a WorkManager task that reminds the user about paid EMI courses close to expiry. doWork
 * reads the cached library response from the local database and parses it. It keeps the courses
 * that filterPendingEmiCourses selects, builds a days-left message for each, and posts one
 * notification per course through showNotification. The static lastNotificationTime is shared by
 * all worker instances in a process, so each reminder gets a distinct, rising id. Any exception,
 * including a missing cache row or list, ends the run as Failure.
 */
package com.caldanix.android.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.caldanix.android.R;
import com.caldanix.android.activities.main.MainActivity;
import com.caldanix.android.database.AppDatabase;
import com.caldanix.android.models.MyLibraryCourseModel;
import com.caldanix.android.models.MyLibrarySubModel;
import com.caldanix.android.models.MyLibrarySuccessModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import logging.AppLogTree;
import logging.AppLogger;

import app.utils.AppUtils;

public class LocalNotificationWorker extends Worker {

    public final Context context;

    /**
     * This is the last id handed out; it is static so that later workers in the same process
     * continue from it, and it starts at 0 again after a process restart.
     */
    private static long lastNotificationTime;

    public LocalNotificationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @NonNull
    @Override
    public final Result doWork() {
        try {
            Context context = this.context;

            // Takes the stored response of the latest account row; if nothing is stored, the
            // resulting exception is caught below and reported as Failure.
            String libraryJson = AppDatabase.Companion.getInstance(context).accountDao().getLatest().response;
            Objects.requireNonNull(libraryJson);

            List<MyLibrarySubModel> data = AppUtils.fromJson(MyLibrarySuccessModel.class, libraryJson).getmList();
            Objects.requireNonNull(data);

            ArrayList<MyLibraryCourseModel> filteredCourses = filterPendingEmiCourses(data);

            if (!filteredCourses.isEmpty()) {

                for (MyLibraryCourseModel course : filteredCourses) {

                    int daysLeft;

                    // When online, the stored days-left value is used; when offline, the count is
                    // recomputed from the validity date instead.
                    if (AppUtils.isOnline(context)) {
                        daysLeft = course.getDaysLeft();
                    } else {
                        daysLeft = AppUtils.daysUntil(course.getValidityDate());
                    }

                    // For example, 0 gives the expires-today text, while 3 gives "Course will
                    // expire in 3 days, please do payment."
                    String remainingDays = daysLeft == 0 ? "Course will expire Today, please do payment." : "Course will expire in " + daysLeft + " days, please do payment.";

                    AppLogTree logger = AppLogger.logger;
                    logger.setTag("LocalNotificationWorker");
                    logger.debug("doWork: notifying for course %s", course.getCourseTitle());
                    showNotification(remainingDays, context, course);
                }
            }

            // Success is returned even when no course matched and no notification was posted.
            return new Result.Success();

        } catch (Exception ex) {
            AppLogTree logger = AppLogger.logger;
            logger.setTag("LocalNotificationWorker");
            logger.error("doWork: exception occurred => %s", ex.getLocalizedMessage());
            return new Result.Failure();
        }
    }

    /**
     * Flattens every library section into one raw list of courses that are paid, have pay type 2
     * and have 0 to 6 days left. Selection always uses the stored days-left value, even when
     * doWork later shows a count recomputed from the validity date. A section with a null course
     * list throws, which aborts the whole scan.
     */
    public static ArrayList filterPendingEmiCourses(List<MyLibrarySubModel> myLibCourses) {

        ArrayList filteredPendingEmiCourses = new ArrayList<MyLibraryCourseModel>();

        for (MyLibrarySubModel model : myLibCourses) {
            List<MyLibraryCourseModel> courseModels = model.getmCourseList();
            Objects.requireNonNull(courseModels);
            for (MyLibraryCourseModel courseModel : courseModels) {
                // For example, 6 days left is kept, while 7 is dropped, and so is -1, a course
                // that has already expired.
                if (
                    // course not free
                        courseModel.getIsFree() == 0 &&
                                // course is EMI type
                                courseModel.getPayType() == 2 &&
                                // course is not already expired
                                courseModel.getDaysLeft() >= 0 &&
                                // course will expire within 7 days
                                courseModel.getDaysLeft() < 7) {
                    filteredPendingEmiCourses.add(courseModel);
                }
            }
        }

        AppLogTree logger = AppLogger.logger;
        logger.setTag("LocalNotificationWorker");
        logger.debug("checkCourseValidity: Pending EMI  courses are =>%s", filteredPendingEmiCourses.size());
        return filteredPendingEmiCourses;
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    public final void showNotification(String msg, Context context, MyLibraryCourseModel
            myLibraryCourseModel) {
        NotificationManagerCompat notificationPushUtil = NotificationManagerCompat.from(context);

        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel again with an existing id updates it rather than failing, so
            // running this for every reminder works. The id must match the one the builder uses
            // below, or posts on API 26+ are not shown.
            String name = getApplicationContext().getString(R.string.notification_channel_name);
            NotificationChannel channel = new NotificationChannel("CaldaNix", name, NotificationManager.IMPORTANCE_HIGH);
            notificationPushUtil.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "CaldaNix");
        // auto-cancel the notification when tapped
        builder.setAutoCancel(true);
        // The builder limits the length of title and text.
        builder.setContentTitle(myLibraryCourseModel.getCourseTitle());
        builder.setContentText(msg);

        builder.setSmallIcon(R.drawable.ic_notification);
        Resources resources = this.context.getResources();
        builder.setColor(this.context.getResources()
                .getColor(R.color.orangeColor));
        Bitmap icon = BitmapFactory.decodeResource(resources, R.drawable.study_iq_logo);
        builder.setLargeIcon(icon);

        // PRIORITY_MAX covers devices below API 26, where channel importance does not apply.
        builder.setPriority(NotificationCompat.PRIORITY_MAX);

        PendingIntent pendingIntent = null;
        // The current time in milliseconds, raised above the previous id when needed, becomes the
        // notification id and the intent's action, so each reminder gets its own entry.
        long longValue = Math.max(System.currentTimeMillis(), lastNotificationTime + 1);
        lastNotificationTime = longValue;


        // A tap target is built only when both the course id and the language id are nonzero;
        // otherwise pendingIntent stays null and the notification has no tap action.
        if (!(myLibraryCourseModel.getCourseId() == 0 || myLibraryCourseModel.getLanguageId() == 0)) {


            int courseId = myLibraryCourseModel.getCourseId();
            int languageId = myLibraryCourseModel.getLanguageId();

            Intent notificationIntent = new Intent(this.context, MainActivity.class);
            notificationIntent.putExtra("fragTag", "My Library");
            notificationIntent.putExtra("COURSE_ID", courseId);
            notificationIntent.putExtra("LANGUAGE_ID", languageId);
            notificationIntent.putExtra("ACTION", true);
            notificationIntent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
            );
            // PendingIntents are matched by action and request code but not by extras. This unique
            // action keeps each reminder's intent separate even though request code 0 is reused;
            // without it, FLAG_UPDATE_CURRENT would rewrite the course ids of earlier reminders.
            notificationIntent.setAction(Long.toString(longValue));
            // From API 31 a mutability flag is mandatory, so FLAG_MUTABLE is chosen there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent
                        .getActivity(this.context, 0, notificationIntent, PendingIntent.FLAG_MUTABLE);
            } else {
                pendingIntent = PendingIntent
                        .getActivity(this.context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

        }


        builder.setContentIntent(pendingIntent);
        // The int cast keeps only the low 32 bits, so the id may be negative.
        Notification build = builder.build();
        // With a null tag, only the int id identifies the notification, so two equal ids would
        // replace each other.
        notificationPushUtil.notify(null, (int) longValue, build);
    }
}
