/*
 * Holds a no-op lambda that registrationItemCard uses as its default onRegister.
 */
package app.emailpopup

import app.mocktest.model.FixedMockTestItem

object DefaultRegisterHandler {
    val defaultOnRegister: (item: FixedMockTestItem) -> Unit = { fixedMockTestItem: FixedMockTestItem ->
    }
}
