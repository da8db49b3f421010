/*
 * Gathers unrelated callbacks in one class with no fields: each override serves a different
 * interface, casts its input where needed and returns a converted value, and no override calls
 * another. Inputs of the wrong runtime type fail with ClassCastException at the cast. The only
 * shared state touched is the static EntryRegistry.instance, which createProvider fills once.
 */
package app.preset.basic

import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.JsonReader
import android.view.View
import bundleutil.BundleValues
import color.ColorModel
import com.amazonaws.ivs.broadcast.BroadcastConfiguration
import com.amazonaws.ivs.broadcast.Builder
import com.amazonaws.ivs.broadcast.Presets
import com.google.android.exoplayer2.f0_2
import com.google.android.exoplayer2.f_2
import com.caldanix.android.models.SearchCourseResponse
import components.ImagePickListener
import components.Key
import components.ProviderFactory
import content.LinkedItem
import functions.Condition
import functions.Transform
import io.JsonTransform
import layout.ViewFocusCheck
import model.Segment
import registry.Entry
import registry.EntryCollection
import registry.EntryRegistry
import report.ModuleInfo
import report.ReportCharsets
import tasks.FailureListener
import widget.ViewTracker
import java.io.IOException

class AdapterHelpers : ViewFocusCheck,
            ViewTracker.Filter, Builder, f_2.a_2, JsonTransform.ObjectParser, Transform, Condition, FailureListener,
            ColorModel.Curve, ProviderFactory {

        companion object {
            @JvmStatic
            fun concat(s1: String?, o: Segment?, s2: String, o2: Segment?): String {
                // A null segment is appended as the text null, because
                // StringBuilder.append(Object) goes through String.valueOf.
                return StringBuilder(s1).append(o).append(s2).append(o2).toString()
            }
        }

        override fun isFocused(view: View): Boolean {
            return view.hasFocus()
        }

        override fun apply(t: Any): Any {
            // Any input that is not a Throwable fails here with ClassCastException; only the
            // localized message, which may be null, reaches the response.
            val error = t as Throwable
            return SearchCourseResponse(null, error.localizedMessage)
        }

        override fun createProvider(u: ImagePickListener): Any {
            val set = u.getAll(Key.of(Entry::class.java))
            // Lazily creates the shared registry with double-checked locking.
            var registry = EntryRegistry.instance
            if (registry == null) {
                synchronized(EntryRegistry::class.java) {
                    // Re-reading inside the lock stops two threads that both saw null from each
                    // creating and publishing its own registry.
                    registry = EntryRegistry.instance
                    if (registry == null) {
                        registry = EntryRegistry()
                        EntryRegistry.instance = registry
                    }
                }
            }
            return EntryCollection(set, registry)
        }

        @Throws(IOException::class)
        override fun parseJson(reader: JsonReader): Any {
            reader.beginObject()
            // Bits 1 and 2 record that baseAddress and size were read, since their defaults of 0
            // cannot tell a missing field from a zero; unknown keys are skipped and a repeated key
            // keeps its last value.
            var flags = 0
            var baseAddress: Long = 0
            var size: Long = 0
            var name: String? = null
            var bytesBase64: String? = null
            while (reader.hasNext()) {
                val nextName = reader.nextName()
                when (nextName) {
                    "baseAddress" -> {
                        baseAddress = reader.nextLong()
                        flags = flags or 1
                    }
                    "size" -> {
                        size = reader.nextLong()
                        flags = flags or 2
                    }
                    "name" -> name = reader.nextString() ?: throw java.lang.NullPointerException("Null name")
                    "uuid" -> {
                        // The uuid text is Base64-decoded with flag value 2 and rebuilt as a
                        // string in ReportCharsets.charset; without that key it stays null and is
                        // passed on as null.
                        bytesBase64 = String(Base64.decode(reader.nextString(), 2), ReportCharsets.charset)
                    }
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            // Example: an object holding only baseAddress leaves flags at 1 and name null, so the
            // message reads Missing required properties: size name.
            if (flags == 3 && name != null) {
                return ModuleInfo(baseAddress, size, name, bytesBase64)
            } else {
                val sb = StringBuilder()
                if (flags and 1 == 0) {
                    sb.append(" baseAddress")
                }
                if (flags and 2 == 0) {
                    sb.append(" size")
                }
                if (name == null) {
                    sb.append(" name")
                }
                throw IllegalStateException("Missing required properties:" + sb)
            }
        }

        override fun onFailure(e: Exception) {
            // The failure is ignored.
        }

        override fun g(bundle: Bundle): f_2 {
            val components = f0_2.a(f0_2.d_2.H0, BundleValues.get(f0_2.b, bundle))
            val trackGroups = f0_2.a(f0_2.b_2.z, BundleValues.get(f0_2.c, bundle))
            var selectedTracks = bundle.getIntArray(f0_2.d)
            if (selectedTracks == null) {
                // Without a stored array every index is selected in order, with n taken from
                // components.d: n = 3 yields [0, 1, 2].
                val count = components.d
                selectedTracks = IntArray(count)
                for (index in 0 until count) {
                    selectedTracks[index] = index
                }
            }
            return f0_2.c_2(components, trackGroups, selectedTracks)
        }

        override fun encodeGamma(i: Double): Double {
            // The sign is stripped, the magnitude mapped, and the sign put back by copySign. At or
            // above the threshold the mapping is a shifted power curve; below it, a plain
            // division. For example, 0.001 gives about 0.0129 and -0.5 gives about -0.735.
            var component = i
            if (component < 0) {
                component = -component
            }
            val divisor: Double
            if (component >= 0.0031308049535603718) {
                component = Math.pow(component, 0.4166666666666667) - 0.05213270142180095
                divisor = 0.9478672985781991
            } else {
                divisor = 0.07739938080495357
            }
            return Math.copySign(component / divisor, i)
        }

        override fun op(o: Any): Any {
            return Presets.Configuration.c(o as BroadcastConfiguration?)
        }

        override fun test(br: Any): Boolean {
            val item = br as LinkedItem
            // Both the item's text and its target's value must be non-empty, and TextUtils.isEmpty
            // counts null as empty.
            return !TextUtils.isEmpty(item.text()) && !TextUtils.isEmpty(item.target().value())
        }
    }
