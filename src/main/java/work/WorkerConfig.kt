package work

import androidx.work.Constraints
import androidx.work.NetworkType

/** The player telemetry workers run only with a network connection. */
object WorkerConfig {
    @JvmField
    val constraints: Constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
}
