/*
 * Declares blocking-or-async Retrofit Call endpoints for a content feed. They cover language lists
 * and saving, feed types, trending items, single-item details, paged feed lists and quiz status.
 * Paths are relative to the Retrofit base URL and span two service prefixes, app-content-ws and
 * app-test-series-ws. A returned Call does nothing until it is executed or enqueued.
 */
package com.caldanix.android.feed.data.remote;


import com.caldanix.android.feed.data.remote.dto.FeedDetailsDto;
import com.caldanix.android.feed.data.remote.dto.FenteTixDto;
import com.caldanix.android.feed.data.remote.dto.FeedListDto;
import com.caldanix.android.feed.data.remote.dto.FeedQuizStatusDto;
import com.caldanix.android.feed.data.remote.dto.FeedTrendingDto;
import com.caldanix.android.feed.data.remote.dto.FeedTypeDto;
import com.caldanix.android.feed.data.remote.dto.GeneralDto;
import com.caldanix.android.feed.data.remote.dto.LanguageSavedDto;
import com.caldanix.android.feed.domain.model.QuizStatusRequestModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FeedApi {
    /**
     * Takes no parameters; the server response is unwrapped from GeneralDto to get the list of
     * FenteTixDto.
     */
    @GET("app-content-ws/api/v1/get/languages")
    public Call<GeneralDto<List<FenteTixDto>>> feedLanguages();
    /**
     * This POST sends fenteTix as a URL query parameter and has no request body; the reply is a
     * LanguageSavedDto rather than a GeneralDto wrapper.
     */
    @POST("app-content-ws/api/v1/userlanguage/save")
    public Call<LanguageSavedDto> saveFenteTix(@Query("fenteTix")String fenteTix);
    @GET("app-content-ws/api/v1/feed/types")
    public Call<GeneralDto<List<FeedTypeDto>>> feedTypes();
    /**
     * languageId is a String query value; Retrofit leaves a null value out of the URL instead of
     * sending an empty parameter.
     */
    @GET("app-content-ws/api/v1/trendingfeed")
    public Call<GeneralDto<List<FeedTrendingDto>>> feedTrending(@Query("languageId")String languageId);
    /**
     * feedId, feedType and languageId must all be supplied. feedId is a primitive int, so it is
     * always present in the query string.
     */
    @GET("app-content-ws/api/v1/feed/getone")
    public Call<GeneralDto<FeedDetailsDto>> feedDetails(@Query("feedId")int feedId,@Query("feedType")String feedType,@Query("languageId")String languageId);
    /**
     * This is the only call on the test-series service, and the only one whose arguments travel as
     * a serialized request body rather than query parameters.
     */
    @POST("app-test-series-ws/api/v1/test-series/tests")
    public Call<GeneralDto<List<FeedQuizStatusDto>>> feedQuizStatus(@Body QuizStatusRequestModel quizStatusRequestModel);
    /**
     * page is an int and always sent, while pageSize is a nullable Integer; passing null omits
     * pageSize so the server applies its own size.
     */
    @GET("app-content-ws/api/v1/feed/content")
    public Call<FeedListDto> feedList(@Query("feedType")String feedType,
                                     @Query("page")int page,
                                     @Query("pageSize")Integer pageSize,
                                     @Query("languageId")String languageId);
}
