/*
 * Lists covered exams, one title per row, with a colour strip whose colour is picked at random
 * from CourseActions.colors on every bind. The exam list is fixed at construction, and the row
 * views are found once in the holder constructor.
 */
package adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanix.android.R;
import com.caldanix.android.models.ExamCoveredModel;

import java.util.List;
import java.util.Random;

import common.CourseActions;

public final class ExamCoveredAdapter extends RecyclerView.Adapter {
    /**
     * Final reference; the adapter offers no way to replace the list.
     */
    public final List<ExamCoveredModel> exams;

    public final class ExamCoveredViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final View colorView;

        public ExamCoveredViewHolder(@NonNull View view) {
            super(view);
            this.titleText = (TextView) view.findViewById(R.id.txt_exam_covered_title);
            this.colorView = view.findViewById(R.id.view_exam_covered);
        }
    }

    public ExamCoveredAdapter(List<ExamCoveredModel> exams) {
        this.exams = exams;
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor gives zero rows.
        List<ExamCoveredModel> list = this.exams;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ExamCoveredViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_exam_covered, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        ExamCoveredViewHolder examCoveredViewHolder = (ExamCoveredViewHolder) holder;
        ExamCoveredModel examCoveredModel = this.exams.get(i);
        examCoveredViewHolder.titleText.setText(examCoveredModel.getExamName());
        // A new Random picks an index from 0 up to colors.length minus 1, for example 0 to 4 for
        // five colours, so a row can change colour each time it is rebound while scrolling.
        examCoveredViewHolder.colorView.setBackgroundColor(Color.parseColor(CourseActions.colors[new Random().nextInt(CourseActions.colors.length)]));
    }
}
