/*
 * Clickable span over the label of the expanded text; a tap collapses the text by handing the full
 * text back to ReadMoreOption.updateText.
 */
package app.contentui;

import android.os.Handler;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public final class ReadLessSpan extends ClickableSpan {
    public final ReadMoreOption owner;
    public final TextView view;
    public final CharSequence text;

    public ReadLessSpan(TextView view, ReadMoreOption owner, CharSequence text) {
        this.owner = owner;
        this.view = view;
        this.text = text;
    }

    @Override
    public void onClick(View widget) {
        // The update is posted to the current thread's Looper, so it runs after the click dispatch
        // returns rather than while the TextView is still handling it.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                owner.updateText(view, text);
            }
        });
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);

        ds.setUnderlineText(owner.underlined);
        ds.setColor(owner.lessColor);
    }
}
