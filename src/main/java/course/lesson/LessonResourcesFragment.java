/*
 * Shows the resources of one lesson item in a list, loading them from the API each time the
 * fragment resumes. The course id, language id and Content come in through the arguments bundle
 * built by newInstance. Views, the adapter and the repository are kept in public fields, because
 * LessonResourceCallback and LessonResourceConverter write to them directly when the reply
 * arrives.
 */
package course.lesson;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanix.android.R;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.course_data.Content;

import app.utils.AppUtils;
import app.contentui.ViewLoadingOverlay;

import app.repository.CourseRepository;

import app.api2.ApiClient;

public class LessonResourcesFragment extends Fragment {

    public static final int DEFAULT_ID = 0;
    public Content contentData = null;
    public ViewLoadingOverlay loader;
    public CardView mainCard;
    public int courseId, languageId;
    public ConstraintLayout noDataLayout;
    public ContentAdapter adapter;
    public CourseRepository repository;

    public static LessonResourcesFragment newInstance(int courseId, int languageId, Content contentData) {
        LessonResourcesFragment fragment = new LessonResourcesFragment();
        Bundle args = new Bundle();
        args.putInt("course_id", courseId);
        args.putInt("language_id", languageId);
        // The Content is stored as a Parcelable, so it is read back with getParcelable in
        // onCreate.
        args.putParcelable("content_data", contentData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, courseId and languageId stay 0 and contentData stays null, which
        // makes onResume show the no-data layout.
        if (getArguments() != null) {
            courseId = getArguments().getInt("course_id");
            languageId = getArguments().getInt("language_id");
            contentData = getArguments().getParcelable("content_data");
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.lesson_resources_fragment, container, false);

        loader = new ViewLoadingOverlay(root);

        mainCard = root.findViewById(R.id.cl_main_lesson_res);
        noDataLayout = root.findViewById(R.id.const_no_data_lesson_res);
        RecyclerView rv = root.findViewById(R.id.rv_lesson_res);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // highlightSelection is false, so rows never show the selection divider in this list.
        adapter = new ContentAdapter(getActivity(), false);
        rv.setAdapter(adapter);

        // Created only once per fragment instance, so it survives the view being rebuilt.
        if (repository == null) {
            repository = new CourseRepository(getContext());
        }

        return root;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

    }

    @Override
    public final void onResume() {
        super.onResume();
        AppUtils.applyActivitySettings(getActivity());

        // Needs onCreateView to have run first, since loader, noDataLayout and mainCard are set
        // there; each resume sends a new request.
        if(contentData != null) {
            int id = contentData.getId();
            loader.show();
            ApiClient.getService().getLessonResources(AppController.getInstance().getPreferences().getUserId(),
                    AppController.getInstance().getPreferences().getApiToken(), id)
                    .enqueue(new LessonResourceCallback(this, id));
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            mainCard.setVisibility(View.GONE);
        }
    }
}
