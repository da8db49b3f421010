/*
 * Immutable holder for a nullable Boolean, whose equality and hashing are based on a one-element
 * list of that value.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

/**
 * Message carrying an enabled state.
 */
public final class IsEnabledMessage {

    public final Boolean enabled;

    public IsEnabledMessage() {
        this(null);
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof IsEnabledMessage)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        return CollectionUtils.listsEqual(CollectionsKt.listOf(enabled), CollectionsKt.listOf(((IsEnabledMessage) o).enabled));
    }

    @Override
    public final int hashCode() {
        // By the List hashing rule this is 31 plus the element's hash: 31 for null, 1262 for true
        // and 1268 for false.
        return CollectionsKt.listOf(enabled).hashCode();
    }

    public IsEnabledMessage(Boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final String toString() {
        return "IsEnabledMessage(enabled=" + enabled + ")";
    }
}
