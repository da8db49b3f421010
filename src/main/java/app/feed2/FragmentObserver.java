/*
 * Reacts to Observer updates for one of two fragments, chosen by the index fixed at construction.
 * For index 0 it copies the test status of the first quiz status entry into the fragment's feed
 * item and refreshes that adapter item. For any other index it reads a cached API response,
 * switches a VideoCourseFragment between offline, error and content views, wires a retry button,
 * and hides the progress indicator at the end of every update.
 */
package app.feed2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.caldanix.android.R;
import com.caldanix.android.activities.myLibrary.MyDashboardActivity;
import com.caldanix.android.feed.data.remote.dto.FeedQuizStatusDto;
import com.caldanix.android.models.CommonSuccessModel;

import java.util.List;

import app.utils.AppUtils;
import app.course.content.VideoCourseFragment;
import app.downloads.model.ApiCache;

public final class FragmentObserver implements Observer {
    public final Fragment fragment;

    /* 0: quiz status list for a CourseUpdateFragment; otherwise an API response for a VideoCourseFragment */
    public final int index;

    public FragmentObserver(Fragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int index = this.index;
        Fragment fragment = this.fragment;
        switch (index) {
            case 0: {
                // The cast requires index 0 to be paired with a CourseUpdateFragment; any other
                // fragment throws ClassCastException here.
                CourseUpdateFragment updateFragment = (CourseUpdateFragment) fragment;
                List list = (List) obj;
                // A null or empty list changes nothing, and only element 0 is read.
                if (list != null && !list.isEmpty()) {
                    updateFragment.feedData.feed.setTestStatus(((FeedQuizStatusDto) list.get(0)).getTestStatus());
                    updateFragment.feedAdapter.updateItem(updateFragment.feedData.feed);
                }
                return;
            }
            default: {
                VideoCourseFragment courseFragment = (VideoCourseFragment) fragment;
                ApiCache cache = (ApiCache) obj;
                if (cache != null) {
                    // With an activity attached and no network, the offline view is shown and the
                    // response is never parsed.
                    if (courseFragment.getActivity() != null && !AppUtils.isNetworkAvailable(courseFragment.getActivity())) {
                        courseFragment.showOffline();
                    } else {
                        // Success codes then set the views: 0 while online hides both content and
                        // error; any code but 1 shows the error layout, with server-error texts
                        // only for 2 while online and no-internet texts otherwise; 1 shows
                        // content. For example code 5 while online gets the no-internet texts.
                        CommonSuccessModel model = (CommonSuccessModel) AppUtils.fromJson(CommonSuccessModel.class, cache.response);
                        if (AppUtils.isNetworkAvailable(courseFragment.getActivity()) && model.getSuccess() == 0) {
                            // 8 and 0 are View.GONE and View.VISIBLE.
                            courseFragment.contentView.setVisibility(8);
                            courseFragment.errorLayout.setVisibility(8);
                        } else if (model.getSuccess() != 1) {
                            courseFragment.contentView.setVisibility(8);
                            if (AppUtils.isNetworkAvailable(courseFragment.getActivity()) && model.getSuccess() == 2) {
                                courseFragment.errorTitle.setText(courseFragment.getString(R.string.server_error_message));
                                courseFragment.errorDescription.setVisibility(8);
                                courseFragment.errorImage.setBackground(courseFragment.getActivity().getDrawable(R.drawable.ic_server_error));
                            } else {
                                courseFragment.errorTitle.setText(courseFragment.getString(R.string.no_internet_message));
                                courseFragment.errorDescription.setVisibility(0);
                                courseFragment.errorDescription.setText(courseFragment.getString(R.string.no_internet_description));
                                courseFragment.errorImage.setBackground(courseFragment.getActivity().getDrawable(R.drawable.ic_no_internet));
                            }
                            courseFragment.retryButton.setVisibility(0);
                            // Retry refetches dashboard data when callbacks is set, casting it to
                            // MyDashboardActivity, then refreshes the selected adapter item and
                            // calls observeContent again.
                            courseFragment.retryButton.setOnClickListener(v -> {
                                if (courseFragment.callbacks != null) ((MyDashboardActivity) courseFragment.callbacks).fetchDashboardData();
                                courseFragment.adapter.notifyItemChanged(courseFragment.selectedPosition);
                                courseFragment.observeContent();
                            });
                            courseFragment.errorLayout.setVisibility(0);
                        } else {
                            courseFragment.errorLayout.setVisibility(8);
                            courseFragment.contentView.setVisibility(0);
                        }
                        courseFragment.showProgress(false);
                    }
                } else if (courseFragment.getActivity() != null && !AppUtils.isNetworkAvailable(courseFragment.getActivity())) {
                    courseFragment.showOffline();
                }
                courseFragment.showProgress(false);
                return;
            }
        }
    }
}
