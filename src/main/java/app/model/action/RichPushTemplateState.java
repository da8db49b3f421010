/*
 * Immutable set of three flags about rich push templates, with value equality over all three. The
 * flags are derived from a defaults bit mask. The no-argument constructor passes 7, which gives
 * false for both custom-template flags and true for re-render.
 */
package app.model.action;

public final class RichPushTemplateState {

    public final boolean hasCustomCollapsedTemplate;

    public final boolean hasCustomExpandedTemplate;


    public final boolean shouldReRenderBackupTemplate;

    public RichPushTemplateState() {
        this(false, false, 7);
    }

    public RichPushTemplateState(
            boolean collapsed,
            boolean expanded,
            int defaults) {

        // Bits 1 and 2 of defaults reset the first two flags; bit 4 turns the re-render flag on.
        this.hasCustomCollapsedTemplate = (defaults & 1) != 0 ? false : collapsed;
        this.hasCustomExpandedTemplate = (defaults & 2) != 0 ? false : expanded;
        this.shouldReRenderBackupTemplate = (defaults & 4) != 0;
    }

    // --- equals ---

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RichPushTemplateState)) return false;
        RichPushTemplateState that = (RichPushTemplateState) other;
        if (this.hasCustomCollapsedTemplate != that.hasCustomCollapsedTemplate) return false;
        if (this.hasCustomExpandedTemplate != that.hasCustomExpandedTemplate) return false;
        return this.shouldReRenderBackupTemplate == that.shouldReRenderBackupTemplate;
    }

    // --- hashCode ---

    @Override
    public final int hashCode() {
        // Each flag is folded in with multiplier 31, in field order, over the same three fields
        // that equals compares.
        int result = Boolean.hashCode(this.hasCustomCollapsedTemplate);
        result = result * 31 + Boolean.hashCode(this.hasCustomExpandedTemplate);
        result = result * 31 + Boolean.hashCode(this.shouldReRenderBackupTemplate);
        return result;
    }

    // --- toString ---

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RichPushTemplateState(");
        sb.append("hasCustomCollapsedTemplate=").append(this.hasCustomCollapsedTemplate);
        sb.append(", hasCustomExpandedTemplate=").append(this.hasCustomExpandedTemplate);
        sb.append(", shouldReRenderBackupTemplate=").append(this.shouldReRenderBackupTemplate);
        sb.append(")");
        return sb.toString();
    }
}
