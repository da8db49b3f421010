/*
 * Shows a course's lessons in a RecyclerView and overlays video download progress on the rows.
 * onResume observes the DAO's content LiveData for courseId, which fills the adapter. It also
 * observes a cached response from the quiz DAO handle, which decides between the list card and a
 * no-internet or server-error screen; onPause drops the content observer. Progress arrives as
 * CourseStatusHolder callbacks between onStart and onStop, and from a five-second main-thread poll
 * of queued and downloading entries. Both paths end in updateDownloadStatus, which finds the row
 * through PairCache.
 */
package app.course.content;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.caldanix.android.R;
import com.caldanix.android.core.ui.customview.LoadingDialogView;
import com.caldanix.android.database.AppDatabase;
import com.caldanix.android.models.course_data.Content;


import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;

import app.utils.AppUtils;
import app.downloads.model.TempContent;
import app.repository.CourseRepository;
import app.course.adapter.ContentAdapter;
import app.library.sync.ContinueVideoStartLambda;
import app.library.sync.LibraryDataSource;
import app.library.sync.LibrarySyncRepository;
import com.caldanix.android.models.CommonSuccessModel;
import app.cache.pair.PairCache;
import com.caldanix.android.activities.myLibrary.MyDashboardActivity;
import logging.AppLogger;
import org.greenrobot.eventbus.EventBus;
import com.google.android.exoplayer2.util.Util;
import player.CourseStatusHolder;
import player.RenderersFactoryProvider;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.Download;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlinx.coroutines.rx2.RxSingleKt;

public class VideoCourseFragment extends VideoCourseBaseFragment implements CourseStatusHolder.StatusListener {

