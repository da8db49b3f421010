/*
 * Finds its own views: bind wraps the given root, and the private constructor looks up each child
 * once with findViewById. There are no null checks, so a missing id leaves that field null instead
 * of throwing.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldanix.android.R;

/**
 * View binding for one section's report page (fragment_test_anaylsis_section_report_item): its
 * name, score, rank, accuracy, time and the attempted bar with its counts.
 */
public final class SectionReportBinding {
    public final View root;
    public final TextView sectionName, score, scoreTotal, rankTitle, rank, rankTotal, accuracy, timeSpent, timeTotal;
    public final TextView correctCount, incorrectCount, unansweredCount;
    public final View rankLayout;
    public final ProgressBar attemptedBar;

    private SectionReportBinding(View root) {
        this.root = root;
        sectionName = root.findViewById(R.id.section_name);
        score = root.findViewById(R.id.score);
        scoreTotal = root.findViewById(R.id.score_total);
        rankLayout = root.findViewById(R.id.rank_layout);
        rankTitle = root.findViewById(R.id.rank_title);
        rank = root.findViewById(R.id.rank);
        rankTotal = root.findViewById(R.id.rank_total);
        accuracy = root.findViewById(R.id.accuracy);
        timeSpent = root.findViewById(R.id.time_spent);
        timeTotal = root.findViewById(R.id.time_total);
        // Type inference casts the result to ProgressBar, so a view of another type under this id
        // throws ClassCastException during construction.
        attemptedBar = root.findViewById(R.id.attempted_bar);
        correctCount = root.findViewById(R.id.correct_count);
        incorrectCount = root.findViewById(R.id.incorrect_count);
        unansweredCount = root.findViewById(R.id.unanswered_count);
    }

    public static SectionReportBinding bind(View rootView) {
        // Each call builds a new object and repeats every lookup; nothing is cached on the view.
        return new SectionReportBinding(rootView);
    }
}
