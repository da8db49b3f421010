/*
 * Holds two untyped slots that callers read in different ways. Activity lookup treats them as a
 * support or platform fragment, marker creation treats them as a marker name and a file store, and
 * the interface callbacks cast them to other types. The single-fragment constructors fill one slot
 * and null the other. The two-argument constructor can fill both.
 */
package app.dialog

import android.app.Activity
import android.util.Log
import androidx.fragment.app.Fragment
import com.google.android.gms.internal.ads.jy0
import com.google.android.gms.internal.ads.ng2
import com.google.android.gms.internal.ads.se1
import com.google.android.gms.internal.ads.st1
import com.google.android.gms.internal.ads.ve1
import com.google.android.gms.internal.ads.y40_2
import com.google.android.gms.internal.ads.zzbw
import crashlytics.FileStore
import java.io.File
import java.io.IOException

// Both slots hold an arbitrary payload; which one is a fragment depends on the constructor used.
class FragmentHolder : st1, jy0 {
    var supportFragment: Any?
    var fragment: Any?

    constructor(supportFragment: Any?, fragment: Any?) {
        this.supportFragment = supportFragment
        this.fragment = fragment
    }

    constructor(fragment: Fragment) {
        this.supportFragment = fragment
        this.fragment = null
    }

    constructor(fragment: android.app.Fragment) {
        this.supportFragment = null
        this.fragment = fragment
    }

    constructor() {
        this.fragment = null
        this.supportFragment = null
    }

    /**
     * Expects the fragment slot to hold a FileStore and the other slot a marker name. Only
     * IOException is caught, so a wrong payload throws a ClassCastException. If the file already
     * exists, createNewFile leaves it in place.
     */
    fun createMarkerFile() {
        try {
            val fileStore = this.fragment as FileStore
            val markerName = this.supportFragment as String
            val outFile = File(fileStore.directory, markerName)
            outFile.createNewFile()
        } catch (e2: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + (this.supportFragment as String?), e2)
        }
    }
    /**
     * The support fragment wins when both slots are set. The result is null when neither is set.
     */
    fun getActivity(): Activity? {
        val supportFragment = this.supportFragment
        if (supportFragment != null) {
            return (supportFragment as Fragment).activity
        }
        val fragment = this.fragment
        if (fragment != null) {
            return (fragment as android.app.Fragment).activity
        }
        return null
    }

    /**
     * Forwards both slots, cast to se1 and ve1, to the parent's d0.
     */
    override fun e(parent: Any?) {
        (parent as y40_2).d0(this.supportFragment as se1?, this.fragment as ve1?)
    }

    /**
     * Hands the fragment slot, cast to zzbw, to the binding's j.
     */
    override fun a_6(binding: Any?) {
        val zzbw = this.fragment as zzbw?
        (binding as ng2).j(zzbw)
    }

    /**
     * The throwable is ignored.
     */
    override fun q(e: Throwable) {
    }
}
