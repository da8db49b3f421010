/*
 * Drives the course page from two chained requests. onCreate wires the views and empty adapters,
 * then asks for the course info; its reply fills the page through showCourseInfo, which sets the
 * action button, and then asks for the user's standing in the course. Listener and callback
 * objects built with this activity, such as CentreCheckedListener and UserCourseDetailsCallback,
 * receive it so they can call its public methods and fields. courseInfo and userCourseDetails are
 * the state that the action button and openCourse read. One ExoPlayer is reused by each demo
 * dialog until onDestroy releases it.
 */
package com.caldanix.android.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Pair;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.caldanix.android.R;
import com.caldanix.android.activities.myLibrary.MyDashboardActivity;
import com.caldanix.android.activities.ui.pack.PackageActivity;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.CourseInfoModel;
import com.caldanix.android.models.DemoVideoModel;
import com.caldanix.android.models.DemoVideoSubModel;
import com.caldanix.android.models.LanguageModel;
import com.caldanix.android.models.OfflineCentreModel;
import com.caldanix.android.models.course.SuccessMod;
import com.caldanix.android.models.response.CouponValidate;
import com.caldanix.android.models.response.UserCourseDetails;
import com.caldanix.android.utils.RadioGridGroup;

import java.util.ArrayList;
import java.util.List;

import adapters.BundleCourseAdapter;
import adapters.DemoLanguageAdapter;
import adapters.DemoVideoAdapter;
import app.api2.ApiClient;
import app.repository.CourseRepository;
import app.ui.adapter.HandRaiseClickListener;
import app.ui.callbacks.AppBarOffsetListener;
import app.ui.callbacks.CouponResultListener;
import app.ui.callbacks.CourseDataCallback;
import app.ui.callbacks.CourseItemClickListener;
import app.ui.callbacks.CourseLanguageListener;
import app.ui.callbacks.DismissClickListener;
import app.ui.callbacks.OptionSelectionListener;
import app.ui.callbacks.PlayerCancelListener;
import app.ui.callbacks.PlayerReleaseOnDismissListener;
import app.ui.callbacks.SaveFreeCourseCallback;
import app.ui.callbacks.UserCourseDetailsCallback;
import app.utils.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import subjectdetail.CentreCheckedListener;

/**
 * The course page: the course's info, the user's standing in it (bought, free, enrolled), its demo
 * videos by language, bundle courses, offline centres and languages, the content dialog, free
 * enrolment and the way to the packages (with the coupon the package screen hands back). The course
 * itself opens only when it is free or bought and still valid; anything else goes to the packages.
 */
public class SubjectDetailedActivity extends AppCompatActivity {
    /** Request code of the full-screen demo player (ExoPlayerActivity), which returns the position. */
    public static final int REQUEST_CODE = 555;

    /**
     * Taken from the intent, 0 when absent, then replaced by the id the course info reply carries.
     */
    public int courseId;
    /**
     * Sent with the detail request; createIntent sets no course_slug, so a page opened that way
     * sends null.
     */
    public String courseSlug;
    public String sourceScreen;
    public int selectedLanguageId;
    public int courseTypeId;
    public CourseInfoModel courseInfo;
    public UserCourseDetails userCourseDetails;
    public CouponValidate couponValidate;
    /**
     * A boxed Boolean, recomputed from hasPurchased by each loadCourseType.
     */
    public Boolean isMember = false;
    /**
     * Set by onCentreSelectionChanged; while it is false on a course with offline centres,
     * non-members get a disabled action button.
     */
    public boolean isCentreSelected;
    public int selectedPosition = -1;
    /**
     * The course's support number from the info reply; the WhatsApp button does nothing while it
     * is null.
     */
    public String whatsAppSupportLink;
    public CourseRepository courseRepository;

    /**
     * One player shared by every demo dialog: created by the first playVideo, paused in onPause,
     * released and nulled in onDestroy.
     */
    public ExoPlayer player;
    /**
     * The full-screen button only acts while this is set.
     */
    public String currentVideoUrl;
    public DemoVideoSubModel selectedDemoVideo;

    public TextView titleView;
    public CollapsingToolbarLayout collapsingToolbar;
    public View purchasedView;
    /**
     * Holds the offline-centre radio buttons; each button's view id is its centre id, so the
     * checked id is read wherever a centre id is needed.
     */
    public RadioGridGroup languageGroup;
    public TextView descriptionView;
    public Button actionButton;
    public ProgressBar progressBar;
    public DemoLanguageAdapter demoLanguageAdapter;
    public DemoVideoAdapter demoVideoAdapter;
    public BundleCourseAdapter bundleCourseAdapter;
    public OptionAdapter optionAdapter;
    public ActivityResultLauncher<Intent> packageLauncher;

