/*
 * Checks a list of package names against the apps installed on the device through the context's
 * PackageManager. It logs each name it finds and reports whether any was found.
 */
package root;

import android.content.Context;
import android.content.pm.PackageManager;

import logging.AppLogger;

import java.util.ArrayList;
import java.util.Iterator;

public final class RootAppDetector {
    public final Context context;

    public RootAppDetector(Context context) {
        this.context = context;
    }

    /**
     * Walks the whole list instead of stopping at the first hit, so every installed name gets
     * logged. Returns false for an empty list.
     */
    public final boolean hasRootManagementApp(ArrayList<String> packageNames) {
        boolean detected = false;
        PackageManager packageManager = this.context.getPackageManager();
        Iterator<String> it = packageNames.iterator();
        while (it.hasNext()) {
            String packageName = it.next();
            try {
                // If the package is not installed, this throws NameNotFoundException, so the log
                // line and the flag below are skipped for that name.
                packageManager.getPackageInfo(packageName, 0);
                AppLogger.INSTANCE.log(packageName + " ROOT management app detected!");
                detected = true;
            } catch (PackageManager.NameNotFoundException ignored) {
                // package is not installed
            }
        }
        return detected;
    }
}
