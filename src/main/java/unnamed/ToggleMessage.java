/*
 * Immutable holder for a nullable Boolean enable flag; equality compares one-element lists of the
 * flag through CollectionUtils.listsEqual, and hashing uses the same list.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

/**
 * Message that toggles an enabled state.
 */
public final class ToggleMessage {

    public final Boolean enable;

    public ToggleMessage() {
        this(null);
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof ToggleMessage)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        return CollectionUtils.listsEqual(CollectionsKt.listOf(enable), CollectionsKt.listOf(((ToggleMessage) o).enable));
    }

    @Override
    public final int hashCode() {
        // This is 31 plus the element's hash: 31 for null, 1262 for true and 1268 for false.
        return CollectionsKt.listOf(enable).hashCode();
    }

    public ToggleMessage(Boolean enable) {
        this.enable = enable;
    }

    @Override
    public final String toString() {
        return "ToggleMessage(enable=" + enable + ")";
    }
}
