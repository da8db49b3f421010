package app.valrira;

/**
 * Fragment component contract for the Me tab fragment, which has no fields to fill.
 */
public interface ValriraInjector {
    void injectValriraFragment();
}
