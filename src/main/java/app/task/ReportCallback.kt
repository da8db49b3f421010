/*
 * Handles the response to an upload of analysis reports. When the request had no error and the
 * JSON body has "success" set to true, it passes the id of each report held since construction to
 * androidx.collection.c_2.i. The whole handler is skipped while CrashShieldHandler flags
 * ReportTracker.
 */
package app.task

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import app.reports.AnalysisReport
import app.util3.HttpClient.ResponseCallback
import app.util3.HttpResponse
import org.json.JSONException

class ReportCallback(validReports: MutableList<AnalysisReport?>?) : ResponseCallback {
    val validReports: List<AnalysisReport?>?

    init {
        this.validReports = validReports
    }

    override fun onResponse(response: HttpResponse) {
        val reports = this.validReports
        if (!CrashShieldHandler.isObjectCrashing(ReportTracker::class.java)
        ) {
            try {
                if (response.error == null) {
                    val json = response.json
                    // A missing "success" key makes getBoolean throw JSONException, which is
                    // dropped below. A null list or a null report throws NullPointerException,
                    // which goes to CrashShieldHandler.
                    if (json != null && json.getBoolean("success")) {
                        for (report in reports!!) {
                            androidx.collection.c_2.i(report!!.id)
                        }
                    }
                }
            } catch (throwable: JSONException) {
            } catch (throwable: Throwable) {
                CrashShieldHandler.handleThrowable(throwable, ReportTracker::class.java)
            }
        }
    }
}
