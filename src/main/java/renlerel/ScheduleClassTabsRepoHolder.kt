/*
 * Holds a LiveClassApi in a public field that Java code reads directly.
 */
package renlerel

import liveclass.LiveClassApi

class ScheduleClassTabsRepoHolder constructor(
    renleRelRepo: LiveClassApi,
) {

    @JvmField
    val repo: LiveClassApi = renleRelRepo
}
