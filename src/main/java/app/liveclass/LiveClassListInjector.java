package app.liveclass;

/**
 * Fragment component contract for the live class list fragment, which has no fields to fill.
 */
public interface LiveClassListInjector {
    void injectLiveClassListFragment();
}
