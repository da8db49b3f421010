/*
 * Wraps a page whose root is the scroll view and looks up its five compare cards by id once, at
 * construction.
 */
package app.databinding2;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.caldanix.android.R;
import com.caldanix.android.testseries.widgets.TestAnalysisCompareCard;

/**
 * View binding for one compare page (fragment_test_anaylsis_compare_item): the scroll view and
 * its score, accuracy, correct, incorrect and time cards.
 */
public final class CompareCardsBinding {
    public final NestedScrollView scrollView;
    public final TestAnalysisCompareCard compareCardScore, compareCardAccuracy, compareCardCorrect, compareCardInCorrect, compareCardTimeSpent;

    /**
     * Unlike CompareBinding.bind, nothing is checked here. A missing id leaves that card null, and
     * a root that is not a NestedScrollView throws ClassCastException.
     */
    private CompareCardsBinding(View root) {
        scrollView = (NestedScrollView) root;
        compareCardScore = root.findViewById(R.id.compare_card_score);
        compareCardAccuracy = root.findViewById(R.id.compare_card_accuracy);
        compareCardCorrect = root.findViewById(R.id.compare_card_correct);
        compareCardInCorrect = root.findViewById(R.id.compare_card_in_correct);
        compareCardTimeSpent = root.findViewById(R.id.compare_card_time_spent);
    }

    /**
     * The only way to build an instance, since the constructor is private.
     */
    public static CompareCardsBinding bind(View rootView) {
        return new CompareCardsBinding(rootView);
    }
}
