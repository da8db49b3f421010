/*
 * Seven named int drawable identifiers with consecutive values, kept as compile-time constants
 * that are inlined wherever they are read.
 */
package app.inapp.res;

public final class InAppDrawableRes {
    public static final int moengage_inapp_close = 2131232143;
    public static final int moengage_inapp_fullscreen = 2131232144;
    public static final int moengage_inapp_minimise = 2131232145;
    public static final int moengage_inapp_mute = 2131232146;
    public static final int moengage_inapp_pause = 2131232147;
    public static final int moengage_inapp_play = 2131232148;
    public static final int moengage_inapp_unmute = 2131232149;
}
