/*
 * Callable that asks the a service of a FirebaseAnalytics instance for a Long: it wraps a new zzdk
 * in a w2_2 task, hands the task to f, then reads D0(120000L) from that zzdk and converts it with
 * zzdk.zza and Long.class.
 */
package analytics;

import com.google.android.gms.internal.measurement.w2_2;
import com.google.android.gms.internal.measurement.x1_2;
import com.google.android.gms.internal.measurement.zzdk;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

/**
 * Task that returns a Long value.
 */
public final class GetLongTask implements Callable<Long> {

    public final FirebaseAnalytics analytics;

    public GetLongTask(FirebaseAnalytics firebaseAnalytics) {
        this.analytics = firebaseAnalytics;
    }

    @Override
    public Long call() throws Exception {
        x1_2 service = analytics.a;

        zzdk future = new zzdk();
        service.f(new w2_2(service, future));

        return (Long) zzdk.zza(future.D0(120000L), Long.class);
    }
}
