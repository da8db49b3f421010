/*
 * Callable that asks the a service of a FirebaseAnalytics instance for a String: it builds an x2_2
 * task around a fresh zzdk, passes it to f, and returns M0(120000L) of that same zzdk, the read
 * AnalyticsBridge uses with smaller arguments.
 */
package analytics;

import com.google.android.gms.internal.measurement.x1_2;
import com.google.android.gms.internal.measurement.x2_2;
import com.google.android.gms.internal.measurement.zzdk;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

/**
 * Task that returns a String value.
 */
public final class GetStringTask implements Callable<String> {

    public final FirebaseAnalytics analytics;

    public GetStringTask(FirebaseAnalytics firebaseAnalytics) {
        this.analytics = firebaseAnalytics;
    }

    @Override
    public String call() throws Exception {
        x1_2 service = analytics.a;

        zzdk future = new zzdk();
        service.f(new x2_2(service, future));

        return future.M0(120000L);
    }
}
