/*
 * Opens a Flutter activity for a store product page and passes it launch data over the
 * "native_activity" method channel. In configureFlutterEngine it copies string extras from the
 * launching intent into fields. It merges them into one map with the signed-in user's stored
 * profile, the environment name, SDK identifiers and UTM values, and sends that map as
 * "storePdpDeepLinkData". It then routes calls from Dart to PdpStoreMethodHandler. FlutterActivity
 * calls configureFlutterEngine from inside super.onCreate, so all of this runs before onCreate
 * assigns libraryRepo.
 */
package com.caldanix.android.flutter

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import app.core.getEnvName
import app.flutter.bridge.PdpStoreMethodHandler
import com.caldanix.android.app.AppController
import com.solsavik.sdk.SolsavikSDK
import com.solsavik.sdk.SolsavikSDKInstance
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.GeneratedPluginRegistrant
import io.flutter.plugin.common.MethodChannel
import app.di.AppModule
import app.di.BaseApplication
import app.di.PrefManager

class PdpStoreActivity: FlutterActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }
    /**
     * Kept so that a later configureFlutterEngine can detach the handler from the previous channel
     * before making a new one.
     */
    private var channel : MethodChannel?=null

    /** The library store the purchased-courses call saves into (PurchasedCourseSaver). */
    var libraryRepo: Any? = null

    /**
     * With this true, FlutterActivity takes the initial route from the path of the launching
     * intent's data when the intent has data.
     */
    override fun shouldHandleDeeplinking(): Boolean {
        return true
    }

    /**
     * Each field keeps "" unless the intent carries a non-null extra of the same name, so every
     * one of these values is sent as a non-null string.
     */
    private var courseId: String? = ""
    private var courseSlug: String? = ""
    private var categoryValue: String? = ""
    private var screenSource:String?= ""
    private var storeCallbackSubmitted: String? = ""
    private var isFromStoreCourseListing: String? = ""
    private var isFromMyLibrary: String? = ""
    private var offlineCenterId: String? = ""
    private var languageId: String? = ""
    private var from: String? = ""
    private var fromDeepLink: String? = ""
    /**
     * Defaults to 1, both here and when the intent lacks the "action" extra; in that case it is
     * sent as the string "1".
     */
    private var action: Int = 1
    /**
     * Bound to the main thread's looper, so work posted to it runs on the UI thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned after super.onCreate, by which point configureFlutterEngine has already
        // attached the method handler.
        libraryRepo = ((application as BaseApplication).generatedComponent() as AppModule).createLibraryRepository()

        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
    override fun onSaveInstanceState(outState: Bundle) {
        // The key is the literal text "Constants.IS_RECREATED"; a recreated instance finds true
        // under it in its saved bundle.
        outState.putBoolean("Constants.IS_RECREATED", true)
        super.onSaveInstanceState(outState)
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)


        GeneratedPluginRegistrant.registerWith(flutterEngine)
        // Clears the old channel's handler first, so that handler no longer receives calls once a
        // new channel takes the same name.
        channel?.setMethodCallHandler(null)
        channel = null
        channel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "native_activity")


        // A missing extra leaves its field unchanged. For example, with no "from" extra, from
        // stays "" and the map gets from = "".
        intent.getStringExtra("courseSlug")?.let { courseSlug = it }
        intent.getStringExtra("categoryValue")?.let { categoryValue = it }
        intent.getStringExtra("courseId")?.let { courseId = it }
        intent.getStringExtra("screenSource")?.let { screenSource = it }
        intent.getStringExtra("storeCallbackSubmitted")?.let { storeCallbackSubmitted = it }
        intent.getStringExtra("isFromStoreCourseListing")?.let { isFromStoreCourseListing = it }
        intent.getStringExtra("isFromMyLibrary")?.let { isFromMyLibrary = it }
        intent.getStringExtra("offlineCenterId")?.let { offlineCenterId = it }
        intent.getStringExtra("languageId")?.let { languageId = it }
        intent.getStringExtra("from")?.let { from = it }
        intent.getStringExtra("fromDeepLink")?.let { fromDeepLink = it }
        action = intent.getIntExtra("action",1)

        val args = hashMapOf<String, Any>().apply {
            val  sharePrefs: PrefManager = AppController.getInstance().preferences
            put("userId", sharePrefs.userId.toString())
            // user_type is read straight from the shared preferences with 0 as the default, so an
            // unset type is sent as "0".
            put("userType", sharePrefs.sharedPreferences.getInt("user_type", 0).toString())
            put("firstName", sharePrefs.userFirstName ?: "")
            put("mobileNumber", sharePrefs.userMobile ?: "")
            put("email", sharePrefs.userEmail ?: "")
            put("apiToken", sharePrefs.apiToken ?: "")
            put("profileImageUrl", sharePrefs.profilePicUrl ?: "")
            put("core_environment", getEnvName())

            put("courseId", courseId.toString())
            put("screenSource", screenSource.toString())
            put("storeCallbackSubmitted", storeCallbackSubmitted.toString())
            put("isFromStoreCourseListing", isFromStoreCourseListing.toString())
            put("isFromMyLibrary", isFromMyLibrary.toString())
            put("offlineCenterId", offlineCenterId.toString())
            put("languageId", languageId.toString())
            put("from", from.toString())
            put("courseSlug", courseSlug.toString())
            put("categoryValue", categoryValue.toString())
            put("fromDeepLink", fromDeepLink.toString())
            put("action", action.toString())
            try {
                // If the SDK throws here, the map simply has no solsavikId key.
                val solsavikId = SolsavikSDK.getSolsavikId()
                put("solsavikId", solsavikId)
            }catch (e: Exception){

            }
            // Reads the SDK's non-public instance field by reflection to get its gaid; a null gaid
            // is sent as an empty string.
            val solsavikSDKInstance = SolsavikSDK::class.java.getDeclaredField("instance")
            solsavikSDKInstance.setAccessible(true)
            val solsavikSDKInstanceValue = solsavikSDKInstance.get(SolsavikSDK) as SolsavikSDKInstance
            val solsavikAdId = solsavikSDKInstanceValue.gaid
            put("solsavikAppAdId", solsavikAdId ?: "")
            val utmModel = AppController.utmModel
            put("utm_source",utmModel.utM_SOURCE)
            put("utm_campaign",utmModel.utM_Campaign)
            put("utm_content",utmModel.utM_CONTENT)
            put("utm_medium",utmModel.utM_MEDIUM)
            put("utm_term",utmModel.utM_TERM)
            put("gclid",utmModel.utM_GCLID)
            put("trackeir_id",utmModel.utM_BRANCH_ID)
            put("trackeir_referrer",utmModel.utM_BRANCH_REFERRER)

        }



        // Invoke flutter method and handle the results
        channel!!.invokeMethod("storePdpDeepLinkData", args, null)
        // The payload above goes out with no result callback. From here on, calls that Dart makes
        // on this channel go to this handler, which is given this activity.
        channel?.setMethodCallHandler(
            PdpStoreMethodHandler(
                this
            )
        )
    }
}
