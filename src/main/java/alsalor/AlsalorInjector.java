package alsalor;

/**
 * Activity component contract for AlsalorActivity, which has no fields to fill.
 */
public interface AlsalorInjector {
    void injectAlsalorActivity();
}
