/*
 * Holds integer resource identifiers for theme attributes, so code can refer to them by name
 * instead of by raw value.
 */
package app.ui.attrs;

public final class AttrIds {
    public static final int alpha = 2130968639;
    /**
     * Because it is assigned in the static block rather than inline, drawerLayoutStyle is not a
     * compile-time constant; callers read it from this class at run time instead of having the
     * value inlined.
     */
    public static final int drawerLayoutStyle;
    public static final int elevation = 2130969180;
    public static final int font = 2130969309;
    public static final int fontProviderAuthority = 2130969311;
    public static final int fontProviderCerts = 2130969312;
    public static final int fontProviderFetchStrategy = 2130969313;
    public static final int fontProviderFetchTimeout = 2130969314;
    public static final int fontProviderPackage = 2130969315;
    public static final int fontProviderQuery = 2130969316;
    public static final int fontStyle = 2130969318;
    public static final int fontVariationSettings = 2130969320;
    public static final int fontWeight = 2130969321;
    public static final int ttcIndex = 2130970274;

    static {
        drawerLayoutStyle = 2130969169;
    }
}
