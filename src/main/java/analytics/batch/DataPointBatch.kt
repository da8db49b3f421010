package analytics.batch

import com.google.android.gms.internal.ads.gw_2
import com.google.android.gms.internal.ads.i3_2
import com.google.android.gms.internal.ads.jy0
import com.google.android.gms.internal.ads.mg2
import com.google.android.gms.internal.ads.ng2
import com.google.android.gms.internal.ads.yd2
import telemetry.BatchMeta

internal class DataPointBatch : jy0 {

    // The sorted data points, or the data points of a batch.
    val dataPoints: Any?

    // The end times of the sorted data points, or the metadata of a batch.
    val batchMeta: Any?

    // The start times of the sorted data points, or the SDK identifiers of a batch.
    val sdkIdentifiers: Any?

    constructor(
        dataPoints: mg2?,
        batchMeta: i3_2?,
        sdkIdentifiers: yd2?
    ) {
        this.dataPoints = dataPoints
        this.batchMeta = batchMeta
        this.sdkIdentifiers = sdkIdentifiers
    }

    /**
     * Builds the three parallel lists insertSorted() works on: sdkIdentifiers holds start times
     * and batchMeta holds end times.
     */
    constructor() {
        dataPoints = ArrayList<String>()
        batchMeta = ArrayList<Double>()
        sdkIdentifiers = ArrayList<Double>()
    }

    constructor(
        dataPoints: List<*>,
        batchMeta: BatchMeta,
        sdkIdentifiers: gw_2
    ) {
        this.dataPoints = dataPoints
        this.batchMeta = batchMeta
        this.sdkIdentifiers = sdkIdentifiers
    }

    // Inserts the data point so that the lists stay sorted by start time, then by end time.
    @Suppress("UNCHECKED_CAST")
    fun insertSorted(
        dataPointList: String,
        startTime: Double,
        endTime: Double
    ) {
        // These casts fail unless the fields hold mutable lists, as the no-argument constructor
        // creates.
        val dataPoints = this.dataPoints as MutableList<String>
        val startTimes = this.sdkIdentifiers as MutableList<Double>
        val endTimes = this.batchMeta as MutableList<Double>
        var index = 0
        // Finds the first element that sorts after the new point. Equal keys stay before it, so
        // ties keep insertion order. With starts [1,2,2] and ends [5,3,7], inserting (2,4) lands
        // at index 2.
        for (i in 0 until dataPoints.size) {
            val start = startTimes[i]
            val end = endTimes[i]

            if (startTime < start || (start == startTime && endTime < end)) {
                break
            }
            index++
        }

        // All three lists get the same index so they stay aligned.
        dataPoints.add(index, dataPointList)
        startTimes.add(index, startTime)
        endTimes.add(index, endTime)
    }

    override fun a_6(batchWriter: Any?) {
        (batchWriter as ng2).n(batchMeta as i3_2)
    }
}