    public VideoCourseCallbacks callbacks;
    public int courseId;
    public int languageId;
    public CardView cardView;
    public View noInternetView;
    public TextView noInternetTitle;
    public TextView noInternetDescription;
    public ImageView noInternetImage;
    public Button retryButton;
    /**
     * Held weakly, so this fragment does not keep the loading view alive; setLoadingVisible does
     * nothing before onCreateView or once the view is gone.
     */
    public WeakReference<LoadingDialogView> loadingViewRef;
    public LibraryDataSource libraryDataSource;
    public CourseRepository viewModel;
    public RecyclerView recyclerView;
    public ContentAdapter adapter;
    public LiveData<List<TempContent>> contentLiveData;
    /**
     * Read from the arguments. When true, onResume also asks the repository to fetch the course
     * data before observing it.
     */
    public boolean fromContinueLearning = false;
    public CourseStatusHolder downloadManager;
    /**
     * Non-null while the status poll is scheduled. onStop and an empty poll reset it to null,
     * which lets onStart or the next download update start a new poll.
     */
    public Handler handler;
    /**
     * The LiveData last returned by trackQuizData; its observers are removed before observeContent
     * registers on a new one.
     */
    private LiveData<?> quizLiveData;
    /**
     * CourseStatusHolder callback, received while the fragment is started. It restarts the poll if
     * the poll had stopped, logs the download with its title decoded from the request data as
     * UTF-8, and then updates the download's row.
     */
    @Override
    public final void onDownloadUpdate(Download info) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(statusPollTask, 5000L);
        }

        AppLogger.tree.debug(
                "Download Title :%s, Status :%s, Percent :%s, Id :%s",
                Util.fromUtf8Bytes(info.request.data),
                statusOf(info),
                info.getPercentDownloaded(),
                info.request.id
        );

        updateDownloadStatus(info);
    }
    public interface VideoCourseCallbacks{
    }

    /**
     * onCreate reads the arguments back under the same keys. The callbacks are kept only in a
     * field, so a fragment rebuilt through the no-argument constructor has null callbacks, and its
     * retry buttons then skip the dashboard reload.
     */
    public static VideoCourseFragment newInstance(int courseId, int languageId, VideoCourseCallbacks activity,boolean fromContinueLearning){
        VideoCourseFragment videoCourseFragment = new VideoCourseFragment(activity);
        Bundle bundle = new Bundle();
        bundle.putInt("course_id",courseId);
        bundle.putInt("language_id",languageId);
        bundle.putBoolean("fromContinueLearning",fromContinueLearning);
        videoCourseFragment.setArguments(bundle);
        return videoCourseFragment;
    }

    public VideoCourseFragment(VideoCourseCallbacks callbacks){
        this.callbacks = callbacks;
    }

    public VideoCourseFragment() {
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, courseId and languageId stay 0, and a courseId of 0 skips the
        // continue-video call in contentObserver.
        if(getArguments() != null){
            courseId = getArguments().getInt("course_id");
            languageId = getArguments().getInt("language_id");
            fromContinueLearning = getArguments().getBoolean("fromContinueLearning");
        }
        // Each creation builds its own CourseRepository on the application; its DAOs back the
        // content and cache queries.
        viewModel = new CourseRepository(requireActivity().getApplication());

        // Tracker whose listeners receive onDownloadUpdate and whose downloads map is replayed by
        // updateDownloadedContentStatus.
        downloadManager = RenderersFactoryProvider.getDownloadTracker(getContext());

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_video_course_new, container, false);
        recyclerView = v.findViewById(R.id.rv_frag_video);
        cardView=v.findViewById(R.id.card_view);

        noInternetView=v.findViewById(R.id.video_course_no_internet_screen);
        noInternetTitle=noInternetView.findViewById(R.id.no_internet_title);
        noInternetDescription=noInternetView.findViewById(R.id.no_internet_description);
        noInternetImage=noInternetView.findViewById(R.id.no_internet_image);
        retryButton=noInternetView.findViewById(R.id.retry_button);

        LoadingDialogView loadingView = v.findViewById(R.id.loadingScreen);
        loadingViewRef = new WeakReference<>(loadingView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Change animations are turned off so row progress updates redraw in place. Any failure
        // here, such as a null animator or an animator of another type, is ignored.
        try {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception ignored) {
        }
        // contentObserver later replaces this adapter's contentList on each non-empty emission.
        adapter = new ContentAdapter(
                getActivity(),
                true,
                true,
                "video_course_page",
                courseId
        );
        recyclerView.setAdapter(adapter);
        return v;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clearing statusApiCalled lets the first content emission after the next resume send the
        // continue-video call again. Nulling contentLiveData makes onResume build a fresh query
        // and observer.
        statusApiCalled = false;
        if(contentLiveData != null){
            contentLiveData.removeObserver(contentObserver);
            contentLiveData = null;
        }

    }

    /**
     * Observes the cached response and switches screens. When offline, the no-internet screen is
     * shown. When online with success 0, both the card and the error screen are hidden. A success
     * other than 1 shows the error screen: server-error text when online with success 2,
     * no-internet text otherwise. Success 1 shows the card. Each call drops the previous observers
     * through trackQuizData, so repeated retry taps do not stack observers.
     */
    public final void observeContent() {

        trackQuizData(viewModel.quizDao.getDatabaseHandle()).observe(getViewLifecycleOwner(), cache -> {
            if (cache != null) {
                if (getActivity() != null && !AppUtils.isNetworkAvailable(getActivity())) {
                    showNoInternet();
                } else {
                    // The cached body is parsed as CommonSuccessModel JSON to read its success
                    // code.
                    CommonSuccessModel model = AppUtils.fromJson(CommonSuccessModel.class, cache.response);
                    if (AppUtils.isNetworkAvailable(getActivity()) && model.getSuccess() == 0) {
                        cardView.setVisibility(View.GONE);
                        noInternetView.setVisibility(View.GONE);
                    } else if (model.getSuccess() != 1) {
                        cardView.setVisibility(View.GONE);
                        if (AppUtils.isNetworkAvailable(getActivity()) && model.getSuccess() == 2) {
                            noInternetTitle.setText(getString(R.string.server_error_message));
                            noInternetDescription.setVisibility(View.GONE);
                            noInternetImage.setBackground(getActivity().getDrawable(R.drawable.ic_server_error));
                        } else {
                            noInternetTitle.setText(getString(R.string.no_internet_message));
                            noInternetDescription.setVisibility(View.VISIBLE);
                            noInternetDescription.setText(getString(R.string.no_internet_description));
                            noInternetImage.setBackground(getActivity().getDrawable(R.drawable.ic_no_internet));
                        }
                        // A new retry listener is attached on each failure: the dashboard is
                        // reloaded and the content observed again.
                        retryButton.setVisibility(View.VISIBLE);
                        retryButton.setOnClickListener(v -> {
                            if (callbacks != null) {
                                ((MyDashboardActivity) callbacks).fetchDashboardData();
                            }
                            observeContent();
                        });
                        noInternetView.setVisibility(View.VISIBLE);
                    } else {
                        noInternetView.setVisibility(View.GONE);
                        cardView.setVisibility(View.VISIBLE);
                    }
                }
            } else if (getActivity() != null && !AppUtils.isNetworkAvailable(getActivity())) {
                showNoInternet();
            }
            // The loading view is hidden on every path, including a null cache.
            setLoadingVisible(false);
        });
    }

    /**
     * Removes the observers this view lifecycle owner registered on the previously tracked
     * LiveData, then records the new LiveData and returns it unchanged.
     */
    private <T> LiveData<T> trackQuizData(LiveData<T> data) {
        if (quizLiveData != null) {
            quizLiveData.removeObservers(getViewLifecycleOwner());
        }
        quizLiveData = data;
        return data;
    }

    @Override
    public final void onResume() {
        super.onResume();
        EventBus.getDefault().post("open");


        AppUtils.updateActivityState(getActivity());
        // Stays shown until contentObserver or the cache observer hides it.
        setLoadingVisible(true);
        // contentLiveData is null on every resume after onPause, so each resume observes a fresh
        // query. The query is observed with the activity as owner, which outlives this fragment's
        // view, so the removal in onPause is what stops it.
        if(contentLiveData == null) {
            if (fromContinueLearning) {
                viewModel.fetchCourseData(courseId,languageId,false,null,fromContinueLearning);
            }

            contentLiveData = viewModel.courseDao.getContentWithState(courseId, 1);
            contentLiveData.observe(requireActivity(), contentObserver);
        }
        observeContent();
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Registering here and unregistering in onStop limits onDownloadUpdate to the started
        // state.
        if(downloadManager!=null)
            downloadManager.listeners.add(this);
        // Starts the poll unless one is already scheduled.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(statusPollTask, 5000L);
        }
    }
    @Override
    public final void onStop() {
        super.onStop();

        downloadManager.listeners.remove(this);
        if (handler != null) {
            // Cancelling the poll and nulling the handler lets the next onStart or download update
            // schedule a fresh poll.
            handler.removeCallbacks(statusPollTask);
            handler = null;
        }
    }

    public final void setLoadingVisible(boolean b) {
        if (loadingViewRef != null && loadingViewRef.get() != null) {
            if (b) {
                loadingViewRef.get().show();
            } else {
                loadingViewRef.get().hide();

            }
        }
    }

    /**
     * Every five seconds, reads the download index for queued and downloading entries. While any
     * exist, it reschedules itself and pushes progress for the downloading ones. When none remain,
     * it stops and clears the handler. Exceptions are printed.
     */
    public final Runnable statusPollTask = new Runnable() {

        @Override
        public void run() {
            try {
                DownloadCursor cursor =
                        RenderersFactoryProvider.getDownloadManager(getContext()).getDownloadIndex().getDownloads(Download.STATE_QUEUED, Download.STATE_DOWNLOADING);
                AppLogger.tree.debug("Cursor size :%s", cursor.getCount());
                if (cursor.getCount() > 0) {
                    //reschedule
                    handler.postDelayed(this, 5000L);
                    // Because the poll is rescheduled before the rows are read, an exception in
                    // this loop does not stop the next run. Queued entries only keep the polling
                    // alive; only downloading ones reach updateDownloadStatus.
                    while (cursor.moveToNext()) {
                        Download download = cursor.getDownload();
                        if(download.state==Download.STATE_DOWNLOADING){
                            updateDownloadStatus(download);
                        }
                    }
                    cursor.close();

                }
                else {
                    cursor.close();
                    if (handler != null) {
                        handler.removeCallbacks(this);
                        handler = null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * PairCache maps a download request id to its adapter and row position, and downloads without
     * an entry are ignored. The percent is truncated to an int, and -1 is shown as 0, so 42.7
     * becomes 42.
     */
    public final void updateDownloadStatus(Download download) {
        int percent = (int) download.getPercentDownloaded();

        if (PairCache.get(download.request.id) != null) {
            Pair pair = Objects.requireNonNull(PairCache.get(download.request.id));
            int status = statusOf(download);
            ContentAdapter adapter = (ContentAdapter) pair.first;
            int position = (Integer) pair.second;
            String downloadId = download.request.id;
            adapter.updateVideoStatus(position,status,percent==-1? 0:percent);

            if (status == 4) {
                // The rows of this download (by embed code or media id) are marked downloaded.
                AppDatabase.executor.execute(() -> {
                    viewModel.courseDao.updateTextUploadUrl(status, 100, downloadId);
                    viewModel.courseDao.updateContentField(status, 100, downloadId);
                });
            }
        }

    }

    /**
     * A download's row status as the lesson rows show it: 2 queued, 3 downloading (with its
     * percent), 4 downloaded, 1 for any other state (not downloaded).
     */
    public static int statusOf(Download download) {
        switch (download.state) {
            case Download.STATE_QUEUED:
                return 2;
            case Download.STATE_DOWNLOADING:
                return 3;
            case Download.STATE_COMPLETED:
                return 4;
            default:
                return 1;
        }
    }

    /**
     * True once the continue-video call has been sent since the last onPause.
     */
    public volatile boolean statusApiCalled = false;

    /**
     * Ignores null or empty emissions, which leave the loading view shown. Otherwise it converts
     * each TempContent to Content, replaces the adapter's list with a full refresh, scrolls, hides
     * the loading view and replays known download states.
     */
    public final Observer contentObserver = new Observer() {
        @Override
        public void onChanged(Object data) {
            List<TempContent> res = (List<TempContent>) data;
            if (res == null || res.size() == 0) {
                return;
            }
            ArrayList<Content> contentList = new ArrayList<>();
            for (TempContent content : res) {
                contentList.add(AppUtils.toContent(content));
            }
            adapter.contentList = contentList;
            adapter.refreshItems();
            adapter.notifyDataSetChanged();
            // AppUtils.findFirstPosition is tried with 5, then 6, and the first result other than
            // -1 is taken; failing both, the result for 0 is used as it is. A found value is
            // computed twice.
            int position = AppUtils.findFirstPosition(5) != -1 ? AppUtils.findFirstPosition(5) : AppUtils.findFirstPosition(6) != -1 ? AppUtils.findFirstPosition(6) : AppUtils.findFirstPosition(0);
            // The scroll runs 200 ms later on this thread's looper instead of during the refresh.
            new Handler().postDelayed(new ScrollToPositionTask(VideoCourseFragment.this, position), 200);
            setLoadingVisible(false);


            updateDownloadedContentStatus();
            Log.d("VideoCourseFragment", "onChanged: statusApiCalled : "+statusApiCalled );

            // Sent at most once per resume, and only for a positive courseId.
            if (!statusApiCalled && courseId > 0) {
                // Sends the continue-video status once: runs on the IO scheduler, result observed on the main thread
                LibrarySyncRepository repository = (LibrarySyncRepository) libraryDataSource;
                ContinueVideoStartLambda block = new ContinueVideoStartLambda(repository, courseId, -1, true);
                // The result and any error are both discarded. libraryDataSource must be a
                // LibrarySyncRepository, or the cast above throws.
                RxSingleKt.rxSingle(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> block.invoke((kotlin.coroutines.Continuation) continuation))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> { }, error -> { });
                statusApiCalled = true;
            }
        }
    };

    /**
     * After one second, pushes every download the tracker knows through updateDownloadStatus, so
     * rows just bound show their state; downloads without a PairCache entry are skipped.
     */
    private void updateDownloadedContentStatus() {

        Log.d("VideoCourseFragment", "updateDownloadedContentStatus: ");
        new Handler().postDelayed(() -> {
            for (String key : downloadManager.downloads.keySet()) {
                updateDownloadStatus(downloadManager.downloads.get(key));
            }
        }, 1000);

    }

    public final void showNoInternet() {
        cardView.setVisibility(View.GONE);
        noInternetTitle.setText(getString(R.string.no_internet_message));
        noInternetDescription.setVisibility(View.VISIBLE);
        noInternetDescription.setText(getString(R.string.no_internet_description));
        noInternetImage.setBackground(getActivity().getDrawable(R.drawable.ic_no_internet));
        retryButton.setVisibility(View.VISIBLE);
        // Each call replaces any earlier retry listener on the button.
        retryButton.setOnClickListener(v -> {
            // Callbacks, when set, come from MyDashboardActivity, whose dashboard is reloaded.
            if (callbacks != null) {
                ((MyDashboardActivity) callbacks).fetchDashboardData();
            }
            // The course's top-level contents are asked for again (the LiveData is not observed)
            // before its content is observed again.
            viewModel.courseDao.getContentWithState(courseId, 1);
            observeContent();
        });
        noInternetView.setVisibility(View.VISIBLE);

    }
}
