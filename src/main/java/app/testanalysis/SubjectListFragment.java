/*
 * Shows a list of subject names in a panel with a close icon, and ticks the one that matches the
 * current selection. onCreateView binds the views, reads the list and the selection from the
 * arguments, and sizes the list to its content up to a cap. Row clicks and the close icon report
 * to a SectionSelectListener held weakly in listener, which must be set before use. Each row
 * carries its position as a tag, so the click handler can pass the index back.
 */
package app.testanalysis;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.content.util.ViewUtils;
import androidx.viewbinding.ViewBindings;
import app.databinding2.SubjectListBinding;
import com.caldanix.android.R;
import com.caldanix.android.testseries.widgets.CPTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SubjectListFragment extends Fragment {
    /**
     * Comes from the dataList argument; the adapter reads it for both the row count and the row
     * text.
     */
    public ArrayList<String> subjects;

    /**
     * Compared with each subject, ignoring case, to decide which row shows the tick.
     */
    public String selectedSubject;

    /**
     * Held weakly, so this fragment does not keep the listener's owner alive; get() returns null
     * once that owner has been collected.
     */
    public WeakReference<StorefrontQuestionsContainerFragment.SectionSelectListener> listener;

    public SubjectListBinding binding;

    public SubjectListFragment() {
        // Required empty public constructor
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_subject_list_detail, container, false);
        // missingId follows each lookup, so the thrown error names the first view that was not
        // found.
        int missingId = R.id.img_cross;
        ImageView crossView = (ImageView) ViewBindings.findChildViewById(fragmentView, R.id.img_cross);
        if (crossView != null) {
            missingId = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(fragmentView, R.id.recycler_view);
            if (recyclerView != null) {
                LinearLayout rootLayout = (LinearLayout) fragmentView;
                CPTextView titleView = (CPTextView) ViewBindings.findChildViewById(fragmentView, R.id.toolbar_title);
                if (titleView != null) {
                    binding = new SubjectListBinding(rootLayout, crossView, recyclerView,
                            rootLayout, titleView);

                    // Closing is passed to the listener rather than done here.
                    crossView.setOnClickListener(v -> listener.get().onSectionDialogDismissed());

                    Bundle args = this.getArguments();
                    subjects = args.getStringArrayList("dataList");
                    this.selectedSubject = args.getString("currentlySelected");

                    // The list's height is 64 dp per subject plus 8 dp, each converted with dpToPx
                    // and capped at 328 dp. For example, 3 subjects give 3 × 64 + 8 = 200 dp,
                    // while 6 give 392 dp, which is cut to 328 dp so the list scrolls. An empty
                    // list gives just 8 dp.
                    float heightInPx = ViewUtils.dpToPx(328.0f);
                    float subjectHeight = (int) (ViewUtils.dpToPx(64.0f) * (float) subjects.size());
                    float childHeight = ViewUtils.dpToPx(8.0f) + subjectHeight;
                    if (childHeight > heightInPx) {
                        childHeight = heightInPx;
                    }

                    binding.recyclerView.setLayoutManager(
                            new LinearLayoutManager(getContext(),
                                    RecyclerView.VERTICAL, false));
                    binding.recyclerView.setAdapter(new SubjectAdapter(this.getContext()));

                    binding.recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) childHeight));
                    return rootLayout;
                }
                missingId = R.id.toolbar_title;
            }
        }
        String message = "Missing required view with ID: ".concat(fragmentView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    public final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // If the listener has been collected, the click is ignored.
            if (SubjectListFragment.this.listener.get() != null) {
                // The tag is the row position set in onBindViewHolder, boxed as an Integer.
                SubjectListFragment.this.listener.get().onSectionSelected((Integer) v.getTag());
            }
        }
    };

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Hides the container's bottom bar when this fragment leaves, but only if it still has an
        // activity and was nested inside a StorefrontQuestionsContainerFragment.
        if (getActivity() != null &&
                getParentFragment() instanceof StorefrontQuestionsContainerFragment) {
            ((StorefrontQuestionsContainerFragment) getParentFragment()).bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public final class SubjectAdapter extends RecyclerView.Adapter {
        public final LayoutInflater inflater;

        public SubjectAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public final int getItemCount() {
            return subjects.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SubjectViewHolder sub = (SubjectViewHolder) holder;
            SubjectListFragment subjects = SubjectListFragment.this;
            String text = subjects.subjects.get(position);

            // The tag and listener are set on every bind because recycled rows are reused at new
            // positions.
            sub.itemView.setTag(position);
            sub.itemView.setOnClickListener(itemClickListener);
            sub.header.setText(text);

            // The secondary line is always hidden in this list.
            sub.subText.setVisibility(View.GONE);

            // A row whose name differs from selectedSubject only in case still gets the tick, and
            // a null selection ticks no row.
            if (subjects.subjects.get(position).equalsIgnoreCase(selectedSubject)) {
                sub.tickIcon.setVisibility(View.VISIBLE);
            } else {
                sub.tickIcon.setVisibility(View.GONE);
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.course_detail_subject_item, parent, false);
            SubjectViewHolder subjectViewHolder = new SubjectViewHolder(itemView);
            // itemView is also stored in the holder's own field, which shadows the base ViewHolder
            // field of the same name.
            subjectViewHolder.itemView = itemView;
            subjectViewHolder.subText = itemView.findViewById(R.id.sub_text);
            subjectViewHolder.header = itemView.findViewById(R.id.header);
            subjectViewHolder.tickIcon = itemView.findViewById(R.id.tick_icon);

            return subjectViewHolder;
        }


        public final class SubjectViewHolder extends RecyclerView.ViewHolder {
            public TextView subText;
            public TextView header;
            public View tickIcon;
            public View itemView;

            public SubjectViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