    public static Intent createIntent(int courseId, Context context, String sourceScreen) {
        return new Intent(context, SubjectDetailedActivity.class)
                .putExtra("course_id", courseId)
                .putExtra("source_screen", sourceScreen);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_subject_detailed);
        courseId = getIntent().getIntExtra("course_id", 0);
        courseSlug = getIntent().getStringExtra("course_slug");
        sourceScreen = getIntent().getStringExtra("source_screen");
        courseRepository = new CourseRepository(getApplication());
        // Registered in onCreate because the activity result API requires registration before the
        // activity reaches STARTED; a later call throws IllegalStateException.
        packageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CouponResultListener(this));

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.arrow);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        ((AppBarLayout) findViewById(R.id.app_bar)).addOnOffsetChangedListener(new AppBarOffsetListener(this));
        titleView = findViewById(R.id.tv_course_title);
        descriptionView = findViewById(R.id.tv_course_description);
        purchasedView = findViewById(R.id.layout_purchase);
        progressBar = findViewById(R.id.progress_bar);
        actionButton = findViewById(R.id.btn_course_action);
        languageGroup = findViewById(R.id.rg_offline_centres);
        languageGroup.setOnCheckedChangeListener(new CentreCheckedListener(this));
        findViewById(R.id.btn_course_content).setOnClickListener(v -> loadCourseContent());
        findViewById(R.id.btn_change_language).setOnClickListener(v -> showLanguageDialog());
        findViewById(R.id.btn_whatsapp_support).setOnClickListener(v -> {
            if (whatsAppSupportLink != null) AppUtils.openWhatsAppSupport(this, whatsAppSupportLink);
        });

        // The adapters start with empty data and no selection, so the lists can bind before
        // showCourseInfo replaces their contents.
        demoLanguageAdapter = new DemoLanguageAdapter();
        demoLanguageAdapter.activity = this;
        demoLanguageAdapter.videos = new ArrayList<>();
        demoLanguageAdapter.selectedPositions = new SparseBooleanArray();
        demoVideoAdapter = new DemoVideoAdapter();
        bundleCourseAdapter = new BundleCourseAdapter();
        bundleCourseAdapter.activity = this;
        bundleCourseAdapter.bundles = new ArrayList<>();
        bundleCourseAdapter.title = "course_detail";
        bundleCourseAdapter.enabled = false;
        optionAdapter = new OptionAdapter(this);
        setList(R.id.rv_demo_languages, demoLanguageAdapter);
        setList(R.id.rv_demo_videos, demoVideoAdapter);
        setList(R.id.rv_bundle_courses, bundleCourseAdapter);
        setList(R.id.rv_course_languages, optionAdapter);

        // The page starts from this single request; everything else loads from its reply onwards.
        loadSubjectDetails(courseId, 0, -1);
    }

    private void setList(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = findViewById(id);
        // Every list on the page scrolls horizontally.
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);
    }

    public final void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /** The course info in a language (0 for the default one) and, for -1 or none, no offline centre. */
    public final void loadSubjectDetails(int courseId, int languageId, int centreId) {
        setLoading(true);
        // The slug goes with the id, and a centre id of 0 or below is sent as null.
        ApiClient.getApi().getCourseDetail(courseId, languageId, apiToken(), userId(), courseSlug, centreId > 0 ? centreId : null)
                .enqueue(new Callback<SuccessMod>() {
                    @Override
                    public void onResponse(Call<SuccessMod> call, Response<SuccessMod> response) {
                        setLoading(false);
                        SuccessMod body = response.body();
                        // An HTTP error, a missing body, a success flag other than 1 or a null
                        // course all stop here with a toast; the server's msg is shown whenever a
                        // body exists.
                        if (!response.isSuccessful() || body == null || body.getSuccess() != 1 || body.getCourses() == null) {
                            AppUtils.showToast(getApplicationContext(), body != null ? body.getMsg() : getString(R.string.something_went_wrong), 1);
                            return;
                        }
                        // showCourseInfo runs first so courseInfo is set before the user's
                        // standing is requested, for the same centre this load used.
                        showCourseInfo(body.getCourses());
                        loadUserCourseDetails(centreId);
                    }

                    @Override
                    public void onFailure(Call<SuccessMod> call, Throwable t) {
                        setLoading(false);
                        // A network failure toasts the throwable's own message rather than a fixed
                        // string.
                        AppUtils.showToast(getApplicationContext(), t.getMessage(), 1);
                    }
                });
    }

    private void showCourseInfo(CourseInfoModel info) {
        courseInfo = info;
        // The reply's id replaces the one from the intent, so every later request uses it.
        courseId = info.getCourseId();
        selectedLanguageId = info.getLngId();
        courseTypeId = info.getCourseTypeId();
        whatsAppSupportLink = info.getSupportNumber();
        titleView.setText(info.getTitle());
        ((TextView) findViewById(R.id.tv_price_info)).setText(info.getPriceInfo());
        collapsingToolbar.setTitle(info.getTitle());
        // The HTML description wins when present; with neither, the view is emptied.
        String description = info.getCourseDescriptionHtml() != null ? info.getCourseDescriptionHtml() : info.getDescription();
        descriptionView.setText(description == null ? "" : Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT));

        List<DemoVideoModel> demoVideos = info.getmVideoList() != null ? info.getmVideoList() : new ArrayList<>();
        demoLanguageAdapter.videos = demoVideos;
        demoLanguageAdapter.selectedPositions.clear();
        // Marks the first demo language as selected whenever there is one, so each fresh load
        // starts on the first language.
        if (!demoVideos.isEmpty()) demoLanguageAdapter.selectedPositions.append(0, true);
        demoLanguageAdapter.notifyDataSetChanged();

        bundleCourseAdapter.courseInfo = info;
        bundleCourseAdapter.bundles = info.getBundleCourseList() != null ? info.getBundleCourseList() : new ArrayList<>();
        bundleCourseAdapter.notifyDataSetChanged();
        optionAdapter.languages = info.getmLngList() != null ? info.getmLngList() : new ArrayList<>();
        optionAdapter.notifyDataSetChanged();

        // The centre buttons are laid out once; checking one reloads the info for that centre.
        List<OfflineCentreModel> centres = info.getOfflineCentres();
        if (centres != null && languageGroup.getChildCount() == 0) {
            for (OfflineCentreModel centre : centres) {
                // Centres without an id get no button, since the id becomes the button's view id.
                if (centre.getOfflineCentreId() == null) continue;
                AppCompatRadioButton button = new AppCompatRadioButton(this);
                button.setId(centre.getOfflineCentreId());
                button.setText(centre.getOfflineCentreName());
                languageGroup.addView(button);
            }
        }
        // Sets the action button from courseInfo; at this point userCourseDetails may still be
        // null or left from an earlier load.
        loadCourseType(courseTypeId);
    }

    /** What the user has of the course: bought (and how), its validity, the centre of the order. */
    public final void loadUserCourseDetails(int centreId) {
        // A user id of 0 sends nothing and leaves the loading bar as it is.
        if (userId() == 0) return;
        setLoading(true);
        ApiClient.getApi().getUserCourseDetails(apiToken(), userId(), courseId, centreId > 0 ? centreId : null)
                .enqueue(new UserCourseDetailsCallback(this, userId()));
    }

    public final void refreshState() {
        loadUserCourseDetails(languageGroup.getCheckedCheckableImageButtonId());
    }

    /** Shows the course's action for the user's standing in it: open, enrol for free, or buy. */
    public final void loadCourseType(int courseTypeId) {
        this.courseTypeId = courseTypeId;
        isMember = hasPurchased();
        // A course with offline centres needs one picked before a non-member can act; a course
        // without centres never needs one.
        boolean needsCentre = courseInfo.getOfflineCentres() != null && !courseInfo.getOfflineCentres().isEmpty() && !isCentreSelected;
        // The centre is read now and captured by the click lambdas below, while selectedLanguageId
        // is read from the field when the button is tapped.
        int centreId = languageGroup.getCheckedCheckableImageButtonId();
        // Worked cases: bought and valid shows go_to_course; free with courseEnrolled 1 also opens
        // the course; free but not enrolled shows enroll_now; anything else shows buy_now.
        if (isMember || (isFree() && courseInfo.getCourseEnrolled() == 1)) {
            actionButton.setText(R.string.go_to_course);
            actionButton.setOnClickListener(v -> openCourse(courseId, selectedLanguageId, centreId));
        } else if (isFree()) {
            actionButton.setText(R.string.enroll_now);
            actionButton.setOnClickListener(v -> saveFreeCourse(selectedLanguageId, centreId));
        } else {
            actionButton.setText(R.string.buy_now);
            actionButton.setOnClickListener(v -> openPackages(selectedLanguageId, centreId));
        }
        // Example: a course with two centres and none picked gives a non-member a disabled button
        // and a member an enabled one.
        actionButton.setEnabled(!needsCentre || isMember);
    }

    public final void onCentreSelectionChanged(boolean selected) {
        isCentreSelected = selected;
        // loadCourseType dereferences courseInfo, so a centre change before the info arrives only
        // records the flag.
        if (courseInfo != null) loadCourseType(courseTypeId);
    }

    private boolean isFree() {
        return courseInfo != null && courseInfo.getIsFreeCourse() == 1;
    }

    /** Bought and not run out: the purchase check of this page. */
    private boolean hasPurchased() {
        UserCourseDetails details = userCourseDetails;
        // Example: purchased 1 with 0 validity days left counts as not bought, so the page offers
        // the packages again.
        return details != null && details.getPurchased() == 1 && details.getValidity_left_days() > 0;
    }

    /** Opens the course when it is free or bought and valid; otherwise shows its packages. */
    public final void openCourse(int courseId, int languageId, int optionId) {
        if (!isFree() && !hasPurchased()) {
            openPackages(languageId, optionId);
            return;
        }
        // details may be null for a free course; each read of it below is guarded by bought or a
        // null check, and validity is passed as -1 when nothing was bought.
        UserCourseDetails details = userCourseDetails;
        boolean bought = hasPurchased();
        startActivity(MyDashboardActivity.createIntent(this, courseId, courseInfo.getTitle(), languageId,
                bought ? details.getValidity_left_days() : -1,
                bought && details.getTotal_emi() == details.getTotal_paid_emi(),
                bought ? details.getOrder_course_type() : 0,
                isFree() ? 1 : 0, courseInfo.getIsFreeCourse(), courseInfo.getCourseType(), null, null,
                sourceScreen, courseTypeId,
                details != null ? details.getLiveClassTabControl() : 0,
                details != null ? details.getMentorSupportEnabled() : 0, optionId));
    }

    /** The package screen; the coupon it applied comes back through CouponResultListener. */
    public final void openPackages(int languageId, int centreId) {
        // couponValidate is null until a coupon has come back, and the centre id is passed as the
        // caller read it.
        Intent intent = new Intent(this, PackageActivity.class)
                .putExtra("course_id", courseId)
                .putExtra("language_id", languageId)
                .putExtra("action", 1)
                .putExtra("OFFLINE_ID", centreId)
                .putExtra("couponValidateKey", couponValidate);
        packageLauncher.launch(intent);
    }

    public final void saveFreeCourse(int languageId, int optionId) {
        setLoading(true);
        // The callback receives the user id together with the language and centre chosen when the
        // button was tapped.
        ApiClient.getApi().saveFreeCourse(apiToken(), userId(), courseId, languageId)
                .enqueue(new SaveFreeCourseCallback(this, userId(), languageId, optionId));
    }

    /** The course's content in a dialog (CourseDataCallback stores it and lists it). */
    public final void loadCourseContent() {
        setLoading(true);
        // The checked centre is read at call time and sent as null when 0 or below; the language
        // is the page's current one.
        int centreId = languageGroup.getCheckedCheckableImageButtonId();
        ApiClient.getApi().getCourseContentView(courseId, selectedLanguageId, apiToken(), userId(), centreId > 0 ? centreId : null)
                .enqueue(new CourseDataCallback(this, courseId, selectedLanguageId));
    }

    private void showLanguageDialog() {
        List<LanguageModel> languages = courseInfo != null ? courseInfo.getmLngList() : null;
        // Without course info or any languages, no dialog is shown.
        if (languages == null || languages.isEmpty()) return;
        int[] ids = new int[languages.size()];
        String[] names = new String[languages.size()];
        // Example: ids [3, 5, 7] with selectedLanguageId 5 give checkedItem 1; when no id matches,
        // the first language stays preselected.
        int checkedItem = 0;
        for (int i = 0; i < languages.size(); i++) {
            ids[i] = languages.get(i).getId();
            names[i] = languages.get(i).getLanguageName();
            if (ids[i] == selectedLanguageId) checkedItem = i;
        }
        // One-element arrays handed to both listeners, so they share one mutable slot for the
        // current choice, starting at the checked item.
        int[] selectedIds = {ids[checkedItem]};
        String[] selectedNames = {names[checkedItem]};
        new AlertDialog.Builder(this).setTitle("Select Course Language")
                .setSingleChoiceItems(names, checkedItem, new OptionSelectionListener(selectedIds, ids, selectedNames, names))
                .setPositiveButton("Continue", new CourseLanguageListener(this, selectedNames, selectedIds))
                .setNegativeButton("Cancel", new DismissClickListener())
                .create().show();
    }

    public final void showDemoVideos(List<DemoVideoSubModel> videos, String label, boolean fromClick) {
        demoVideoAdapter.subVideos = videos;
        demoVideoAdapter.callback = new Pair<>(this, label);
        demoVideoAdapter.notifyDataSetChanged();
        // Only calls with fromClick true scroll back to the first video; other calls keep the
        // scroll position.
        if (fromClick) ((RecyclerView) findViewById(R.id.rv_demo_videos)).scrollToPosition(0);
    }

    /** Plays a demo video in a dialog from the given position; closing the dialog releases the player. */
    public final void playVideo(Uri uri, long positionMs) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_demo_video, null);
        Dialog dialog = new AlertDialog.Builder(this).setView(view).create();
        dialog.setOnCancelListener(new PlayerCancelListener(this));
        dialog.setOnDismissListener(new PlayerReleaseOnDismissListener(this));
        // Created on the first call and reused by later dialogs, so each call only swaps the media
        // item.
        if (player == null) player = new ExoPlayer.Builder(this).build();
        ((PlayerView) view.findViewById(R.id.demo_player_view)).setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(uri));
        player.prepare();
        // Playback starts at positionMs; 0 plays from the beginning.
        player.seekTo(positionMs);
        player.setPlayWhenReady(true);
        view.findViewById(R.id.iv_close_video).setOnClickListener(new HandRaiseClickListener(1, this, dialog));
        view.findViewById(R.id.iv_full_screen).setOnClickListener(v -> {
            // Full screen needs currentVideoUrl; the intent carries the position, the playback
            // state and the playing flag so the other player can continue from where this one is.
            if (currentVideoUrl == null) return;
            Intent intent = new Intent(getApplicationContext(), ExoPlayerActivity.class)
                    .putExtra("video_uri", currentVideoUrl)
                    .putExtra("video_seek", player.getCurrentPosition())
                    .putExtra("video_state", player.getPlaybackState())
                    .putExtra("video_play_pause", player.isPlaying());
            startActivityForResult(intent, REQUEST_CODE);
            // This dialog's player pauses while the full-screen one plays; onActivityResult picks
            // it up again.
            onPlaybackLaunched();
        });
        dialog.show();
        // FLAG_SECURE is added once the dialog is shown and its window exists; it keeps the video
        // out of screenshots and non-secure displays.
        if (dialog.getWindow() != null) dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /** The full-screen player has taken over: this one pauses until it returns. */
    public final void onPlaybackLaunched() {
        if (player != null) player.setPlayWhenReady(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The full-screen player hands back where it stopped and whether it was playing.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null && player != null) {
            // A missing extra keeps the current position and leaves playback paused.
            player.seekTo(data.getLongExtra("video_seek", player.getCurrentPosition()));
            player.setPlayWhenReady(data.getBooleanExtra("video_play_pause", false));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing keeps the player and its position; only onDestroy releases it.
        if (player != null) player.setPlayWhenReady(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
            // Nulled so a later playVideo builds a new player instead of using a released one.
            player = null;
        }
    }

    /**
     * Read from preferences on each call, so each request uses the current sign-in.
     */
    private static String apiToken() {
        return AppController.getInstance().getPreferences().getApiToken();
    }

    private static int userId() {
        return AppController.getInstance().getPreferences().getUserId();
    }

    /** The course's languages; tapping one opens the course in it, at the checked centre. */
    public static final class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final SubjectDetailedActivity activity;
        /**
         * Starts empty so the list can bind before showCourseInfo assigns the languages.
         */
        public List<LanguageModel> languages = new ArrayList<>();

        public OptionAdapter(SubjectDetailedActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            return languages.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around the
            // inflated row.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.language_view, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LanguageModel language = languages.get(position);
            Button button = holder.itemView.findViewById(R.id.btn_lang);
            button.setText(language.getLanguageName());
            // The centre id is read when the row is bound, not when it is tapped, and is handed
            // with the course and language ids to CourseItemClickListener.
            button.setOnClickListener(new CourseItemClickListener(this, activity.courseId, language.getId(),
                    activity.languageGroup.getCheckedCheckableImageButtonId()));
        }
    }
}
