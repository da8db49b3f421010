/*
 * Pairs the stream of later-page results with a new ApplyPageResult's invoke for the given
 * fragment, and hands both to l8_2.w.
 */
package app.liveclass

import app.core.Resource
import app.streams.DataStream
import com.google.android.gms.internal.measurement.l8_2
import com.caldanix.android.mylibrary.liveclass.domain.model.LiveClassUpcomingOrPreviousSchedule

internal suspend fun FetchPageCoroutine(
    src: DataStream<Resource<LiveClassUpcomingOrPreviousSchedule>>,
    owner: ScheduleDetailsFragment
) {
    l8_2.w(src, ApplyPageResult(owner)::invoke)
}
