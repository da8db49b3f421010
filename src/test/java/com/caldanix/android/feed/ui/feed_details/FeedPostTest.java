package com.caldanix.android.feed.ui.feed_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.caldanix.android.bookmark.data.remote.BookmarkApi;
import com.caldanix.android.bookmark.domain.model.BookmarkRequestModel;
import com.caldanix.android.feed.data.remote.FeedApi;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import app.core.Resource;
import app.feed.FeedDetails;
import backend.BackendServer;
import bookmarkusecase.UpdateBookmarkStatusUseCase;
import feedusecase.GetFeedDetailsUseCase;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A feed post opened by its id and type through the post screen's view model (feed/getone), and
 * bookmarked from there, against the backend replacement with the signed-in user's token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedPostTest {

    private final BackendServer backend = new BackendServer();
    private FeedDetailsViewModel viewModel;

    @Before
    public void signIn() throws Exception {
        String url = backend.start();
        backend.feed.addPost(1, "ARTICLES", "1", "Budget explained", "https://content.example/budget");
        backend.feed.addPost(2, "YOUTUBE_VIDEOS", "1", "Budget in five minutes", "https://youtu.be/budget5");
        JsonObject user = backend.state.addUser("Asha", "asha@mail.example", "9000000001");
        String token = user.get("api_token").getAsString();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("jwt-token", token).build()))
                .build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(url).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build();
        viewModel = new FeedDetailsViewModel(new GetFeedDetailsUseCase(retrofit.create(FeedApi.class)),
                new UpdateBookmarkStatusUseCase(retrofit.create(BookmarkApi.class)));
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

    private FeedDetails open(int feedId, String feedType) throws InterruptedException {
        viewModel.setFeedId(feedId);
        viewModel.setFeedKey(feedType);
        viewModel.loadFeedDetails();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> viewModel.getFeedDetailsLiveData().getValue().status == Resource.Status.SUCCESS);
        return viewModel.getFeedDetailsLiveData().getValue().data;
    }

    @Test
    public void aPostOpensWithItsContentAndCanBeBookmarked() throws Exception {
        FeedDetails video = open(2, "YOUTUBE_VIDEOS");
        assertEquals("Budget in five minutes", video.getFeedTitle());
        assertEquals("https://youtu.be/budget5", video.getVideoUrl());

        FeedDetails article = open(1, "ARTICLES");
        assertEquals("Budget explained", article.getFeedTitle());
        assertEquals(0, article.getCommentListResponse().getPostMetaData().getCommentCount());
        assertFalse(article.isBookmarked());

        viewModel.updateBookmark(new BookmarkRequestModel(3, article.getReference_id(), true, System.currentTimeMillis()));
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> viewModel.getBookmarkLiveData().getValue().status == Resource.Status.SUCCESS);
        assertTrue(open(1, "ARTICLES").isBookmarked());
    }
}
