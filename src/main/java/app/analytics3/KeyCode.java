/*
 * Wraps a long key code in a small value class and defines a few named long constants, each taken
 * from one d_2.a call in the static block. The block also makes many more d_2.a and
 * SharedHelpers.createKeys calls whose results are not stored in this class. Equality, hashing and
 * printing depend only on the wrapped long. The static isEqual compares two raw longs without
 * building any instances.
 */
package app.analytics3;

import kotlin.jvm.JvmInline;

import unnamed.SharedHelpers;

@JvmInline
public final class KeyCode {
    /**
     * NONE is a plain int set straight to 0, while every named long constant holds whatever d_2.a
     * returns. Comparing a code with NONE therefore tests against raw 0, not against the result of
     * d_2.a(0).
     */
    public static final int NONE;
    public static final long Back;
    public static final long DirectionUp;
    public static final long DirectionDown;
    public static final long DirectionLeft;
    public static final long DirectionRight;
    public static final long DirectionCenter;
    public static final long Tab;
    public static final long Enter;
    public static final long Escape;
    public static final long PageUp;
    public static final long PageDown;
    public static final long NumpadEnter;
    /**
     * This is the only instance state, and equals, hashCode and toString all read it.
     */
    public final long keyCode;

    static {
        // Java requires each static final field to be assigned exactly once in this block. Moving
        // lines is fine, but removing or duplicating an assignment will not compile.
        NONE = 0;
        // Calls whose results are not assigned still run, in the order written, when the class is
        // first initialised.
        androidx.collection.d_2.a(0);
        androidx.collection.d_2.a(1);
        androidx.collection.d_2.a(2);
        androidx.collection.d_2.a(3);
        // Each named constant's value comes from the single d_2.a call on its own line, so
        // changing the argument changes the constant. Back uses the argument 4.
        Back = androidx.collection.d_2.a(4);
        // Each createKeys call takes exactly five int arguments, and this block keeps none of its
        // results.
        SharedHelpers.createKeys(259, 260, 261, 262, 263);
        SharedHelpers.createKeys(280, 281, 282, 283, 5);
        androidx.collection.d_2.a(6);
        // The five direction constants take consecutive arguments, 19 through 23, in Up, Down,
        // Left, Right, Center order.
        DirectionUp = androidx.collection.d_2.a(19);
        DirectionDown = androidx.collection.d_2.a(20);
        DirectionLeft = androidx.collection.d_2.a(21);
        DirectionRight = androidx.collection.d_2.a(22);
        DirectionCenter = androidx.collection.d_2.a(23);
        SharedHelpers.createKeys(268, 269, 270, 271, 24);
        SharedHelpers.createKeys(25, 26, 27, 28, 7);
        SharedHelpers.createKeys(8, 9, 10, 11, 12);
        SharedHelpers.createKeys(13, 14, 15, 16, 81);
        SharedHelpers.createKeys(69, 17, 70, 18, 29);
        SharedHelpers.createKeys(30, 31, 32, 33, 34);
        SharedHelpers.createKeys(35, 36, 37, 38, 39);
        SharedHelpers.createKeys(40, 41, 42, 43, 44);
        SharedHelpers.createKeys(45, 46, 47, 48, 49);
        SharedHelpers.createKeys(50, 51, 52, 53, 54);
        SharedHelpers.createKeys(55, 56, 57, 58, 59);
        androidx.collection.d_2.a(60);
        // Tab is built from 61 and Enter from 66. The calls between them store nothing.
        Tab = androidx.collection.d_2.a(61);
        androidx.collection.d_2.a(62);
        androidx.collection.d_2.a(63);
        androidx.collection.d_2.a(64);
        androidx.collection.d_2.a(65);
        Enter = androidx.collection.d_2.a(66);
        androidx.collection.d_2.a(67);
        // Here 112 is passed before the 111 that Escape uses, so the order of calls does not
        // follow the numbers.
        androidx.collection.d_2.a(112);
        Escape = androidx.collection.d_2.a(111);
        SharedHelpers.createKeys(113, 114, 115, 116, 117);
        SharedHelpers.createKeys(118, 119, 120, 121, 122);
        SharedHelpers.createKeys(123, 124, 277, 278, 279);
        SharedHelpers.createKeys(68, 71, 72, 76, 73);
        SharedHelpers.createKeys(74, 75, 77, 78, 79);
        androidx.collection.d_2.a(80);
        androidx.collection.d_2.a(82);
        androidx.collection.d_2.a(83);
        androidx.collection.d_2.a(84);
        // PageUp and PageDown take the adjacent arguments 92 and 93.
        PageUp = androidx.collection.d_2.a(92);
        PageDown = androidx.collection.d_2.a(93);
        SharedHelpers.createKeys(94, 95, 96, 97, 98);
        SharedHelpers.createKeys(99, 100, 101, 102, 103);
        SharedHelpers.createKeys(104, 105, 106, 107, 108);
        SharedHelpers.createKeys(109, 110, 188, 189, 190);
        SharedHelpers.createKeys(191, 192, 193, 194, 195);
        SharedHelpers.createKeys(196, 197, 198, 199, 200);
        SharedHelpers.createKeys(201, 202, 203, 125, 131);
        SharedHelpers.createKeys(132, 133, 134, 135, 136);
        SharedHelpers.createKeys(137, 138, 139, 140, 141);
        SharedHelpers.createKeys(142, 143, 144, 145, 146);
        SharedHelpers.createKeys(147, 148, 149, 150, 151);
        SharedHelpers.createKeys(152, 153, 154, 155, 156);
        androidx.collection.d_2.a(157);
        androidx.collection.d_2.a(158);
        androidx.collection.d_2.a(159);
        // NumpadEnter comes from 160, which is separate from the 66 used for Enter.
        NumpadEnter = androidx.collection.d_2.a(160);
        SharedHelpers.createKeys(161, 162, 163, 126, 127);
        SharedHelpers.createKeys(85, 86, 130, 87, 88);
        SharedHelpers.createKeys(89, 90, 128, 222, 129);
        SharedHelpers.createKeys(226, 272, 273, 274, 275);
        SharedHelpers.createKeys(91, 164, 165, 166, 167);
        SharedHelpers.createKeys(168, 169, 170, 171, 172);
        SharedHelpers.createKeys(173, 174, 175, 176, 177);
        SharedHelpers.createKeys(178, 179, 180, 181, 182);
        SharedHelpers.createKeys(183, 184, 185, 186, 187);
        SharedHelpers.createKeys(204, 205, 206, 207, 208);
        SharedHelpers.createKeys(209, 210, 211, 212, 213);
        SharedHelpers.createKeys(214, 215, 216, 217, 218);
        SharedHelpers.createKeys(219, 220, 221, 223, 224);
        SharedHelpers.createKeys(276, 225, 229, 230, 231);
        SharedHelpers.createKeys(232, 233, 234, 235, 236);
        SharedHelpers.createKeys(237, 238, 239, 240, 241);
        SharedHelpers.createKeys(242, 243, 244, 245, 246);
        SharedHelpers.createKeys(247, 248, 249, 250, 251);
        SharedHelpers.createKeys(252, 253, 254, 255, 256);
        SharedHelpers.createKeys(257, 258, 264, 265, 266);
        SharedHelpers.createKeys(267, 284, 285, 286, 287);
        androidx.collection.d_2.a(288);
    }

    /**
     * Accepts any long without checking it against the constants, so an arbitrary value can be
     * wrapped.
     */
    public KeyCode(long keyCode) {
        this.keyCode = keyCode;
    }

    /**
     * Gives the same answer as equals on two instances holding these values, but compares the raw
     * longs directly.
     */
    public static final boolean isEqual(long keyCode1, long keyCode2){
        return keyCode1 == keyCode2;
    }

    @Override
    public final boolean equals(Object other) {
        // Returns false for null or for any object that is not a KeyCode. Otherwise it returns
        // true only when the wrapped values match.
        boolean isKeyCode = other instanceof KeyCode;
        boolean result = false;
        if (isKeyCode) {
            long otherKeyCode = ((KeyCode) other).keyCode;
            if (keyCode == otherKeyCode) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the two halves as (int)(v ^ (v >>> 32)), so equal codes always hash
        // alike. For example, a wrapped 4 hashes to 4.
        return Long.hashCode(keyCode);
    }

    @Override
    public final String toString() {
        // For example, a wrapped 19 prints as "Key code: 19".
        return "Key code: " + keyCode;
    }
}
