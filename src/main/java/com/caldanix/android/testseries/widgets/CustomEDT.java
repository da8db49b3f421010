/*
 * An edit text that intercepts the back key before the input method sees it. With a listener set,
 * a back press acts on the input field of the ChronometerFormats object behind that listener;
 * every other key goes to the default handling.
 */
package com.caldanix.android.testseries.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import quiz.ChronometerFormats;

public class CustomEDT extends AppCompatEditText {
    public OnKeyPreImeListener keyPreImeListener;

    public interface OnKeyPreImeListener {

    }

    public CustomEDT(Context context) {
        super(context);
    }

    public CustomEDT(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEDT(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnKeyPreImeListener(OnKeyPreImeListener onKeyPreImeListener) {
        keyPreImeListener = onKeyPreImeListener;
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        boolean handled = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyPreImeListener != null) {
                // Back pressed while the keyboard is shown: drop focus and hide the cursor
                ChronometerFormats chronometerFormats =
                        ((ChronometerFormats.KeyPreImeHandler) keyPreImeListener).this$0;
                chronometerFormats.inputField.clearFocus();
                chronometerFormats.inputField.setCursorVisible(false);
            }
        } else {
            handled = super.onKeyPreIme(keyCode, event);
        }
        // Back returns false whether or not a listener is set and skips the superclass call, so
        // the event is not consumed and continues to the normal back handling.
        return handled;
    }
}
