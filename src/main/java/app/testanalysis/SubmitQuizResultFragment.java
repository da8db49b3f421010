/*
 * Screen shown after a quiz is submitted, while its report is prepared. It shows a
 * generating-report loader and, on the background handler, asks QuizHelper to sync the attempt's
 * choices. It then waits on the session manager's event bus for four quiz events. Once the server
 * has the attempt, it asks the host activity, which must implement SwitchFragmentListener, to
 * switch fragments. Offline, it shows a no-connection panel whose retry resubmits the stored
 * choices. The keys written by newInstance are read in onCreate, before setupViews subscribes and
 * starts the loader. onDestroy unsubscribes from the same events.
 */
package app.testanalysis;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.contentui.BackgroundHandler;
import app.content.util.ToastUtil;
import app.content.util.ViewUtils;
import com.caldanix.android.R;
import com.caldanix.android.app.AppController;
import com.caldanix.android.testseries.basecomponent.BaseActivity;
import com.caldanix.android.testseries.helpers.QuizHelper;
import com.caldanix.android.testseries.models.UserChoiceData;
import event.bus.EventBus;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class SubmitQuizResultFragment extends BaseTestFragment implements EventBus.Subscriber {

    /**
     * Short form for callers with no local attempt data: null choices, type and status, zero
     * times, and not a fixed mock.
     */
    public static SubmitQuizResultFragment newInstance(String packageId, String testId, String childQuizId) {
        return newInstance(packageId, testId, childQuizId, null, null, 0L, null, 0L, 0L, false);
    }

    /** The submit screen of one attempt, with the keys onCreate reads. */
    public static SubmitQuizResultFragment newInstance(String packageId, String testId, String childQuizId, UserChoiceData graphData, String type,
                                                       long expiryTime, String status, long resultTime, long submitTime, boolean fixedMock) {
        Bundle args = new Bundle();
        args.putString("INTENT_PACKAGE_ID", packageId);
        args.putString("INTENT_QUIZ_MAPPING_ID", testId);
        args.putString("INTENT_QUIZ_CHILD_ID", childQuizId);
        args.putParcelable("test", graphData);
        args.putString("type", type);
        args.putLong("expire_time", expiryTime);
        args.putString("status", status);
        args.putLong("result_time", resultTime);
        args.putLong("submit_time", submitTime);
        args.putBoolean("IS_FIXED_MOCK", fixedMock);
        SubmitQuizResultFragment fragment = new SubmitQuizResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static final int INITIAL_EVENT_ID = 0;
    /**
     * These are boxed and stay null when the fragment has no arguments; with arguments they are
     * never null, because getLong gives 0 for a missing key.
     */
    public Long submitTime;
    public Long resultTime;
    public String type, status;
    /**
     * The host activity cast in setupViews; updateUserChoice calls it to leave this screen.
     */
    public SwitchFragmentListener listener;
    /**
     * The same array goes to subscribe and to unsubscribe, so both always cover the same four
     * events that onEvent switches on.
     */
    public final String[] quizEvents = {"quiz_user_choice_updated", "quiz_result_submitted_from_app", "quiz_user_choice_updated_new", "quiz_result_submitted_from_local"};
    public boolean isFixedMock;
    public FrameLayout emptyContainer;
    public String quizChildId;
    public String quizMappingId;
    public String packageId;
    public UserChoiceData userChoiceData;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_storefront_submit_quiz_result;
    }

    @Override
    public final void setupViews(View view, final Bundle savedInstanceState) {
        // Subscribing comes before showGeneratingReport posts the sync request, so the answer
        // event cannot arrive before the fragment is listening.
        AppController.getInstance().getSessionManager().subscribe(this, quizEvents);
        try {
            // A host that does not implement the interface fails here with a message naming the
            // activity, not later at the first switch.
            listener = ((SwitchFragmentListener) activity);
        } catch (ClassCastException e) {
            // The Activity does not implement the listener interface, throwing exception
            throw new ClassCastException(activity.toString() +
                    " must implement SwitchFragmentListener");
        }
        emptyContainer = (FrameLayout) findView(R.id.emptyViewContainer);
        // The container is emptied so the loader is its only child.
        emptyContainer.removeAllViews();
        showGeneratingReport();
    }

    /**
     * Contract for the host activity; this screen calls it with (true, true) once the server has
     * the attempt.
     */
    public interface SwitchFragmentListener {
        void onSwitchFragment(boolean keepAliveForStatusQuiz, boolean keepAliveForSDETutorial);
    }

    @Override
    public final void onDestroy()
    {
        // Unsubscribing before super.onDestroy stops event callbacks from reaching a fragment
        // being torn down.
        AppController.getInstance().getSessionManager().unsubscribe(this, quizEvents);
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default, and isFixedMock stays false.
        if (null != getArguments()) {
            quizChildId = getArguments().getString("INTENT_QUIZ_CHILD_ID");
            quizMappingId = getArguments().getString("INTENT_QUIZ_MAPPING_ID");
            packageId = getArguments().getString("INTENT_PACKAGE_ID");
            userChoiceData = getArguments().getParcelable("test");
            type = getArguments().getString("type");
            status = getArguments().getString("status");
            submitTime = getArguments().getLong("submit_time");
            resultTime = getArguments().getLong("result_time");
            isFixedMock = getArguments().getBoolean("IS_FIXED_MOCK", false);
        }
    }

    /**
     * Inflates the loading layout into emptyContainer and starts a sync. It runs from setupViews,
     * on a "quiz_result_submitted_from_local" event, and from submitResult when there are no
     * stored choices.
     */
    public final void showGeneratingReport() {
        char[] temp = ViewUtils.CHARS;
        LayoutInflater.from(activity).inflate(R.layout.loading_screen, emptyContainer, true);
        TextView message = (TextView) findView(R.id.loading_message);
        // The lookup can return null, so the message is set only when the loader's text view is
        // found.
        if (null != message) {
            message.setText(R.string.generating_your_report);
        }

        // Building TestPartDataThread is what sends the sync request, so posting it runs that
        // request on the background handler rather than on the UI thread.
        BackgroundHandler.INSTANCE.post(() -> {
            TestPartDataThread task = new TestPartDataThread(SubmitQuizResultFragment.this, activity);
            task.activityReference = new WeakReference<>(activity);
        });
    }

    @Override
    public final void onEvent(Object object, String event) {
        // Events that arrive while the fragment is detached are dropped, since every branch needs
        // the activity.
        if (getActivity() == null) {
            return;
        }

        switch (event) {
            case "quiz_user_choice_updated": {
                // Only a Pair payload carries the (data, status) values updateUserChoice needs;
                // anything else is ignored.
                if (!(object instanceof Pair)) {
                    return;
                }
                Pair<String, String> choiceUpdatedPair = (Pair<String, String>) object;
                if (!ViewUtils.isActivityAlive(activity)) activity.runOnUiThread(() -> updateUserChoice(choiceUpdatedPair.first, choiceUpdatedPair.second));
                else activity.runOnUiThread(() -> updateUserChoice(choiceUpdatedPair.first, choiceUpdatedPair.second));
                break;
            } case "quiz_user_choice_updated_new": {
                // The payload is passed on unchecked; the handler only resets the loader message.
                activity.runOnUiThread(() -> updateUserChoiceNewAPIStatus(object));
            } break;
            case "quiz_result_submitted_from_app": {
                if (!(object instanceof Pair)) {
                    return;
                }
                Pair<String, String> pair = (Pair<String, String>) object;
                // Unlike the choice-updated case, a result event for an activity that is no longer
                // alive is dropped.
                if (!ViewUtils.isActivityAlive(activity)) return;
                activity.runOnUiThread(() -> updateUserChoice(pair.first, pair.second));
                break;
            } case "quiz_result_submitted_from_local": {
                // A locally sent result brings back the loader and starts a new sync.
                activity.runOnUiThread(this::showGeneratingReport);
            } break;
        }
    }

    /**
     * The attempt's choices or its sent result came back: the sent flags (sent, synced), or the
     * choices with their (connected, skip) flags. Once the server has them the analysis replaces
     * this screen, read from the server; offline, the offline panel offers a retry.
     */
    public final void updateUserChoice(Object data, Object status) {
        if (isInvalid()) return;
        // A Boolean data value decides on its own. Otherwise a status that is not a Pair, null
        // included, counts as connected. A Pair status counts only if its first value is TRUE, so
        // Pair(false, x) gives false.
        boolean connected = data instanceof Boolean ? (Boolean) data
                : !(status instanceof Pair) || Boolean.TRUE.equals(((Pair<?, ?>) status).first);
        if (connected) {
            // Both keep-alive flags are passed as true whenever the server has the attempt.
            listener.onSwitchFragment(true, true);
            return;
        }
        // The panel is added only while there is still no connection; the container stays empty
        // if it has come back.
        emptyContainer.removeAllViews();
        if (!ViewUtils.isConnected(activity)) {
            LayoutInflater.from(activity).inflate(R.layout.internet_not_connected, emptyContainer, true);
            ((TextView) emptyContainer.findViewById(R.id.internet_is_not_connected_msg)).setText(R.string.no_internet_connection_quiz_submit_msg);
            TextView retry = emptyContainer.findViewById(R.id.retry);
            // The retry label is upper-cased with the device's default locale.
            retry.setText(getString(R.string.retry).toUpperCase(Locale.getDefault()));
            // Connectivity is checked again at click time; while still offline, the panel stays
            // and a toast is shown.
            retry.setOnClickListener(v -> {
                if (ViewUtils.isConnected(activity)) {
                    submitResult();
                } else {
                    ToastUtil.show(activity, getString(R.string.internet_is_not_connected));
                }
            });
        }
    }

    /** Sends the attempt's choices again; without them the report is generated from the server. */
    public final void submitResult() {
        // The offline panel goes; sending posts "quiz_result_submitted_from_local", which brings
        // the generating-report screen back.
        emptyContainer.removeAllViews();
        if (userChoiceData != null) {
            // Stored choices are converted to the storefront array form and sent under this quiz's
            // mapping and package ids.
            QuizHelper.submitQuizResult(quizMappingId, packageId, QuizHelper.toStorefrontArray(userChoiceData));
        } else {
            showGeneratingReport();
        }
    }

    /** A choice request has started: the report keeps generating until its answer arrives. */
    public final void updateUserChoiceNewAPIStatus(Object status) {
        // The status payload is not read; only the loader message is reset if the loader is
        // showing.
        TextView message = (TextView) findView(R.id.loading_message);
        if (null != message) {
            message.setText(R.string.generating_your_report);
        }
    }

    /**
     * Asks the server for the attempt's stored choices; the answer comes back on
     * "quiz_user_choice_updated".
     */
    public static final class TestPartDataThread {
        /**
         * Assigned by the caller after construction, which is after the sync request has already
         * been sent.
         */
        public WeakReference<BaseActivity> activityReference;

        public TestPartDataThread(SubmitQuizResultFragment fragment, BaseActivity activity) {
            // The ids come from fields filled in onCreate, so this must run after the fragment's
            // onCreate.
            QuizHelper.syncUserChoice(fragment.quizChildId, fragment.quizMappingId, fragment.packageId);
        }
    }
}
