/*
 * Declares two boolean callbacks, pre and main, that each receive an Android KeyEvent.
 */
package app.analytics3;

import android.view.KeyEvent;

import x2.h_2;

public interface KeyEventHandler extends h_2 {
    boolean onPreKeyEvent(KeyEvent keyEvent);
    boolean onKeyEvent(KeyEvent keyEvent);
}
