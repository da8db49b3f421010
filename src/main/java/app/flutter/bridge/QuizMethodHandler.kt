/*
 * Handles method calls from the Flutter quiz screen: it opens a solution video or a PDF viewer,
 * logs the user out, ignores onTrackEvent and logs any other method name.
 */
package app.flutter.bridge

import android.content.Intent
import android.util.Log
import app.utils.AppUtils
import com.caldanix.android.activities.main.FullScreenExoActivity
import com.caldanix.android.app.AppController
import com.caldanix.android.flutter.QuizFlutterActivity
import com.caldanix.android.testseries.models.TestSolutionDetails
import com.caldanix.android.utils.PdfViewerNativeActivity
import io.flutter.plugin.common.MethodCall as FlutterMethodCall
import io.flutter.plugin.common.MethodChannel

class QuizMethodHandler(private val activity: QuizFlutterActivity) :
    MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: FlutterMethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "openSolutionVideo" -> {
                call.arguments.let {
                    // Every value is cast with as. A missing key, or a value of another type such
                    // as a numeric courseId or a string drm, throws before the player starts.
                    it as Map<String, Any>
                    activity.startActivity(
                        FullScreenExoActivity.createIntent(
                            activity,
                            TestSolutionDetails(
                                it["videoUrl"] as String,
                                it["videoProvider"] as String, "", it["drm"] as Boolean,
                                it["videoUuid"] as String
                            ),
                            true,
                            it["quizTitle"] as String,
                            it["courseId"] as String
                        )
                    )
                }
            }

            "openPdf" -> {
                call.arguments.let {
                    it as Map<String, String>
                    val intent = Intent(activity, PdfViewerNativeActivity::class.java)
                    // A missing pdfUrl or pdfTitle key is put into the intent as a null extra.
                    intent.putExtra("pdfUrl", it["pdfUrl"])
                    intent.putExtra("pdfTitle", it["pdfTitle"])
                    activity.startActivity(intent)
                }
            }

            "onTrackEvent" -> {
            }

            "logout" -> {
                // The session is cleared before logout gets the application context.
                AppController.getInstance().preferences.clearSession()
                AppUtils.logout(activity.applicationContext)
            }
            else -> {
                // An unknown method is only logged under the freeQuiz tag, and nothing else
                // happens.
                Log.d("freeQuiz", "${call.method} not found")
            }
        }
    }
}
