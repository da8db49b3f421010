package app.repository2;

/**
 * The test-series API on RxJava 3, one instance per test-series server, built by
 * NetworkComponent. Its endpoints are declared as the test-series screens call them.
 */
public interface ApiService {
}
