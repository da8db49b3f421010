/*
 * Reports failures of library features: each stack frame of a thrown error is matched against
 * per-feature class-name prefixes, every matched feature gets a preference entry written, and the
 * matched names go into a JSON report object. Also holds a key-action classifier and a Compose
 * helper that remembers a callback wrapper.
 */
package app.analytics3

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.google.gson.internal.h_2
import app.util3.p0_2
import app.util3.v_2
import org.json.JSONArray
import app.dialog.q_2
import we.b_2
import y0.n_2
import y0.u0_2
import y0.v0_2

object AppEventsUtils {
	@JvmField
	var enabled = false

	/**
	 * Does nothing unless enabled is true and error is non-null; the set deduplicates, so a
	 * feature hit by many frames is reported once.
	 */
	@JvmStatic
	fun reportFeatureUsage(error: Throwable?) {
		if (!enabled)
			return

		if (error == null)
			return

		val used: MutableSet<String> = HashSet()

		for (element in error.stackTrace) {
			val className = element.className

			// Package prefixes of each SDK feature, filled on first use
			val prefixes = synchronized(q_2.a) {
				// The prefix map is filled only while empty and under the lock, so concurrent
				// callers fill it once and then share its entries.
				val map = q_2.b
				if (map.isEmpty()) {
					map[q_2.b_2.AAM] = arrayOf("com.facebook.appevents.aam.")
					map[q_2.b_2.CodelessEvents] = arrayOf("com.facebook.appevents.codeless.")
					map[q_2.b_2.CloudBridge] = arrayOf("com.facebook.appevents.cloudbridge.")
					map[q_2.b_2.ErrorReport] = arrayOf("com.facebook.internal.instrument.errorreport.")
					map[q_2.b_2.AnrReport] = arrayOf("com.facebook.internal.instrument.anrreport.")
					map[q_2.b_2.PrivacyProtection] = arrayOf("com.facebook.appevents.ml.")
					map[q_2.b_2.SuggestedEvents] = arrayOf("com.facebook.appevents.suggestedevents.")
					map[q_2.b_2.RestrictiveDataFiltering] =
						arrayOf("com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager")
					map[q_2.b_2.IntelligentIntegrity] =
						arrayOf("com.facebook.appevents.integrity.IntegrityManager")
					map[q_2.b_2.EventDeactivation] = arrayOf("com.facebook.appevents.eventdeactivation.")
					map[q_2.b_2.OnDeviceEventProcessing] =
						arrayOf("com.facebook.appevents.ondeviceprocessing.")
					map[q_2.b_2.IapLogging] = arrayOf("com.facebook.appevents.iap.")
					map[q_2.b_2.Monitoring] = arrayOf("com.facebook.internal.logging.monitor")
				}
				map
			}

			var feature = q_2.b_2.Unknown
			// Takes the first entry, in the map's iteration order, with a prefix the class name
			// starts with; a frame matching none stays Unknown and is skipped.
			search@ for ((key, value) in prefixes) {
				for (prefix in value) {
					if (className.startsWith(prefix)) {
						feature = key
						break@search
					}
				}
			}

			if (feature != q_2.b_2.Unknown) {
				// Turns the failing feature off
				val editor = v_2.a()
					.getSharedPreferences("com.facebook.internal.FEATURE_MANAGER", 0).edit()
				editor.putString("FBSDKFeature" + feature, "15.0.2").apply()
				used += feature.toString()
			}
		}

		if (!p0_2.b())
			return

		if (used.isEmpty())
			return

		val features2 = JSONArray(used)

		// Seconds since the epoch, so a timestamp of 1234 gives the file name
		// analysis_log_1234.json.
		val timestamp = System.currentTimeMillis() / 1000
		val fileName = StringBuffer("analysis_log_").append(timestamp.toString()).append(".json").toString()

		val data = b_2().apply {
			this.b = b_2.b_3.Analysis
			this.g = timestamp
			this.c = features2
			this.a = fileName
		}

		data.b()
	}

	// 2 for key down, 1 for key up, 0 for any other action
	@JvmStatic
	fun KeyEvent.kind(): Int {
		return when (this.action) {
			KeyEvent.ACTION_DOWN -> 2
			KeyEvent.ACTION_UP -> 1
			else -> 0
		}
	}

	@Composable
	@JvmStatic
	fun rememberCallback(compute: (Any?) -> Any?): u0_2 {
		val computeState = h_2.n(compute)

		// remember runs its block only on the first composition, so recompositions return the same
		// object.
		return remember {
			n_2(v0_2(computeState))
		}
	}
}
