package com.caldanix.android.feed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.ViewModelKt;

import com.caldanix.android.bookmark.domain.model.BookmarkListRequestModel;
import com.caldanix.android.feed.data.remote.FeedApi;
import com.caldanix.android.feed.data.remote.dto.FeedItemDto;
import com.caldanix.android.feed.domain.model.QuizStatusRequestModel;
import com.caldanix.android.flutter.FeedFlutterViewModel;
import com.caldanix.android.bookmark.data.remote.BookmarkApi;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.contentui.SingleUseValue;
import app.core.Resource;
import app.either.Either;
import app.feed.FeedQuizStatus;
import backend.BackendServer;
import bookmarkusecase.GetAllBookmarksUseCase;
import bookmarkusecase.GetBookmarkFilterListUseCase;
import bookmarkusecase.UpdateBookmarkStatusUseCase;
import feedusecase.FeedQuizStatusUseCase;
import feedusecase.GetFeedDetailsUseCase;
import feedusecase.GetFeedLanguageUseCase;
import feedusecase.GetFeedListUseCase;
import feedusecase.GetFeedTrendingUseCase;
import feedusecase.GetFeedTypesUseCase;
import feedusecase.SaveLanguageUseCase;
import kotlin.Unit;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The feed's native view models against the backend replacement, with the signed-in user's token
 * in the jwt-token header: a feed quiz's status as the feed tab asks it before opening the quiz,
 * and a post bookmarked is listed on the bookmarks screen, then gone once removed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedBookmarksTest {

    private final BackendServer backend = new BackendServer();
    private FeedApi feedApi;
    private BookmarkApi bookmarkApi;

    @Before
    public void signIn() throws Exception {
        String url = backend.start();
        backend.feed.addPost(1, "ARTICLES", "1", "Budget explained", "https://content.example/budget");
        backend.feed.addPost(2, "QUIZ", "1", "Budget quiz", "https://content.example/quiz");
        JsonObject user = backend.state.addUser("Asha", "asha@mail.example", "9000000001");
        String token = user.get("api_token").getAsString();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("jwt-token", token).build()))
                .build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(url).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build();
        feedApi = retrofit.create(FeedApi.class);
        bookmarkApi = retrofit.create(BookmarkApi.class);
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

    @Test
    public void aFeedQuizNotYetTakenIsNotStarted() throws Exception {
        FeedFlutterViewModel viewModel = new FeedFlutterViewModel(new FeedQuizStatusUseCase(feedApi));
        AtomicReference<Either<?, ?>> result = new AtomicReference<>();
        viewModel.getFeedQuizStatus().execute(new QuizStatusRequestModel(0, true, List.of(2, 1)),
                ViewModelKt.getViewModelScope(viewModel), either -> {
                    result.set(either);
                    return Unit.INSTANCE;
                });
        await(() -> result.get() != null);
        @SuppressWarnings("unchecked")
        List<FeedQuizStatus> quizzes = ((Either.Right<List<FeedQuizStatus>>) result.get()).getB();
        assertEquals(1, quizzes.size());
        assertEquals(2, quizzes.get(0).getId());
        assertEquals("NOT_STARTED", quizzes.get(0).getStatus());
    }

    @Test
    public void aBookmarkAddedIsListedAndOnceRemovedIsGone() throws Exception {
        FeedViewModel viewModel = new FeedViewModel(new GetFeedLanguageUseCase(feedApi), new GetFeedTypesUseCase(feedApi),
                new GetFeedListUseCase(feedApi), new GetFeedTrendingUseCase(feedApi), new SaveLanguageUseCase(feedApi),
                new FeedQuizStatusUseCase(feedApi), new UpdateBookmarkStatusUseCase(bookmarkApi),
                new GetAllBookmarksUseCase(bookmarkApi), new GetFeedDetailsUseCase(feedApi),
                new GetBookmarkFilterListUseCase(bookmarkApi));
        FeedItemDto post = new FeedItemDto(null, null, null, 1, "ARTICLES", null, null, "", "", "", "Budget explained",
                null, null, null, true, "feed_1", 0L, false, 0, 0, 0, 0, 0, null, null, null, 0, 0, false, false, false);

        viewModel.toggleBookmark(post);
        FeedItemDto bookmarked = awaitUpdate(viewModel);
        assertTrue(bookmarked.isBookmarked());
        List<FeedItemDto> listed = awaitBookmarks(viewModel);
        assertEquals(1, listed.size());
        assertEquals(1, listed.get(0).getFeedId());

        viewModel.toggleBookmark(bookmarked);
        assertFalse(awaitUpdate(viewModel).isBookmarked());
        assertTrue(awaitBookmarks(viewModel).isEmpty());
    }

    private static FeedItemDto awaitUpdate(FeedViewModel viewModel) throws InterruptedException {
        await(() -> {
            SingleUseValue<Resource<FeedItemDto>> update = viewModel.getBookmarkUpdateLiveData().getValue();
            return update != null && update.value.status == Resource.Status.SUCCESS;
        });
        FeedItemDto item = viewModel.getBookmarkUpdateLiveData().getValue().value.data;
        viewModel.getBookmarkUpdateLiveData().setValue(null);
        return item;
    }

    private static ArrayList<FeedItemDto> awaitBookmarks(FeedViewModel viewModel) throws InterruptedException {
        viewModel.getBookmarkListLiveData().setValue(null);
        viewModel.loadBookmarks(new BookmarkListRequestModel(new ArrayList<>()));
        await(() -> {
            SingleUseValue<Resource<ArrayList<FeedItemDto>>> list = viewModel.getBookmarkListLiveData().getValue();
            return list != null && list.value.status == Resource.Status.SUCCESS;
        });
        return viewModel.getBookmarkListLiveData().getValue().value.data;
    }
}
