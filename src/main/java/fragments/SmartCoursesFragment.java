/*
 * Builds one flat list from the course reply: each sub-category that has courses adds its name as
 * a header row, followed by its courses. One adapter shows both kinds as plain text rows.
 * onCreateView sends the request with the stored user id and token, and the reply fills rows,
 * refreshes the adapter and toggles the empty message.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanix.android.R;
import com.caldanix.android.activities.SubjectDetailedActivity;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.SmartCourseModel;
import com.caldanix.android.models.SmartCourseSubModel;
import com.caldanix.android.models.SmartCourseSuccesModel;

import java.util.ArrayList;
import java.util.List;

import network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The smart courses of the category given as "CateId" (getcourses), under their sub-category
 * names; a course opens its course page.
 */
public class SmartCoursesFragment extends Fragment {

    /** Sub-category names (String) and their courses (SmartCourseModel), in the order shown. */
    public final List<Object> rows = new ArrayList<>();
    public RecyclerView list;
    public TextView noData;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_smart_courses, container, false);
        list = view.findViewById(R.id.rv_smart_courses);
        noData = view.findViewById(R.id.tv_no_smart_courses);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new RowAdapter());
        // With no arguments or no CateId, the category id sent is 0.
        int categoryId = getArguments() == null ? 0 : getArguments().getInt("CateId", 0);
        ApiClient.getApi().apiSmartCourse(AppController.getInstance().getPreferences().getUserId(),
                AppController.getInstance().getPreferences().getApiToken(), categoryId).enqueue(new Callback<SmartCourseSuccesModel>() {
            @Override
            public void onResponse(@NonNull Call<SmartCourseSuccesModel> call, @NonNull Response<SmartCourseSuccesModel> response) {
                // A reply that arrives after the fragment is detached is dropped, so its views are
                // not touched.
                if (!isAdded()) return;
                // Cleared on every reply, so an unsuccessful reply leaves the list empty and shows
                // the empty message.
                rows.clear();
                SmartCourseSuccesModel body = response.body();
                // success must equal 1; any other value, or a missing course list, is treated like
                // having no courses.
                if (body != null && body.getSuccess() == 1 && body.getmSmartCourseList() != null) {
                    for (SmartCourseSubModel group : body.getmSmartCourseList()) {
                        // A sub-category with no courses adds no header, so each header row is
                        // followed by at least one course.
                        if (group.getmSmartSubCourseList() == null || group.getmSmartSubCourseList().isEmpty()) continue;
                        rows.add(group.getSubcatName());
                        rows.addAll(group.getmSmartSubCourseList());
                    }
                }
                list.getAdapter().notifyDataSetChanged();
                noData.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(@NonNull Call<SmartCourseSuccesModel> call, @NonNull Throwable t) {
                // A failed request keeps any rows already shown and only reveals the empty
                // message.
                if (isAdded()) noData.setVisibility(View.VISIBLE);
            }
        });
        return view;
    }

    private final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the
            // root of simple_list_item_1 is the TextView that onBindViewHolder casts itemView to.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false)) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Rows are told apart by runtime type: a SmartCourseModel is a course, and anything
            // else is cast to String as a header.
            Object row = rows.get(position);
            TextView text = (TextView) holder.itemView;
            if (row instanceof SmartCourseModel) {
                SmartCourseModel course = (SmartCourseModel) row;
                text.setText(course.getCourseTitle());
                text.setOnClickListener(v -> startActivity(
                        SubjectDetailedActivity.createIntent(course.getCourseId(), v.getContext(), "smart_courses")));
            } else {
                text.setText((String) row);
                // Views are recycled, so a header bound into a view last used for a course would
                // otherwise keep that course's click and open it.
                text.setOnClickListener(null);
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
