/*
 * Hosts a Flutter screen inside a native fragment, choosing its starting route from the section
 * type in the arguments and from whether a goal or exam category is saved. onCreate gathers user,
 * version, environment, advertising and UTM values into a string map and appends it as JSON to
 * that route. It then reuses a FlutterEngine cached under the route name or starts and caches a
 * new one, and hands the engine to MainActivity. Next it adds a FlutterFragment backed by that
 * cached engine into feedSectionFr unless one is already there. onResume sends user info through
 * the activity again, and activity results are passed on to the Flutter fragment.
 */
package app.flutter.bridge

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.chat.ui.JsonConfig
import app.core.getApiKey
import app.core.getCurrentEnv
import app.databinding2.LoadingBaseBinding
import com.caldanix.android.R
import com.caldanix.android.activities.main.MainActivity
import com.caldanix.android.app.AppController
import com.solsavik.sdk.SolsavikSDK
import com.solsavik.sdk.SolsavikSDKInstance
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import kotlin.reflect.typeOf
import kotlinx.serialization.serializer

class FlutterSectionFragment : HiltFragmentBaseCopy() {

    companion object {
        /**
         * A missing argument leaves sectionType empty, which routes to "/home" once a goal or
         * category is saved.
         */
        private const val ARG_TYPE = "type"

        /**
         * Returns the Flutter route to open for the given section type, or goal
         * selection when neither a goal nor an exam category has been chosen.
         */
        fun resolveInitialRoute(sectionType: String): String {
            // Null and empty ids both count as not chosen. Either a goal or a category is enough,
            // e.g. goalId "" with examCategoryId "12" and "CaldaNix" gives "/homeStudyMaterial".
            val hasGoal = !AppController.getInstance().preferences.userModel.goalId.isNullOrEmpty()
            val hasCategory = !AppController.getInstance().preferences.userModel.examCategoryId.isNullOrEmpty()
            return if (hasGoal || hasCategory) {
                // Goal or category chosen — go directly to the section page
                when (sectionType) {
                    "CaldaNix" -> "/homeStudyMaterial"
                    "Offline Courses" -> "/offlineStore"
                    else -> "/home"
                }
            } else {
                // Nothing chosen yet — go to goal selection
                "/goalSelection"
            }
        }
    }

