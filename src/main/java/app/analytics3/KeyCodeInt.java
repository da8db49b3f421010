/*
 * Offers one static helper that tests two int key codes for plain equality.
 */
package app.analytics3;

import kotlin.jvm.JvmInline;

@JvmInline
public final class KeyCodeInt {

    public static final boolean isEqual(int keyCode1, int keyCode2){
        return keyCode1 == keyCode2;
    }

}
