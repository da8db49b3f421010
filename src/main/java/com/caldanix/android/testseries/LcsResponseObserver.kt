/*
 * When a response carries a non-empty list, its first topic is saved in ContentDatabase under its
 * own id and its blocked flag is stored as the is_user_blocked preference. That topic is then
 * passed to the emitter's d with updatedAt set to now and state 0. An error passes a new TopicData
 * for topicId with state 0 instead. Both paths then call b unless a returns true.
 */
package com.caldanix.android.testseries

import com.caldanix.android.app.AppController
import com.caldanix.android.testseries.models.LCSResponse
import com.caldanix.android.testseries.models.TopicData
import testseries.db.ContentDatabase

class LcsResponseObserver(val emitter: md0.b_2.a_2<TopicData>, val topicId: String?) : td0.a_2<LCSResponse?>() {
    override fun c(response: LCSResponse?) {
        val f = emitter
        if (response != null && response.list != null) {
            if (response.list.size > 0) {
                System.currentTimeMillis()
                ContentDatabase.instance.saveSocialTopic((response.list[0] as TopicData).id, response.list[0] as TopicData)

                AppController.getInstance().putBooleanPref("is_user_blocked", (response.list[0] as TopicData).isUserBlocked)
                f.d((response.list[0] as TopicData).apply { updatedAt = System.currentTimeMillis(); state = 0 })
            }
        }
        if (!f.a())
            f.b()
    }

    override fun onError(throwable: Throwable?) {
        val f = emitter
        f.d(TopicData(topicId).apply { state = 0 })
        if (!f.a())
            f.b()
    }

    override fun a() {

    }
}
