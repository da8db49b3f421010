/*
 * Named int animation identifiers, 12 in all, in matching in and out pairs: fade, flip and four
 * slide directions. As compile-time constants they are inlined into callers.
 */
package app.inapp.res;

public final class AnimationRes {
    public static final int fade_in = 2130772002;
    public static final int fade_out = 2130772003;
    public static final int flip_in = 2130772007;
    public static final int flip_out = 2130772008;
    public static final int slide_down_in = 2130772046;
    public static final int slide_down_out = 2130772047;
    public static final int slide_left_in = 2130772052;
    public static final int slide_left_out = 2130772053;
    public static final int slide_right_in = 2130772059;
    public static final int slide_right_out = 2130772060;
    public static final int slide_up_in = 2130772063;
    public static final int slide_up_out = 2130772064;
}
