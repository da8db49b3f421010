package com.caldanix.android.bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.caldanix.android.ComposeNodesKt.await;
import static com.caldanix.android.ComposeNodesKt.click;
import static com.caldanix.android.ComposeNodesKt.clickable;
import static com.caldanix.android.ComposeNodesKt.nodes;
import static com.caldanix.android.ComposeNodesKt.text;
import static com.caldanix.android.ComposeNodesKt.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanix.android.AppStart;
import com.caldanix.android.R;
import com.caldanix.android.activities.main.MainActivity;
import com.caldanix.android.bookmark.data.remote.BookmarkApi;
import com.caldanix.android.bookmark.domain.model.BookmarkRequestModel;
import com.caldanix.android.feed.ui.feed_details.FeedDetailsActivity;
import com.caldanix.android.feed.ui.feed_details.FeedDetailsViewModel;
import com.caldanix.android.lcs.ui.SubCommentScreenActivity;
import com.caldanix.android.lcs.ui.CommentScreenActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import java.util.ArrayList;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.comments.ui.ReportCommentSheetKt;
import app.core.Resource;
import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import com.caldanix.android.lcs.domain.model.response.RepoReasonItem;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import app.feed.FeedDetails;
import backend.BackendServer;
import com.caldanix.android.flutter.FeedSectionFragment;
import com.caldanix.android.flutter.QuizFlutterActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import java.util.Map;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import app.feed.ui2.FeedMainListAdapter;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Jobs 48 to 51 from the start: a signed-in user who bookmarked a feed post starts the main screen
 * and opens the Feed tab; a feed quiz not yet taken ("openQuiz") opens at its instructions; the
 * feed's toast call shows its message, and the Dart side's "bookmarks" call opens the bookmarks
 * screen, which lists the post from the backend replacement; tapping its card opens the post's screen, which loads the post as bookmarked; the card's comment control opens
 * the post's comments, where another user's pinned comment shows with its author and a reply is
 * posted in its thread; its bookmark control, once
 * the removal is confirmed, takes it off the list.
 */
@RunWith(RobolectricTestRunner.class)
public class BookmarksFromStartTest {

