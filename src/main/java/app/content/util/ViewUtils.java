package app.content.util;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.caldanix.android.app.AppController;
import com.caldanix.android.testseries.models.Language;
import com.caldanix.android.testseries.widgets.InstructionWebView;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.analytics.AnalyticsTracker;
import app.core.NetworkChecker;

/**
 * Helpers of the test-series screens: quiz state, quiz files, connectivity, JSON and small view
 * utilities.
 */
public final class ViewUtils {
    /** A quiz's state for the user, as QuizHelper.getTestStatus derives it. */
    public enum QuizState { TEST_NOT_ATTEMPTED, TEST_RESUME, TEST_FINISHED, COMING_SOON }

    public static final char[] CHARS = "0123456789abcdef".toCharArray();

    public static boolean isConnected(Context context) {
        return new NetworkChecker(context).isConnected();
    }

    public static boolean isConnected() {
        return isConnected(AppController.getInstance());
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        View target = focus != null ? focus : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    /** True while the context is an activity that is neither finishing nor destroyed. */
    public static boolean isActivityAlive(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // Nothing more can be done with a stream that fails to close.
        }
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static String getString(int resId) {
        return AppController.getInstance().getString(resId);
    }

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static String toJson(Object value) {
        return AppController.getInstance().getGson().toJson(value);
    }

    public static Object fromJson(String json, Type type) {
        return AppController.getInstance().getGson().fromJson(json, type);
    }

    /** A progress figure as shown on the analysis cards, e.g. "72.5" gives "72.5%". */
    public static String formatProgressText(String value) {
        return value + "%";
    }

    /** A date and time such as "05 Mar 2025, 06:30 PM". */
    public static String formatTime(long timeMillis) {
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(new Date(timeMillis));
    }

    /** The quiz language the user picked (StoreQuizInfoModel saves it), "ENGLISH" by default. */
    public static String getLanguageId() {
        return AppController.getInstance().getStringPref("user_preferred_lang_id", "ENGLISH");
    }

    /** The display name of the picked language, or its id when the language list lacks it. */
    public static String getCurrentLanguageName() {
        String id = getLanguageId();
        Language language = LanguageCache.getInstance().languages.get(id);
        return language != null && !TextUtils.isEmpty(language.getDisplayName()) ? language.getDisplayName() : id;
    }

    /** Folder a downloaded quiz is unpacked into: files/tests/&lt;id&gt;. */
    public static String getQuizDirectoryPath(String quizId) {
        return new File(new File(AppController.getInstance().getFilesDir(), "tests"), quizId).getPath();
    }

    public static String buildFilePath(String directory, String fileName) {
        return new File(directory, fileName).getPath();
    }

    /** A quiz link as a download URL: relative links sit under the test-series content root. */
    public static String toDownloadUrl(String contentLink) {
        if (contentLink.startsWith("http://") || contentLink.startsWith("https://")) {
            return contentLink;
        }
        return AnalyticsTracker.getContentRoot() + contentLink;
    }

    /**
     * Unpacks a downloaded quiz zip ("..._ID.zip") into the quiz folder of ID, where the quiz reads
     * it, then deletes the zip. Entries that would land outside that folder are refused.
     */
    public static void extractZip(File zip) throws IOException {
        String name = zip.getName();
        int dot = name.lastIndexOf('.');
        File target = new File(getQuizDirectoryPath(name.substring(name.lastIndexOf('_') + 1, dot > 0 ? dot : name.length())));
        String root = target.getCanonicalPath() + File.separator;
        try (ZipFile zipFile = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(target, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    throw new IOException("Zip entry outside the quiz folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (InputStream in = zipFile.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        os.write(buffer, 0, read);
                    }
                }
            }
        }
        if (!zip.delete()) {
            throw new IOException("Could not delete " + zip);
        }
    }

    /** Animates the view's height from one value to another over the given milliseconds. */
    public static void resizeView(InstructionWebView view, int fromHeight, int toHeight, int durationMs) {
        ValueAnimator animator = ValueAnimator.ofInt(fromHeight, toHeight);
        animator.setDuration(durationMs);
        animator.addUpdateListener(new HeightAnimationListener(view));
        animator.start();
    }

    /**
     * Opens the user's mail app on a report to the given address; the screenshot, when there is
     * one, goes along as a PNG attachment.
     */
    public static void sendReportEmail(Activity activity, String to, String subject, String body, Bitmap screenshot)
            throws IOException {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        if (screenshot != null) {
            File file = new File(activity.getCacheDir(), "report_screenshot.png");
            try (OutputStream os = new FileOutputStream(file)) {
                screenshot.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        activity.startActivity(Intent.createChooser(intent, subject));
    }
}
