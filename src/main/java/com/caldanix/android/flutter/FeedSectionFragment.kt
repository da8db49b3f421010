/*
 * Hosts a Flutter screen inside a native fragment by sharing one engine kept in the engine cache
 * under "/feedApp". onCreate first gets or creates that engine and hands it to the hosting
 * MainActivity. It then adds a child FlutterFragment that attaches to the cached engine by the
 * same id, so the engine must be in the cache before that fragment is built. On each resume the
 * activity is asked to send user info to Flutter, and activity results are passed on to the child
 * fragment.
 */
package com.caldanix.android.flutter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import com.caldanix.android.R
import com.caldanix.android.activities.main.MainActivity
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngine
import app.flutter.bridge.HiltFragmentBase
import app.databinding2.LoadingScreenBinding

class FeedSectionFragment : HiltFragmentBase() {

    val viewModel: FeedFlutterViewModel by viewModels()

    var binding: LoadingScreenBinding? = null
    var flutterFragment: FlutterFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        arguments?.let { bundle ->
            val feedType    = bundle.getString("feedType", "")
            val feedId      = bundle.getString("feedId", "")
        }
        try {
            val activity = this.activity as? MainActivity
            if (activity != null) {
                // A cached engine is reused as it is, with only its initial route set again. A new
                // engine gets its route before the default Dart entrypoint starts, and is then
                // cached under the id that the child fragment looks up below.
                val flutterEngine: FlutterEngine?
                if (FlutterEngineCache.getInstance().contains("/feedApp")) {
                    flutterEngine = FlutterEngineCache.getInstance().get("/feedApp")
                    if (flutterEngine != null) {
                        flutterEngine.navigationChannel.setInitialRoute("/feedApp")
                    }
                }
                else {
                    flutterEngine = FlutterEngine(activity, null, true)
                    flutterEngine.navigationChannel.setInitialRoute("/feedApp")
                    flutterEngine.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault(), null)
                    FlutterEngineCache.getInstance().put("/feedApp", flutterEngine)
                }
                activity.setupFlutterEngine(flutterEngine!!)
            }
        }
        catch (e: Exception) {
            // Any failure in engine setup is only printed, so onCreate still runs super.onCreate
            // and the fragment attach below; when the host is not a MainActivity, no engine is set
            // up here at all.
            e.printStackTrace()
        }
        super.onCreate(savedInstanceState)

        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Start FlutterFragment once
        flutterFragment = childFragmentManager.findFragmentById(R.id.feedSectionFr) as? FlutterFragment
        // On recreation the child fragment manager restores the earlier FlutterFragment into the
        // same container, so a new one is built and added only when none is found.
        if (flutterFragment == null) {

            val builder = FlutterFragment.withCachedEngine("/feedApp")
            // Texture rendering, the engine attached to the host activity for plugins, and back
            // presses left for Flutter to handle.
            builder.renderMode(RenderMode.texture)
            builder.shouldAttachEngineToActivity(true)
            builder.shouldAutomaticallyHandleOnBackPressed(true)
            flutterFragment = builder.build()

            val beginTransaction = childFragmentManager.beginTransaction()
            beginTransaction.add(R.id.feedSectionFr, flutterFragment!!)
            // Does not throw if the state was already saved, but the add is then lost if that
            // saved state is later restored.
            beginTransaction.commitAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoadingScreenBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        val mainActivity = activity as? MainActivity
        // Runs on every resume, not only the first, and does nothing when the host is not a
        // MainActivity.
        mainActivity?.sendUserInfoToFlutter()
    }

    override fun onActivityResult(requestCode: Int,
                                  resultCode: Int,
                                  data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results on so plugins on the attached engine receive them; while flutterFragment
        // is null they are dropped.
        flutterFragment?.onActivityResult(requestCode, resultCode, data)
    }
}
