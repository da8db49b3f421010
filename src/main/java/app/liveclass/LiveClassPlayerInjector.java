package app.liveclass;

/**
 * Fragment component contract for the live class player fragment, which has no fields to fill.
 */
public interface LiveClassPlayerInjector {
    void injectLiveClassPlayerFragment();
}
