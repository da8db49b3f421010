/*
 * Pairs the layout coordinates and text style that a SelectionController keeps, with EMPTY holding
 * neither.
 */
package app.ui.text;

import f3.z;

public final class SelectionLayoutState {
    public static final SelectionLayoutState EMPTY = new SelectionLayoutState(null, null);
    public final v2.q_2 layoutCoordinates;
    public final z textStyle;

    public SelectionLayoutState(v2.q_2 layoutCoordinates, z textStyle) {
        this.layoutCoordinates = layoutCoordinates;
        this.textStyle = textStyle;
    }

    // Bit 1 keeps the current coordinates, bit 2 keeps the current text state.
    public static SelectionLayoutState copy(SelectionLayoutState selectionLayoutState, androidx.compose.ui.node.o_2 coordinates, z textStyle, int mask) {
        // With mask 2, as SelectionStaticTextModifier passes, the coordinates argument replaces
        // the old ones and the textStyle argument is ignored. Mask 0 replaces both, and mask 3
        // keeps both.
        v2.q_2 layoutCoordinates = (mask & 1) != 0 ? selectionLayoutState.layoutCoordinates : coordinates;
        z textStyle2 = (mask & 2) != 0 ? selectionLayoutState.textStyle : textStyle;
        selectionLayoutState.getClass();
        return new SelectionLayoutState(layoutCoordinates, textStyle2);
    }
}
