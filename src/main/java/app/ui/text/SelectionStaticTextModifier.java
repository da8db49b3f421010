/*
 * Wraps a TextModifierNode for static text that can be selected. Drawing, measuring and each
 * intrinsic size query are forwarded unchanged to that node. Placement changes are copied into the
 * SelectionController's layout state, after which the controller's text layout is invalidated.
 */
package app.ui.text;

import f3.b0_2;

import app.bridge.j0_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

import v2.f0_2;
import v2.h0_2;
import v2.i0_2;

import x2.x_2;

public final class SelectionStaticTextModifier extends x2.j_2 implements x_2, x2.p_2, x2.r_2 {
    public SelectionController selectionController;
    public final TextModifierNode delegate;

    public SelectionStaticTextModifier(f3.b_2 annotatedText, b0_2 textStyle, k3.l_2.a_2 fontResolverFactory, Function1 function1, int i, boolean z, int i2, int i3, List list, Function1 function12, SelectionController selectionController, j0_2 colorProvider) {
        this.selectionController = selectionController;
        // Every constructor argument, selectionController included, is handed to the delegate
        // node.
        TextModifierNode textModifierNode = new TextModifierNode(annotatedText, textStyle, fontResolverFactory, function1, i, z, i2, i3, list, function12, selectionController, colorProvider);
        D1(textModifierNode);
        this.delegate = textModifierNode;
        // A null controller throws IllegalArgumentException, but only after the delegate node has
        // been built and passed to D1.
        if (this.selectionController == null) {
            throw new IllegalArgumentException("Do not use SelectionCapableStaticTextModifier unless selectionController != null".toString());
        }
    }

    @Override
    public final void a(k2.c_2 contentDrawScope) {
        this.delegate.a(contentDrawScope);
    }

    @Override
    public final int m(v2.m_2 intrinsicMeasureScope, v2.l_2 intrinsicMeasurable, int i) {
        return this.delegate.m(intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    @Override
    public final void o1(androidx.compose.ui.node.o_2 layoutCoordinates) {
        // The field is public and not final, so it may be null here; in that case the new
        // coordinates are simply dropped.
        SelectionController selectionController = this.selectionController;
        if (selectionController != null) {
            // Mask 2 stores the new coordinates and keeps the current text style, and invalidate
            // is called only after the state has been replaced.
            selectionController.layoutState = SelectionLayoutState.copy(selectionController.layoutState, layoutCoordinates, null, 2);
            selectionController.textLayout.invalidate();
        }
    }

    @Override
    public final int s(v2.m_2 intrinsicMeasureScope, v2.l_2 intrinsicMeasurable, int i) {
        return this.delegate.s(intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    @Override
    public final int v(v2.m_2 intrinsicMeasureScope, v2.l_2 intrinsicMeasurable, int i) {
        return this.delegate.v(intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    @Override
    public final h0_2 x(i0_2 measureScope, f0_2 measurable, long constraints) {
        return this.delegate.x(measureScope, measurable, constraints);
    }

    @Override
    public final int z(v2.m_2 intrinsicMeasureScope, v2.l_2 intrinsicMeasurable, int i) {
        return this.delegate.z(intrinsicMeasureScope, intrinsicMeasurable, i);
    }
}
