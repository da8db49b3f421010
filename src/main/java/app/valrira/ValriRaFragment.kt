/*
 * Hosts a Flutter screen inside an Android fragment and picks the Dart route from its arguments.
 * onCreate resolves that route, then reuses or starts a FlutterEngine cached under it. It hands
 * the engine to the hosting MainActivity, then builds a FlutterFragment attached to the same
 * cached engine. The view is an inflated binding whose layout holds the child fragment's
 * container, and activity results are passed on to the Flutter fragment.
 */
package app.valrira

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import com.caldanix.android.R
import com.caldanix.android.activities.main.MainActivity
import com.caldanix.android.flutter.FeedFlutterViewModel
import bindings.FragmentMeSectionBinding
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor

class ValriRaFragment : BaseSectionFragment() {
    val viewModel: FeedFlutterViewModel by viewModels()
    lateinit var binding: FragmentMeSectionBinding
    var redirectFromHome:Boolean = false
    var redirectForNcert:Boolean = false
    var flutterFragment: FlutterFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        var route = ""
        try {
            arguments?.let {
                // A missing key reads as false, so each flag stays false when its argument is
                // absent.
                redirectFromHome = it.getBoolean("isRedirectionActionFromHomeFragment")
                redirectForNcert = it.getBoolean("isRedirectionForNcert")
            }

            // With any other host activity, no engine is prepared here and route keeps its initial
            // value.
            val activity = activity as? MainActivity
            if(activity!=null){
                // Home redirection wins when both flags are set; with neither, the landing page is
                // used.
                route = if(redirectFromHome) "/free_live_classes"
                else if(redirectForNcert) "/ai_landing"
                else "/me_landing_page"

                val flutterEngine: FlutterEngine?
                if (FlutterEngineCache.getInstance().contains(route)) {
                    flutterEngine = FlutterEngineCache
                        .getInstance()
                        .get(route)
                    flutterEngine?.navigationChannel?.setInitialRoute(route)
                } else {
                    flutterEngine = FlutterEngine(activity, null, true)
                    // The initial route must be set before the entrypoint runs, or the Dart app
                    // starts on its default route.
                    flutterEngine.navigationChannel.setInitialRoute(route)

                    flutterEngine.dartExecutor.executeDartEntrypoint(
                        DartExecutor.DartEntrypoint.createDefault(),
                        null
                    )

                    // Cached under the route so withCachedEngine(route) below can find it.
                    FlutterEngineCache
                        .getInstance()
                        .put(route, flutterEngine)
                }
                activity.setupFlutterEngine(flutterEngine)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onCreate(savedInstanceState)

        // Picks up a fragment already in the container, as after recreation, so a second one is
        // not stacked on top.
        flutterFragment = childFragmentManager.findFragmentById(R.id.valriRaFr) as? FlutterFragment
        if (flutterFragment == null) {
            // Create the fragment
            flutterFragment = FlutterFragment.withCachedEngine(route)
                .renderMode(RenderMode.texture)
                .shouldAttachEngineToActivity(true)
                .build()
            // Add it only when the engine is cached
            val engine = FlutterEngineCache
                .getInstance()
                .get(route)

            // When no engine is cached under the route, the built fragment is kept in
            // flutterFragment but never added to the container.
            if (engine != null) {

                childFragmentManager.beginTransaction().apply {
                    add(R.id.valriRaFr, flutterFragment!!)
                    // Does not throw if state is already saved, but the add can then be lost.
                    commitAllowingStateLoss()
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit; QuizLaunchAction reading it before this point throws.
        binding = FragmentMeSectionBinding.inflate(inflater)
        // This is a hard cast, so a host that is not an AppCompatActivity throws
        // ClassCastException here.
        val appCompatActivity: AppCompatActivity = (activity as AppCompatActivity)
        appCompatActivity.supportActionBar?.hide()
        return binding.root
    }

    /**
     * Every resume pushes the current user info to Flutter, but only when the host is a
     * MainActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.sendUserInfoToFlutter()
    }

    override fun onActivityResult(requestCode: Int,
                                  resultCode: Int,
                                  data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded so that Flutter code which started an activity receives the
        // answer; nothing happens while flutterFragment is null.
        flutterFragment?.onActivityResult(requestCode, resultCode, data)
    }

}