    private final BackendServer backend = new BackendServer().files("/photos/", exchange -> {
        byte[] png = picture();
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.length);
        exchange.getResponseBody().write(png);
        exchange.close();
    });
    private BookmarkApi bookmarkApi;
    private String url;
    private String userId;

    @Before
    public void signInAndBookmark() throws Exception {
        AppStart.providers();
        url = backend.start();
        backend.feed.addPost(1, "ARTICLES", "1", "Budget explained", "https://content.example/budget");
        backend.feed.addPost(2, "ARTICLES", "1", "Census basics", "https://content.example/census");
        JsonObject user = backend.state.addUser("Asha", "asha@mail.example", "9000000001");
        AppStart.signIn(user);
        userId = user.get("id").getAsString();
        AppStart.online();
        // The user bookmarked the first post earlier (on the feed).
        String token = user.get("api_token").getAsString();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("jwt-token", token).build()))
                .build();
        bookmarkApi = new Retrofit.Builder().baseUrl(url).client(client).addConverterFactory(GsonConverterFactory.create())
                .build().create(BookmarkApi.class);
        bookmarkApi.updateBookmark(new BookmarkRequestModel(3, "feed_1", true, System.currentTimeMillis())).execute();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aBookmarkedPostIsListedAndOpens() throws Exception {
        BookmarkActivity bookmarks = openBookmarks(1);
        RecyclerView.ViewHolder row = bookmarks.binding.rvFeedMainList.findViewHolderForAdapterPosition(0);
        assertEquals("Budget explained", ((TextView) row.itemView.findViewById(R.id.tv_feed_title)).getText().toString());

        AppStart.tap(row.itemView.getRootView(), row.itemView);
        shadowOf(Looper.getMainLooper()).idle();
        Intent post = shadowOf(bookmarks).getNextStartedActivity();
        assertEquals(FeedDetailsActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(1, post.getIntExtra(FeedDetailsActivity.EXTRA_FEED_ID, 0));
        assertTrue("ARTICLES".equals(post.getStringExtra(FeedDetailsActivity.EXTRA_FEED_TYPE)));

        ActivityController<FeedDetailsActivity> screen = Robolectric.buildActivity(FeedDetailsActivity.class, post).setup();
        FeedDetailsActivity details = screen.get();
        FeedDetailsViewModel model = new ViewModelProvider(details).get(FeedDetailsViewModel.class);
        for (int i = 0; i < 200 && model.getFeedDetailsLiveData().getValue().status != Resource.Status.SUCCESS; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        FeedDetails shown = model.getFeedDetailsLiveData().getValue().data;
        assertEquals("Budget explained", shown.getFeedTitle());
        assertTrue(shown.isBookmarked());
        // Closing the screen stops its time-on-post timer.
        screen.pause().stop().destroy();
    }

    /** Job 50 from its opener: another user's pinned comment with its author, its thread, and a reply posted there. */
    @Test
    public void aBookmarkedPostsCardOpensItsComments() throws Exception {
        // Ravi commented on the post through the comments service, and a mentor pinned it.
        JsonObject ravi = backend.state.addUser("Ravi", "ravi@mail.example", "9000000002");
        String commentId = pinnedComment(ravi, "{\"postId\":\"feed_1\",\"content\":\"Which year?\"}");
        ActivityController<CommentScreenActivity> commentsScreen = openComments();
        CommentScreenActivity comments = commentsScreen.get();
        SemanticsNode comment = await(comments, n -> described(n).equals("comment_" + commentId));
        // The comments service names its users by id.
        assertTrue(text(comment).contains("User " + ravi.get("id").getAsString()));
        assertTrue(text(comment).contains("Which year?"));
        assertTrue(text(await(comments, n -> described(n).equals("pinnedComment"))).contains("Which year?"));
        // Asha comments, then deletes her comment from its options: it leaves the list.
        send(comments, "Census too?");
        click(await(comments, n -> described(n).equals("commentOptions") && text(n.getParent()).contains("Census too?")));
        click(await(comments, n -> described(n).equals("Delete Comment")));
        until(() -> nodes(comments).stream().noneMatch(n -> text(n).contains("Census too?")));
        click(await(comments, n -> clickable(n) && text(n).startsWith("Reply (")));
        Intent thread = shadowOf(comments).getNextStartedActivity();
        assertEquals(SubCommentScreenActivity.class.getName(), thread.getComponent().getClassName());

        ActivityController<SubCommentScreenActivity> repliesScreen = Robolectric.buildActivity(SubCommentScreenActivity.class, thread).setup();
        SubCommentScreenActivity replies = repliesScreen.get();
        await(replies, n -> described(n).equals("comment_" + commentId));
        send(replies, "2024");
        SemanticsNode posted = await(replies, n -> described(n).startsWith("reply_"));
        assertTrue(text(posted).contains("2024"));
        assertTrue(text(posted).contains("User " + userId));
        // A second reply in the thread shows beside the first.
        send(replies, "2025");
        await(replies, n -> described(n).startsWith("reply_") && text(n).contains("2025"));
        assertTrue(nodes(replies).stream().anyMatch(n -> described(n).startsWith("reply_") && text(n).contains("2024")));
        close(repliesScreen);
        close(commentsScreen);
    }

    /** Job 50: the sheet of a pinned comment shows the picture attached to it. */
    @Test
    public void aPinnedCommentsSheetShowsItsPicture() throws Exception {
        JsonObject ravi = backend.state.addUser("Ravi", "ravi@mail.example", "9000000002");
        String body = "{\"postId\":\"feed_1\",\"content\":\"The map\",\"attachments\":[{\"attachmentType\":\"image\",\"attachmentLink\":\""
                + url + "photos/map.png\"}]}";
        String commentId = pinnedComment(ravi, body);
        ActivityController<CommentScreenActivity> screen = openComments();
        CommentScreenActivity comments = screen.get();

        await(comments, n -> described(n).equals("comment_" + commentId));
        click(await(comments, n -> described(n).equals("pinnedComment")));
        // The picture, 80 by 20 pixels, shows in its item at its own height.
        until(() -> nodes(comments).stream().anyMatch(n -> "pinnedImageItem".equals(tag(n)) && n.getLayoutInfo().getHeight() == 20));
        close(screen);
    }

    /**
     * Closes a Compose screen and lets its last frame run: a screen left open (its focused field's cursor) keeps
     * a frame pending that the next test's screens would wait on.
     */
    private static void close(ActivityController<?> screen) {
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    private static String tag(SemanticsNode node) {
        return SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getTestTag());
    }

    private static byte[] picture() throws java.io.IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(80, 20, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Types the text into the screen's text field and sends it. */
    private static void send(Activity screen, String text) {
        type(await(screen, n -> n.getConfig().contains(SemanticsActions.INSTANCE.getSetText())), text);
        click(await(screen, n -> described(n).equals("sendIcon")));
    }

    private static void type(SemanticsNode field, String text) {
        field.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction().invoke(new AnnotatedString(text, List.of(), List.of()));
    }

    private static String described(SemanticsNode node) {
        List<String> description = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
        return description == null ? "" : String.join(" ", description);
    }

    @Test
    public void theReasonPickedOnAReplysReportSheetGoesWithTheReport() {
        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        List<String> reported = new ArrayList<>();
        StateFlow<Resource<List<RepoReasonItem>>> reasons = StateFlowKt.MutableStateFlow(
                Resource.success(List.of(new RepoReasonItem("1", "Spam"), new RepoReasonItem("2", "Abusive")), null));
        // The replies screen's sheet, with a report callback that keeps the reason it is handed.
        ComponentActivityKt.setContent(host, null, (composer, changed) -> {
            ReportCommentSheetKt.showReportSheet(() -> Unit.INSTANCE, CoroutineScopeKt.MainScope(),
                    (request, reason, reply) -> {
                        reported.add(reason);
                        return Unit.INSTANCE;
                    }, reasons, "comment-1", "reply-1", composer, 0);
            return Unit.INSTANCE;
        });
        click(await(host, n -> clickable(n) && text(n).equals("Abusive")));
        click(await(host, n -> clickable(n) && text(n).equals("Report")));
        assertEquals(List.of("Abusive"), reported);
    }

    @Test
    public void aBookmarkIsRemovedFromItsCardOnceConfirmed() throws Exception {
        bookmarkApi.updateBookmark(new BookmarkRequestModel(3, "feed_2", true, System.currentTimeMillis())).execute();
        BookmarkActivity bookmarks = openBookmarks(2);
        RecyclerView list = bookmarks.binding.rvFeedMainList;
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        String first = ((TextView) card.findViewById(R.id.tv_feed_title)).getText().toString();
        // Removal asks first; the server's answer takes the post off the list.
        AppStart.tap(card, card.findViewById(R.id.bookmark));
        ShadowDialog.getLatestDialog().findViewById(R.id.remove_button).performClick();
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() != 1; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Another bookmark remains, so the removed one leaves the list in place.
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotEquals(first, ((FeedMainListAdapter) list.getAdapter()).getItems().get(0).getTitle());
    }

    @Test
    public void aFeedQuizNotYetTakenOpensAtItsInstructions() throws Exception {
        backend.feed.addPost(3, "QUIZ", "1", "Budget quiz", "https://content.example/quiz");
        // The console's "show_new_quiz" on: feed quizzes run in the Flutter quiz.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("show_new_quiz", true));
        MainActivity main = openFeed();
        feed().invoke("native_activity", "openQuiz", Map.of("feedId", "3"), null);
        Intent quiz = null;
        for (int i = 0; i < 200 && (quiz = shadowOf(main).getNextStartedActivity()) == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(QuizFlutterActivity.class.getName(), quiz.getComponent().getClassName());
        Map<String, Object> params = QuizFlutterActivity.QuizLauncher.getQuizParams();
        assertEquals("/quiz_instructions", params.get("route"));
        assertEquals(3, params.get("mapping_id"));
        assertEquals("Budget quiz", params.get("quiz_title"));
    }

    private static DartExecutor feed() {
        return FlutterEngineCache.getInstance().get("/feedApp").getDartExecutor();
    }

    /** The main screen from the start, on its Feed tab (the feed's Flutter section). */
    private static MainActivity openFeed() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.nav_feed_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("Feed") instanceof FeedSectionFragment);
        return main;
    }

    /** The Feed tab from the start, the feed's toast and its "bookmarks" call, and the list shown. */
    private BookmarkActivity openBookmarks(int count) throws Exception {
        MainActivity main = openFeed();
        // The Dart side's part: the feed tells of the bookmark, then the user asks for the bookmarks.
        DartExecutor feed = feed();
        feed.invoke("native_activity", "bookMarkAddedToast", "Bookmark added", null);
        assertEquals("Bookmark added", ShadowToast.getTextOfLatestToast());
        feed.invoke("native_activity", "bookmarks", null, null);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(BookmarkActivity.class.getName(), opened.getComponent().getClassName());

        BookmarkActivity bookmarks = Robolectric.buildActivity(BookmarkActivity.class, opened).setup().get();
        RecyclerView list = bookmarks.binding.rvFeedMainList;
        for (int i = 0; i < 200 && list.findViewHolderForAdapterPosition(0) == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
        }
        assertEquals(count, list.getAdapter().getItemCount());
        assertNotNull(list.findViewHolderForAdapterPosition(0));
        return bookmarks;
    }

    /** The post's comments, opened from its card's comment control on the bookmarks screen. */
    private ActivityController<CommentScreenActivity> openComments() throws Exception {
        BookmarkActivity bookmarks = openBookmarks(1);
        bookmarks.binding.rvFeedMainList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_comment_view).performClick();
        Intent opened = shadowOf(bookmarks).getNextStartedActivity();
        assertEquals(CommentScreenActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(CommentScreenActivity.class, opened).setup();
    }

    /** The user's comment on the post, through the comments service, pinned by a mentor: its id. */
    private String pinnedComment(JsonObject user, String body) throws Exception {
        Request create = new Request.Builder().url(url + "app-lcs-ws/api/v1/comment/create").header("jwt-token", user.get("api_token").getAsString())
                .post(RequestBody.create(body, MediaType.get("application/json"))).build();
        String commentId;
        try (Response created = new OkHttpClient().newCall(create).execute()) {
            commentId = JsonParser.parseString(created.body().string()).getAsJsonObject().getAsJsonObject("response").get("commentId").getAsString();
        }
        backend.feed.pin(commentId, "mentor");
        return commentId;
    }
}
