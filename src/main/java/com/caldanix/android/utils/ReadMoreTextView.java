/*
 * Displays text that can be trimmed and toggled with a clickable "read more" / "read less" label.
 * The full text is kept in `text`, while the shown text is rebuilt by `refreshText` through
 * `getDisplayableText`, which picks the collapsed or expanded builder. Mode 0 trims by laid-out
 * lines, measured once layout has happened, and mode 1 trims by character count. A single
 * `ReadMoreSpan` sits on the label and flips `expanded`, then refreshes.
 */
package com.caldanix.android.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.caldanix.android.R;

import app.contentui.ReadMoreLayoutListener;

public class ReadMoreTextView extends AppCompatTextView {

    public final ReadMoreTextView.ReadMoreSpan clickableSpan;
    /**
     * Despite its name, `true` makes `getDisplayableText` show the trimmed version with the "read
     * more" label. Tapping the label flips it.
     */
    public boolean expanded = true;
    /**
     * The character limit used in mode 1, and the fallback length in mode 0.
     */
    public int trimLength;
    public CharSequence text;
    public CharSequence trimExpandedText;
    public CharSequence trimCollapsedText;
    public int colorClickableText;

    public final boolean trimExpandedEnabled;
    public static final int DEFAULT_STATE = 0;
    /**
     * Only read in mode 0. While it is 0, no trimming happens in that mode.
     */
    public int collapsedLength;
    public int trimMode = DEFAULT_STATE;
    /**
     * Kept so `refreshText` can pass the caller's buffer type to the superclass.
     */
    public BufferType bufferType;

    public int trimLines;


    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by index. Index 0 is the label color, 1 the expanded-label switch, 2
        // and 3 the label texts, 4 the length, 5 the line count and 6 the mode.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ReadMoreTextView);

        trimLength = typedArray.getInt(4, 240);

        int trimCollapsedTextId = typedArray.getResourceId(2, R.string.read_more);
        int trimExpandedTextId = typedArray.getResourceId(3, R.string.read_less);
        trimCollapsedText = getResources().getString(trimCollapsedTextId);
        trimExpandedText = getResources().getString(trimExpandedTextId);

        trimLines = typedArray.getInt(5, 2);
        colorClickableText = typedArray.getColor(0, ContextCompat.getColor(context, R.color.accent));

        trimExpandedEnabled = typedArray.getBoolean(1, true);

        trimMode = typedArray.getInt(6, DEFAULT_STATE);

        typedArray.recycle();

        clickableSpan = new ReadMoreTextView.ReadMoreSpan();
        // Line-based trimming needs the measured layout, so a global layout listener is added only
        // in mode 0. The mode must be read before this check.
        if (trimMode == DEFAULT_STATE)
            getViewTreeObserver().addOnGlobalLayoutListener(new ReadMoreLayoutListener(this));
        // Renders the stored text again now that the trim settings and the span exist.
        refreshText();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The raw text is stored and the displayed form is derived from it, so trimming can be
        // redone whenever the state changes.
        this.text = text;
        this.bufferType = type;
        refreshText();
    }

    public void setTrimLength(int trimLength) {
        this.trimLength = trimLength;
        refreshText();
    }

    public final void refreshText() {
        // Calls the superclass `setText` directly, because calling this class's override would
        // overwrite `text` with the trimmed copy.
        super.setText(getDisplayableText(), bufferType);
        // `LinkMovementMethod` is what delivers taps to the `ClickableSpan`. A transparent
        // highlight hides the tap flash.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    private CharSequence getDisplayableText() {
        CharSequence displayText = text;
        // Mode 1 trims only text longer than `trimLength`. Shorter text is shown unchanged with no
        // label.
        if (trimMode == 1 && displayText != null && displayText.length() > trimLength) {
            if (expanded) {
                displayText = buildCollapsedText();
            } else {
                displayText = buildExpandedText();
            }
        } else if (trimMode == 0 && displayText != null && collapsedLength > 0) {
            if (expanded) {
                // In mode 0 the collapsed form is built only when the current layout has more
                // lines than `trimLines` (2 by default).
                if (getLayout().getLineCount() > trimLines)
                    displayText = buildCollapsedText();
            } else {
                displayText = buildExpandedText();
            }

        }

        return displayText;
    }

    public final SpannableStringBuilder buildCollapsedText() {
        // The full length is the default end, used when the mode is neither 0 nor 1.
        int endIndex = this.text.length();
        if (trimMode == DEFAULT_STATE) {
            // For example, collapsedLength 100 and a 9-character label give 100 - (9 + 4 + 1) =
            // 86. A negative result falls back to trimLength + 1, capped at the text length.
            endIndex = collapsedLength - (trimCollapsedText.length() + "... ".length() + 1);
            if (endIndex < 0) {
                endIndex = Math.min(trimLength + 1, this.text.length());
            }

        } else if (trimMode == 1) {
            // Keeps `trimLength + 1` characters. For example, 240 keeps 241, which is safe because
            // mode 1 only gets here for longer text.
            endIndex = trimLength + 1;

        }
        // Copies characters `0` to `endIndex` of the raw text, then appends the ellipsis and the
        // "read more" label.
        SpannableStringBuilder text = new SpannableStringBuilder(this.text, 0, endIndex)
                .append("... ")
                .append(trimCollapsedText);
        return updateCollapsedText(text);
    }

    public final CharSequence buildExpandedText() {
        // When the expanded label is disabled, the full text is returned with no span, so once
        // expanded it cannot be collapsed by tapping.
        if (trimExpandedEnabled) {
            SpannableStringBuilder text = new SpannableStringBuilder(this.text, 0, this.text.length())
                    .append(trimExpandedText);
            return updateExpandedText(text);
        } else {
            return this.text;
        }

    }

    private SpannableStringBuilder updateCollapsedText(SpannableStringBuilder builder) {
        // The span covers only the trailing label. For example, a 100-character builder with a
        // 9-character label gets the span on 91–100.
        int trimCollapsedStartIndex = builder.length() - trimCollapsedText.length();
        int trimCollapsedEndIndex = builder.length();
        builder.setSpan(clickableSpan, trimCollapsedStartIndex, trimCollapsedEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private CharSequence updateExpandedText(SpannableStringBuilder builder) {
        // Same calculation for the "read less" label at the end of the expanded text.
        int trimCollapsedStartIndex = builder.length() - trimExpandedText.length();
        int trimCollapsedEndIndex = builder.length();
        builder.setSpan(clickableSpan, trimCollapsedStartIndex, trimCollapsedEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    // Setters
    public void setTrimCollapsedText(CharSequence trimCollapsedText) {
        this.trimCollapsedText = trimCollapsedText;
    }

    public void setTrimExpandedText(CharSequence trimExpandedText) {
        this.trimExpandedText = trimExpandedText;
    }

    public void setColorClickableText(int colorClickableText) {
        this.colorClickableText = colorClickableText;
    }

    public void setTrimLines(int trimLines) {
        this.trimLines = trimLines;
    }

    public void setTrimMode(int trimMode) {
        this.trimMode = trimMode;
    }

    /**
     * One instance is shared by both labels. Moving it with `setSpan` onto the newly built text is
     * enough.
     */
    public final class ReadMoreSpan extends ClickableSpan {

        @Override
        public final void onClick(View widget) {
            // Flipping the flag makes the next `getDisplayableText` pick the other builder.
            expanded = !expanded;
            refreshText();
        }

        @Override
        public final void updateDrawState(TextPaint ds) {
            // `super.updateDrawState` is not called, so the label takes this color without
            // ClickableSpan's default underline.
            ds.setColor(colorClickableText);
        }
    }
}
