/*
 * Measures network use since recorded baselines: updateUsage subtracts the base values from the
 * TrafficStats counters and stores megabytes for mobile traffic and for this app's other traffic,
 * and getUsage adds the minutes since startTimeMillis. The baselines and the start time are plain
 * static fields that must be set before getUsage returns anything but null.
 */
package app.chat.ui;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;

import kotlin.Triple;

public final class TrafficMonitor {

    static {
        new Handler(Looper.getMainLooper());
    }

    public static final int uid = android.os.Process.myUid();
    public static long uidUsage = 0;
    public static long mobileUsage = 0;
    public static long uidRxBase = 0;
    public static long uidTxBase = 0;
    public static long mobileRxBase = 0;
    public static long mobileTxBase = 0;
    public static long startTimeMillis = 0;

    // Returns (mobile MB, non-mobile app MB, elapsed minutes), or null while the baselines are unset.
    public static Triple getUsage() {
        // Requires a start time, plus at least one app baseline whose low 32 bits are not -1, the
        // value TrafficStats returns when counting is unsupported.
        if (startTimeMillis != 0 && (((int) uidRxBase) != -1 || ((int) uidTxBase) != -1)) {
            updateUsage();
            return new Triple(Long.valueOf(mobileUsage), Long.valueOf(uidUsage), Long.valueOf((System.currentTimeMillis() - startTimeMillis) / 60000));
        }
        return null;
    }

    public static void updateUsage() {
        long mobileRxBytes = TrafficStats.getMobileRxBytes() - mobileRxBase;
        long mobileBytes = TrafficStats.getMobileTxBytes() - mobileTxBase + mobileRxBytes;
        int appUid = uid;
        long uidRxBytes = TrafficStats.getUidRxBytes(appUid) - uidRxBase;
        // App bytes minus mobile bytes; e.g. 5,242,880 app bytes and 3,145,728 mobile bytes leave
        // 2,097,152, which divides down to 2 MB. Integer division drops any partial megabyte.
        long uidOtherBytes = TrafficStats.getUidTxBytes(appUid) - uidTxBase + uidRxBytes - mobileBytes;
        uidUsage = uidOtherBytes / 1048576;
        mobileUsage = mobileBytes / 1048576;
    }
}
