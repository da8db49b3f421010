/*
 * A comparator whose ordering depends on the constructor's type. Type 0 orders AnalysisReport
 * objects with the newest timestamp first. Any other type orders ItemEntry objects by descending
 * priority.
 */
package app.task

import app.attributes.AttributeType
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import app.reports.AnalysisReport
import java.util.Comparator

class ValueComparator : Comparator<Any?> {
    val type: Int

    constructor(type: Int) {
        this.type = type
    }

    override fun compare(leftObj: Any?, rightObj: Any?): Int {
        when (type) {
            0 -> if (!CrashShieldHandler.isObjectCrashing(ReportTracker::class.java)
            ) {
                return scanReports(leftObj as AnalysisReport?, rightObj as AnalysisReport?)
            }

            else -> return compare(leftObj as AttributeType.ItemEntry, rightObj as AttributeType.ItemEntry)
        }
        // Reached only for type 0 while ReportTracker is flagged, so every pair then compares as
        // equal.
        return 0
    }

    fun compare(leftEntry: AttributeType.ItemEntry?, rightEntry: AttributeType.ItemEntry?): Int {
        // The arguments are swapped to give a descending order: priorities 5 and 2 return a
        // positive value from compareTo(2, 5)… rather, 2.compareTo(5) is negative, so 5 sorts
        // before 2.
        return rightEntry!!.priority.compareTo(leftEntry!!.priority)
    }

    fun scanReports(leftReport: AnalysisReport?, rightReport: AnalysisReport?): Int {
        try {
            // A null left timestamp returns -1 at once and puts that report first. Otherwise a
            // null right timestamp returns 1.
            val leftTime = leftReport!!.timestamp ?: return -1
            val rightTime = rightReport!!.timestamp ?: return 1
            return rightTime.compareTo(leftTime)
        } catch (ex: Throwable) {
            CrashShieldHandler.handleThrowable(ex, ReportTracker::class.java)
        }
        return 0
    }
}
