/*
 * Holds one shared, fixed list that names a single known interruption-handling option.
 */
package app.animation;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AnimationConstants {
    public static final List<String> knownInterruptionHandlingNames = CollectionsKt.listOf("TransformOriginInterruptionHandling");
}
