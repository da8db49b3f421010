/*
 * Wraps a flow of library course entity lists so that each collection passes every upstream list
 * through a ValidityCollector. That collector drops expired courses and attaches download data,
 * using the given scope and checker.
 */
package app.download9

import com.caldanix.android.mylibrary.data.db.MyLibraryCourseModelEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import models.MyLibraryCourseItem
import scopes.CloseableScope

class ValidatedCourseFlow(
    private val upstream: Flow<List<MyLibraryCourseModelEntity>>,
    scope: CloseableScope,
    private val checker: CourseValidityMapper,
) : Flow<List<MyLibraryCourseItem>> {

    private val scope: CoroutineScope = scope

    override suspend fun collect(collector: FlowCollector<List<MyLibraryCourseItem>>) {
        upstream.collect(ValidityCollector(collector, scope, checker))
    }
}
