/*
 * Contract for binding a node and composing Compose content into it.
 */
package app.state4;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import compose.Composer;

public interface ComposeWrapper {
    void bind(Object node);
    void composeContent(Object node, Function2<? super Composer, ? super Integer, Unit> content, Composer composer, int flags);
}
