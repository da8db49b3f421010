/*
 * Single-method contract for a component that performs injection when inject is called.
 */
package feedback;

public interface ComponentInjector {
    void inject();
}
