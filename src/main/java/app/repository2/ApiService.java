package app.repository2;

import app.dialogs.ApiResponse;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Maybe;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The test-series API on RxJava 3, one instance per test-series server, built by
 * NetworkComponent. Its endpoints are declared as the test-series screens call them.
 */
public interface ApiService {

    /** A test's stored feedback (stars, text, quotes) for its package and mapping. */
    @POST("api/v1/feedback")
    Maybe<ApiResponse> postFeedback(@Body JsonObject body);
}
