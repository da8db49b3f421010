/*
 * Holds three untyped values that both constructors fill in the same order, so a reader must cast
 * each field back to whatever type the chosen constructor stored.
 */
package app.config4

import androidx.recyclerview.widget.RecyclerView
import batch.BatchRequest
import com.github.islamkhsh.viewpager2.ViewPager2
import com.github.islamkhsh.viewpager2.c_2
import org.json.JSONObject

class ConfigBundle {

    @JvmField
    val deviceInfo: Any?

    @JvmField
    val sdkMeta: Any?

    @JvmField
    val queryParams: Any?

    constructor(deviceInfo: JSONObject, sdkMeta: BatchRequest, queryParams: JSONObject) {
        this.deviceInfo = deviceInfo
        this.sdkMeta = sdkMeta
        this.queryParams = queryParams
    }
    /**
     * Reuses the same slots for view objects, so deviceInfo holds the ViewPager2 here rather than
     * JSON.
     */
    constructor(viewPager: ViewPager2?, pageListener: c_2?, recyclerView: RecyclerView?) {
        this.deviceInfo = viewPager
        this.sdkMeta = pageListener
        this.queryParams = recyclerView
    }
}
