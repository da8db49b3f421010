/*
 * Represents each video player action as a singleton subclass whose value() returns a fixed
 * string. Each INSTANCE is built when its nested class is first initialized, and the eight value()
 * strings are all distinct.
 */
package player.action;

/** Video player action types, each with its string value. */
public abstract class PlayerAction {
    /**
     * Subclasses return constants, so the result never changes for a given action.
     */
    public abstract String value();

    /**
     * Subclasses hold no state, so one shared INSTANCE can serve every caller.
     */
    public static final class Play extends PlayerAction { public static final Play INSTANCE = new Play(); @Override public String value() { return "play"; } }
    public static final class Pause extends PlayerAction { public static final Pause INSTANCE = new Pause(); @Override public String value() { return "pause"; } }
    public static final class Forward extends PlayerAction { public static final Forward INSTANCE = new Forward(); @Override public String value() { return "forward"; } }
    public static final class Backward extends PlayerAction { public static final Backward INSTANCE = new Backward(); @Override public String value() { return "backward"; } }
    public static final class Speed extends PlayerAction { public static final Speed INSTANCE = new Speed(); @Override public String value() { return "speed"; } }
    public static final class Seek extends PlayerAction { public static final Seek INSTANCE = new Seek(); @Override public String value() { return "seek"; } }
    /**
     * Multiword actions use underscores, so ScreenOrientation yields screen_orientation.
     */
    public static final class ScreenOrientation extends PlayerAction { public static final ScreenOrientation INSTANCE = new ScreenOrientation(); @Override public String value() { return "screen_orientation"; } }
    /**
     * Returns video_engagement, the only other underscored value.
     */
    public static final class VideoEngagement extends PlayerAction { public static final VideoEngagement INSTANCE = new VideoEngagement(); @Override public String value() { return "video_engagement"; } }
}
