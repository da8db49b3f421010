/*
 * Supplies the fixed log line that marks the primary container as created.
 */
package inapp.view;

import kotlin.jvm.functions.Function0;

public final class ContainerCreatedLogSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return "InApp_8.6.0_ViewEngine createPrimaryContainer() : creation completed.";
    }
}
