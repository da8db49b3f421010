/*
 * Hands the selection stream and PageSelectionHandler's invoke to l8_2.w.
 */
package app.liveclass

import app.streams.DataStream
import com.google.android.gms.internal.measurement.l8_2

internal suspend fun ResetPagingCoroutine(
    src: DataStream<Any?>,
    owner: ScheduleDetailsFragment
) {
    l8_2.w(src, PageSelectionHandler(owner)::invoke)
}
