/*
 * A card with two bars and an average line, built from an inflated layout. Setting it up takes
 * three steps: each constructor runs initViews to bind the child views and centre the bars,
 * callers then call setMax, and the progress setters scale their values against max and
 * barMaxHeight. The text setters write straight to the views held in the binding.
 */
package com.caldanix.android.testseries.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.utils.AppUtils;
import databinding.CompareCardBinding;
import androidx.viewbinding.ViewBindings;

import com.caldanix.android.R;

public class TestAnalysisCompareCard extends LinearLayout {
    /**
     * Holds the child views found by initViews; the text setters read from it, so it must be set
     * before any of them is called.
     */
    public CompareCardBinding views;
    /**
     * Pixel height a bar reaches when its progress equals max.
     */
    public int barMaxHeight;
    /**
     * Divisor for every progress setter; it stays 0 until setMax is called.
     */
    public float max;

    public TestAnalysisCompareCard(Context context) {
        super(context);
        initViews();
    }

    public TestAnalysisCompareCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TestAnalysisCompareCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Runs from every constructor and either finishes the setup or throws.
     */
    public final void initViews() {
        barMaxHeight = (int) AppUtils.getDimension(getContext(), R.dimen.compareCardBarMaxHeight);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.test_anaylsis_compare_card, null, false);
        // The lookups run in a fixed order, and id always holds the id most recently tried, so the
        // exception after the nested checks names the first child the layout lacks.
        int id = R.id.average;
        View average = ViewBindings.findChildViewById(view, id);
        if (average != null) {
            id = R.id.averageLine;
            View averageLine = ViewBindings.findChildViewById(view, id);
            if (averageLine != null) {
                id = R.id.averageTipLabel;
                View averageTipLabel = ViewBindings.findChildViewById(view, id);
                if (averageTipLabel != null) {
                    id = R.id.bar1;
                    View bar1 = ViewBindings.findChildViewById(view, id);
                    if (bar1 != null) {
                        id = R.id.bar1Label;
                        View bar1Label = ViewBindings.findChildViewById(view, id);
                        if (bar1Label != null) {
                            id = R.id.bar1TipLabel;
                            View bar1TipLabel = ViewBindings.findChildViewById(view, id);
                            if (bar1TipLabel != null) {
                                id = R.id.bar2;
                                View bar2 = ViewBindings.findChildViewById(view, id);
                                if (bar2 != null) {
                                    id = R.id.bar2Label;
                                    View bar2Label = ViewBindings.findChildViewById(view, id);
                                    if (bar2Label != null) {
                                        id = R.id.bar2TipLabel;
                                        View bar2TipLabel = ViewBindings.findChildViewById(view, id);
                                        if (bar2TipLabel != null) {
                                            // The root of the inflated layout is expected to be a
                                            // CardView; the binding keeps it as rootCard.
                                            CardView card = (CardView) view;
                                            id = R.id.sub_title;
                                            View subtitle = ViewBindings.findChildViewById(view, id);
                                            if (subtitle != null) {
                                                id = R.id.title;
                                                View title = ViewBindings.findChildViewById(view, id);
                                                if (title != null) {
                                                    TextView subtitle1 = (TextView) subtitle;
                                                    TextView title1 = (TextView) title;
                                                    views = new CompareCardBinding(card, averageLine, (TextView) averageTipLabel, (TextView) bar1Label, (TextView) bar1TipLabel, (TextView) bar2Label, (TextView) bar2TipLabel, subtitle1, title1);

                                                    // The horizontal span of the bar area is three bar
                                                    // widths plus two gaps; for example, with bar width
                                                    // 100 and gap 50 the span is 400.
                                                    float cardHeight = AppUtils.getDimension(getContext(), R.dimen.compareCardBarWidth) * 3;
                                                    cardHeight += AppUtils.getDimension(getContext(), R.dimen.compareCardBarGap) * 2;
                                                    DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
                                                    int width = displayMetrics.widthPixels;
                                                    // Centres that span on the screen: with a screen
                                                    // width of 1080 and a span of 400, the margin is
                                                    // (1080 - 400) / 2 = 340.
                                                    int leftMargin = (int) ((width - cardHeight) / 2);
                                                    // The casts require bar1's parent to be a
                                                    // RelativeLayout and bar1Label's parent to be a
                                                    // LinearLayout; any other parent throws
                                                    // ClassCastException.
                                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) card.findViewById(R.id.bar1)
                                                            .getLayoutParams();
                                                    layoutParams.leftMargin = leftMargin;
                                                    card.findViewById(R.id.bar1).setLayoutParams(layoutParams);
                                                    LinearLayout.LayoutParams bar1LabelParams = (LinearLayout.LayoutParams) card
                                                            .findViewById(R.id.bar1Label).getLayoutParams();
                                                    bar1LabelParams.leftMargin = leftMargin;
                                                    card.findViewById(R.id.bar1Label).setLayoutParams(bar1LabelParams);
                                                    // The card fills this view's width and wraps its own
                                                    // content height.
                                                    card.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                                                    // Only after this call does the card become a child
                                                    // of this view, so findViewById in the setters can
                                                    // reach its bars.
                                                    addView(card);
                                                    // Software layering applies to the whole card.
                                                    views.rootCard.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public void setAverageProgress(float progress) {
        // Scales the value to pixels, for example progress 30, max 60 and barMaxHeight 200 give
        // 100; if max is still 0, the float division gives Infinity or NaN, which the int cast
        // turns into Integer.MAX_VALUE or 0.
        float height = progress / max * barMaxHeight;
        // Sets the line's bottom margin, so it sits that many pixels above the bottom of its
        // RelativeLayout parent; the params object is changed in place.
        View averageLine = findViewById(R.id.averageLine);
        ((RelativeLayout.LayoutParams) averageLine.getLayoutParams()).bottomMargin = (int) height;
    }

    public void setAverageTipLabel(String value) {
        views.averageTipLabel.setText(value);
    }

    public void setBar1Label(String value) {
        views.bar1Label.setText(value);
    }

    public void setBar1Progress(float progress) {
        float height = progress / max * barMaxHeight;
        // Bar height uses the same scaling as the average line and is written into the existing
        // layout params.
        findViewById(R.id.bar1).getLayoutParams().height = (int) height;
    }

    public void setBar1TipLabel(String value) {
        views.bar1TipLabel.setText(value);
    }

    public void setBar2Label(String value) {
        views.bar2Label.setText(value);
    }

    public void setBar2Progress(float progress) {
        float height = progress / max * barMaxHeight;
        findViewById(R.id.bar2).getLayoutParams().height = (int) height;
    }

    public void setBar2TipLabel(String value) {
        views.bar2TipLabel.setText(value);
    }

    public void setSubTitle(String subTitle) {
        views.subTitle.setText(subTitle);
    }

    /**
     * The value is a string resource id, which TextView.setText(int) resolves.
     */
    public void setTitle(int value) {
        views.title.setText(value);
    }

    public void setMax(float value) {
        max = value;
    }
}
