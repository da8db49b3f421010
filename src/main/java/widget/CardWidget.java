/*
 * Holds a card id and three image ids: one vertical and two horizontal, named for center-crop and
 * fit-center. All four are fixed at construction, and toString prints them with their names.
 */
package widget;

import unnamed.TextHelpers;

public final class CardWidget {
    public final int cardId;
    public final int horizontalCenterCropImageId;
    public final int horizontalFitCenterImageId;
    public final int verticalImageId;

    /**
     * The parameter order differs from the field order. The vertical id comes second, before the
     * two horizontal ids, so callers must pass arguments in this order.
     */
    public CardWidget(int cardId, int verticalImageId, int horizontalCenterCropImageId, int horizontalFitCenterImageId) {
        this.cardId = cardId;
        this.verticalImageId = verticalImageId;
        this.horizontalCenterCropImageId = horizontalCenterCropImageId;
        this.horizontalFitCenterImageId = horizontalFitCenterImageId;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("CardWidget(cardId=");
        sb.append(this.cardId);
        sb.append(", verticalImageId=");
        sb.append(this.verticalImageId);
        sb.append(", horizontalCenterCropImageId=");
        sb.append(this.horizontalCenterCropImageId);
        sb.append(", horizontalFitCenterImageId=");
        // The last id and the closing ')' go through TextHelpers.appendIntAndChar, and its result
        // is returned.
        return TextHelpers.appendIntAndChar(sb, this.horizontalFitCenterImageId, ')');
    }
}
