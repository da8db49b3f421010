/*
 * Holds a no-op lambda that registrationItemCard uses as its default onTestStart.
 */
package app.emailpopup

import app.mocktest.model.FixedMockTestItem

object DefaultTestStartHandler {
    val defaultOnTestStart: (item: FixedMockTestItem) -> Unit =
        { fixedMockTestItem: FixedMockTestItem ->
        }
}
