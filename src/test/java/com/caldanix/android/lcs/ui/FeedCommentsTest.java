package com.caldanix.android.lcs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.lifecycle.FlowLiveDataConversions;

import com.caldanix.android.lcs.domain.model.request.LikeCommentRequest;
import com.caldanix.android.lcs.domain.model.request.ReportCommentRequest;
import com.caldanix.android.lcs.domain.model.response.Comment;
import com.caldanix.android.lcs.domain.model.response.CommentListResponse;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.comment.api.CommentApi;
import app.core.NetworkChecker;
import app.core.Resource;
import backend.BackendServer;
import feedcomment.FeedCommentRepoImpl;
import kotlin.Unit;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The comments of a feed post through the comments screen's view model, its repository and the
 * comments service interface, against the backend replacement (the signed-in user's token in the
 * jwt-token header, as the view-model component's client sends it): a comment posted is listed with its count,
 * an empty one is not sent, a reply is listed under its comment, a like counts once, a comment is
 * reported once, and the post's pinned comment is loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedCommentsTest {

    private final BackendServer backend = new BackendServer();
    private FeedCommentViewModel viewModel;

    @Before
    public void signInAndOpenComments() throws Exception {
        String url = backend.start();
        backend.feed.addPost(1, "ARTICLES", "1", "Budget explained", "https://content.example/budget");
        JsonObject user = backend.state.addUser("Asha", "asha@mail.example", "9000000001");
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        String token = user.get("api_token").getAsString();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("jwt-token", token).build()))
                .build();
        CommentApi api = new Retrofit.Builder().baseUrl(url + "app-lcs-ws/api/").client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(CommentApi.class);
        viewModel = new FeedCommentViewModel(new FeedCommentRepoImpl(app, api, api, new NetworkChecker(app)));
        viewModel.getComments("feed_1");
        await(() -> viewModel.getCommentListState().getValue().status == Resource.Status.SUCCESS);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private CommentListResponse comments() {
        return viewModel.getCommentListState().getValue().data;
    }

    @Test
    public void aCommentPostedIsListedWithItsCountAndAnEmptyOneIsNotSent() throws Exception {
        assertEquals(0, comments().getPostMetaData().getCommentCount());
        Resource<?> before = viewModel.getPostCommentState().getValue();
        viewModel.postComment("   ", "feed_1", null);
        assertSame(before, viewModel.getPostCommentState().getValue());

        viewModel.postComment("Helpful summary", "feed_1", null);
        await(() -> viewModel.getPostCommentState().getValue().status == Resource.Status.SUCCESS
                && comments() != null && comments().getCommentList().size() == 1);
        assertEquals("Helpful summary", comments().getCommentList().get(0).getContent());
        assertEquals(1, comments().getPostMetaData().getCommentCount());
    }

    @Test
    public void aReplyIsListedUnderItsCommentAndALikeCountsOnce() throws Exception {
        viewModel.postComment("Which year?", "feed_1", null);
        await(() -> comments() != null && comments().getCommentList().size() == 1);
        Comment comment = comments().getCommentList().get(0);

        viewModel.postSubComment(comment.getCommentId(), "2024", null);
        await(() -> viewModel.getSubCommentsState().getValue().status == Resource.Status.SUCCESS
                && viewModel.getSubCommentsState().getValue().data.getSubCommentList().size() == 1);
        assertEquals("2024", viewModel.getSubCommentsState().getValue().data.getSubCommentList().get(0).getContent());

        AtomicInteger liked = new AtomicInteger();
        for (int i = 0; i < 2; i++) {
            viewModel.likeComment(new LikeCommentRequest(comment.getCommentId(), true, "1"), request -> {
                liked.incrementAndGet();
                return Unit.INSTANCE;
            });
        }
        await(() -> liked.get() == 2);
        viewModel.getComments("feed_1");
        await(() -> viewModel.getCommentListState().getValue().status == Resource.Status.SUCCESS);
        Comment listed = comments().getCommentList().get(0);
        assertEquals(1, listed.getCommentData().getLikesCount());
        assertTrue(listed.getCommentData().getLiked());
        assertEquals(1, listed.getCommentData().getSubCommentsCount());
    }

    @Test
    public void aCommentIsReportedOnceAndThePinnedCommentIsLoaded() throws Exception {
        backend.feed.addReportReason("1", "Spam");
        viewModel.postComment("Which year?", "feed_1", null);
        await(() -> comments() != null && comments().getCommentList().size() == 1);
        String commentId = comments().getCommentList().get(0).getCommentId();
        List<String> events = new ArrayList<>();
        FlowLiveDataConversions.asLiveData(viewModel.getCommentEvents()).observeForever(events::add);

        viewModel.reportComment(new ReportCommentRequest(commentId, "1"), false);
        await(() -> events.size() == 1);
        viewModel.reportComment(new ReportCommentRequest(commentId, "1"), false);
        await(() -> events.size() == 2);
        // The server takes one report a user; the second one's refusal is told to the user.
        assertTrue(events.get(1), events.get(1).contains("Already reported"));

        backend.feed.pin(commentId, "mentor");
        viewModel.fetchPinnedComment("feed_1");
        await(() -> viewModel.getPinnedCommentState().getValue().status == Resource.Status.SUCCESS);
        assertEquals("Which year?", viewModel.getPinnedCommentState().getValue().data.getCommentList().getComment().getContent());
    }
}
