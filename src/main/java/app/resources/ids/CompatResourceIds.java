/*
 * Integer resource identifiers for compat notification text appearances and widget styles. Seven
 * are compile-time constants that get inlined where used; Widget_Support_CoordinatorLayout is
 * assigned in the static initializer, so it is not a compile-time constant and is read at runtime.
 */
package app.resources.ids;

public final class CompatResourceIds
{
    public static final int TextAppearance_Compat_Notification = 2132083355;
    public static final int TextAppearance_Compat_Notification_Info = 2132083356;
    public static final int TextAppearance_Compat_Notification_Line2 = 2132083358;
    public static final int TextAppearance_Compat_Notification_Time = 2132083361;
    public static final int TextAppearance_Compat_Notification_Title = 2132083363;
    public static final int Widget_Compat_NotificationActionContainer = 2132083745;
    public static final int Widget_Compat_NotificationActionText = 2132083746;
    public static final int Widget_Support_CoordinatorLayout;

    static {
        Widget_Support_CoordinatorLayout = 2132084055;
    }
}
