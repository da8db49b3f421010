package app.liveclass;

/**
 * Fragment component contract for the live class fragment, which has no fields to fill.
 */
public interface LiveClassInjector {
    void injectLiveClassFragment();
}
