/*
 * Builds ordinal-indexed lookup tables once, at class load.
 */
package app.mapping;

public final class ActionSwitchMap {
    public static final int[] $SwitchMap$app$mapping$ActionHolder$Mode;

    static {
        // Sized by the enum's value count so every ordinal has a slot. Only the slot for ordinal 2
        // is set, to 1; the rest stay 0. In the Action table, ordinals 0 to 3 map to 1 to 4.
        int[] modes = new int[ActionHolder.Mode.values().length];
        try {
            modes[2] = 1;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$app$mapping$ActionHolder$Mode = modes;
        int[] actions = new int[Action.values().length];
        try {
            actions[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            actions[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            actions[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            actions[3] = 4;
        } catch (NoSuchFieldError ignored) {}
    }
}
