/*
 * Asks the PDF detail DAO for a page number using the range bounds, group and maximum count; a
 * null result becomes 0.
 */
package app.download6

class DownloadQueryJob(
    private val manager: DownloadRepository,
    private val rangeStart: Int,
    private val rangeEnd: Int,
    private val groupId: Int,
    private val maxCount: Int
) {

    fun query(): Int {
        return manager.pdfDetailDao.getPageNumberOfCourse(
            rangeStart,
            rangeEnd,
            groupId,
            maxCount
        ) ?: 0
    }

}
