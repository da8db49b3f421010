/*
 * Static helper that sets a NetworkRequest as a JobInfo builder's required network.
 */
package app.work;

import android.app.job.JobInfo;
import android.net.NetworkRequest;

public final class JobNetworkBuilders {

    public static void applyRequiredNetwork(
            JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }
}
