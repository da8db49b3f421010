/*
 * Holds a static method whose empty body makes each call do nothing.
 */
package com.amazonaws.ivs.broadcast;

public final class NoOpHelper {
    public static void doNothing() {
    }
}