    /**
     * Found or created at the end of onCreate; it stays null when no engine is cached for the
     * route, and activity results are then not passed on.
     */
    var flutterFragment: FlutterFragment? = null
    /**
     * Set in onCreateView; clearBinding uses it to hide the loading view.
     */
    var binding: LoadingBaseBinding? = null
    var sectionType: String = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        flutterFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // sectionType is read before the engine work so that resolveInitialRoute sees it.
        arguments?.let {
            sectionType = it.getString(ARG_TYPE, "")
        }
        // Any failure here (reflection, package lookup, casts) is printed and swallowed. onCreate
        // continues, and the Flutter fragment is attached only when its cached engine exists.
        try {
            val pInfo = requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0)
            // A null versionName becomes the text "null" through toString.
            val version = pInfo.versionName.toString()
            val preferences = AppController.getInstance().preferences
            val utmValuesObj = AppController.utmModel
            val values = utmValuesObj
            val envId = getCurrentEnv()
            // Only 2, 3 and 4 map to non-production names; every other id is "Production".
            val env = when (envId) {
                2, 4 -> "Dev"
                3 -> "Staging"
                else -> "Production"
            }
            // The advertising id is only reachable through the SDK's private instance
            val solsavikIdField = SolsavikSDK::class.java.getDeclaredField("instance")
            solsavikIdField.isAccessible = true
            // A missing field or a value of another type throws, which skips the rest of the try,
            // so no engine is set up in this call.
            val sdkInstance = solsavikIdField.get(SolsavikSDK)
            val solsavikId = (sdkInstance as SolsavikSDKInstance).gaid
            // Profile fields that may be null become empty strings; app-version-code is a fixed
            // string, while version_name comes from the installed package.
            val params = mapOf(
                "subCategoryId" to (preferences.userModel.subCategoryId ?: ""),
                "categoryId" to (preferences.userModel.examCategoryId ?: ""),
                "goalId" to (preferences.userModel.goalId ?: ""),
                "subCategoryIdName" to (preferences.userModel.subCategory ?: ""),
                "categoryIdName" to (preferences.userModel.examCategory ?: ""),
                "goalIdName" to (preferences.userModel.goal ?: ""),
                "examPreferenceSelected" to preferences.userModel.examPreference.toString(),
                "Authorization" to preferences.apiToken,
                "apiToken" to preferences.apiToken,
                "app-version-code" to "179",
                "version_name" to version,
                "admin_token" to getApiKey(),
                "user_id" to preferences.userId.toString(),
                "user_name" to (preferences.userFirstName ?: ""),
                "user_image" to (preferences.profilePicUrl ?: ""),
                "core_environment" to env,
                "environment" to env,
                "solsavikId" to SolsavikSDK.getSolsavikId(),
                "solsavikAppAdId" to (solsavikId ?: ""),
                "utm_source" to values.UTM_SOURCE,
                "utm_campaign" to values.UTM_Campaign,
                "utm_content" to values.UTM_CONTENT,
                "utm_medium" to values.UTM_MEDIUM,
                "utm_term" to values.UTM_TERM,
                "gclid" to values.UTM_GCLID,
                "trackeir_id" to values.UTM_BRANCH_ID,
                "trackeir_referrer" to values.UTM_BRANCH_REFERRER
            )
            // Under any other host no engine is set up here.
            val activity = activity as? MainActivity
            if (activity != null) {
                // engineName and clearRoute are the same value: the route is the cache key, and
                // the fragment below looks the engine up under that same key.
                val engineName = resolveInitialRoute(sectionType)
                val clearRoute = resolveInitialRoute(sectionType)
                // The params map is appended to the route as a JSON query, e.g.
                // "/home?{"goalId":"5",...}".
                val injectedRoute = "$clearRoute?${JsonConfig.jsonFormat.encodeToString(JsonConfig.jsonFormat.serializersModule.serializer(typeOf<Map<String, String>>()), params)}"
                val cachedEngine = FlutterEngineCache.getInstance()
                // Reuse the engine cached under this name, otherwise start and cache a new one
                var engine: FlutterEngine? = if (cachedEngine.contains(engineName)) {
                    FlutterEngineCache.getInstance().get(engineName)?.apply { navigationChannel.setInitialRoute(injectedRoute) }
                } else {
                    // Null Dart VM arguments and automatic plugin registration; the initial route
                    // is set before the default entrypoint runs, and the engine is then cached
                    // under the route name.
                    FlutterEngine(
                        activity,
                        null,
                        true
                    ).apply {
                        navigationChannel.setInitialRoute(injectedRoute)
                        val openedBundlePath = DartExecutor.DartEntrypoint.createDefault()
                        dartExecutor.executeDartEntrypoint(openedBundlePath, null)
                        FlutterEngineCache.getInstance().put(engineName, this)
                    }
                }
                // engine!! throws only if the cache reported the key and then returned null, and
                // that also lands in the catch.
                activity.setupFlutterEngine(engine!!)
                activity.sendUserInfoToFlutter()
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
        // super.onCreate is reached whether or not the engine work failed.
        super.onCreate(savedInstanceState)
        // Adjust-resize with the keyboard shown applies to the whole host window, not only this
        // fragment.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
        // A FlutterFragment already in feedSectionFr, such as one the child fragment manager
        // restored, is reused instead of adding another.
        if (flutterFragment == null) {
            flutterFragment = childFragmentManager.findFragmentById(R.id.feedSectionFr) as? FlutterFragment
        }
        // The cache check keeps withCachedEngine from getting a key with no engine, e.g. when the
        // try above failed on a first launch.
        if (flutterFragment == null && FlutterEngineCache.getInstance().contains(resolveInitialRoute(sectionType))) {
            val initialRoute = resolveInitialRoute(sectionType)
            val builder = FlutterFragment.withCachedEngine(initialRoute)
            // Texture rendering draws Flutter into a TextureView, which layers with other views.
            builder.renderMode(RenderMode.texture)
            builder.shouldAttachEngineToActivity(true)
            builder.shouldAutomaticallyHandleOnBackPressed(true)
            val newFlutter = builder.build()
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(R.id.feedSectionFr, newFlutter)
            // commitAllowingStateLoss lets the add go through even after state was saved, though
            // the add can then be lost on restore.
            transaction.commitAllowingStateLoss()
            flutterFragment = newFlutter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = LoadingBaseBinding.inflate(inflater)
        this.binding = view
        return view.root
    }

    /**
     * User info is sent again on every resume, not only after the engine setup in onCreate.
     */
    override fun onResume() {
        super.onResume()
        val activity = activity as? com.caldanix.android.activities.main.MainActivity
        activity?.sendUserInfoToFlutter()
    }

    /**
     * Does nothing before onCreateView has set the binding.
     */
    fun clearBinding() {
        binding?.loadingView?.hide()
    }
}
