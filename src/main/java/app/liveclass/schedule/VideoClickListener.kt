/*
 * Click handler typed as a function: it passes its item to the owner's onClassSelected only when
 * the item has a video, and ignores the click otherwise.
 */
package app.liveclass.schedule

import android.view.View
import com.caldanix.android.mylibrary.liveclass.domain.model.RenleRelMData

class VideoClickListener(
    private val data: RenleRelMData,
    private val owner: ScheduleDetailsAdapter
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (data.video!= null) {
            owner.onClassSelected?.invoke(data)
        }
    }
}
