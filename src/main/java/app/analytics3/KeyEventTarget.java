/*
 * Declares two boolean queries about whether key handling is enabled and whether it is active.
 */
package app.analytics3;

import x2.h_2;

public interface KeyEventTarget extends h_2 {
    boolean isKeyHandlerEnabled();
    boolean isKeyHandlerActive();
}
