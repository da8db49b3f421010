/*
 * Collapses a TextView's text to a prefix followed by "..." and moreLabel, and expands it to the
 * full text followed by lessLabel, with clickable spans on both forms. updateText builds the
 * collapsed form in a post, once the view has laid out. applyReadMore builds the expanded form
 * with ReadMoreSpan and ReadLessSpan, whose clicks call updateText again, so the two methods
 * alternate as the user taps. The public fields are read at update and draw time, so changing them
 * affects the next update.
 */
package app.contentui;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import logging.AppLogTree;
import logging.AppLogger;

public final class ReadMoreOption {
    public int maxLines;
    public int mode;
    public String moreLabel;
    public String lessLabel;
    public int moreColor;
    public int lessColor;
    public boolean underlined;
    public int linkColor;

    /**
     * Lifts the line limit so the full text can show, then appends lessLabel. Example: 50
     * characters of text and lessLabel "Less" give 54 characters; ReadMoreSpan covers 0 to 49 and
     * ReadLessSpan 50 to 54, which leaves character 49 in neither span.
     */
    public static void applyReadMore(TextView view, ReadMoreOption option, CharSequence text) {
        view.setMaxLines(Integer.MAX_VALUE);

        final SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        final SpannableString ss = SpannableString.valueOf(ssb.append(option.lessLabel));
        final ReadMoreSpan readMoreSpan = new ReadMoreSpan(view, option, text);
        final ReadLessSpan readLessSpan = new ReadLessSpan(view, option, text);
        ss.setSpan(readMoreSpan, 0, ss.length() -(option.lessLabel.length() + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(readLessSpan, ss.length() - option.lessLabel.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        view.setText(ss);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void updateText(final TextView view, final CharSequence text) {

        // In mode 2, text no longer than maxLines characters is set as is, with no link. Any other
        // mode fixes the view to maxLines lines first.
        if (mode == 2) {
            if (text.length() <= maxLines) {
                view.setText(text);
                return;
            }
        } else {
            view.setLines(maxLines);
            view.setText(text);
        }

        // Posted so that the layout for the new text exists before line positions are read.
        view.post(new Runnable() {
            @Override
            public void run() {
                int textLengthNew = maxLines;

                if (text == null || text.toString().isEmpty())
                    return;

                if (mode == 1) {
                    if (view.getLayout() == null) {
                        //Layout is not yet prepared, do nothing.
                        return;
                    }

                    // Text that already fits in maxLines lines is shown whole, without a more
                    // link.
                    if ((view.getLayout().getLineCount() <= maxLines)) {
                        view.setText(text);
                        return;
                    }

                    //get maxLines index character position
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

                    // If the last kept line reaches the end of the text, textLengthNew stays
                    // maxLines.
                    if (view.getLayout().getLineStart(0) < text.length() &&
                            view.getLayout().getLineEnd(maxLines - 1) < text.length()) {
                        String curLine = text.toString().substring(view.getLayout().getLineStart(0), view.getLayout().getLineEnd(maxLines - 1));
                        AppLogTree tree = AppLogger.tree;
                        tree.log("ReadMoreOption %s", text.toString().substring(view.getLayout().getLineStart(0)));
                        tree.log("ReadMoreOption %s", view.getLayout().getLineEnd(maxLines - 1));
                        tree.log("ReadMoreOption %s", curLine);
                        // Shortens the first maxLines lines to leave room for the label. With 120
                        // characters, rightMargin 24 and a 9-character moreLabel, 120 - (4 + 9 +
                        // 4) gives 103; the result never drops below 0.
                        textLengthNew = Math.max(0, curLine.length() - ((layoutParams.rightMargin / 6) + moreLabel.length() + 4)) ;
                        tree.log("ReadMoreOption %s", textLengthNew);
                    }
                }


                final ClickableSpan readMoreSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        applyReadMore(view, ReadMoreOption.this, text);
                    }


                    @Override
                    public void updateDrawState(TextPaint ds) {

                        super.updateDrawState(ds);

                        ds.setUnderlineText(underlined);
                        ds.setColor(linkColor);
                    }
                };

                final ClickableSpan readLessSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        applyReadMore(view, ReadMoreOption.this, text);
                    }


                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);

                        ds.setUnderlineText(underlined);
                        ds.setColor(moreColor);
                    }
                };

                // Outside mode 1, textLengthNew is still maxLines, so the collapsed text keeps
                // that many characters. Nothing changes when the text is no longer than the cut.
                if (textLengthNew < text.length()) {
                    SpannableStringBuilder ssb = new SpannableStringBuilder(text.subSequence(0, textLengthNew));
                    SpannableString ss = SpannableString.valueOf(ssb
                            .append("...")
                            .append(moreLabel));

                    AppLogTree tree = AppLogger.tree;
                    tree.log("ReadMoreOption %s", "SpannableString  " + ss);
                    tree.log("ReadMoreOption %s", "textLengthNew  " + textLengthNew);
                    // Both spans expand the text when tapped. The first covers the prefix and two
                    // of the dots, the second covers the label, and the last dot is in neither.
                    ss.setSpan(readMoreSpan, 0, ss.length() - (moreLabel.length() + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(readLessSpan, ss.length() - moreLabel.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    view.setText(ss);
                    view.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        });
    }
}
