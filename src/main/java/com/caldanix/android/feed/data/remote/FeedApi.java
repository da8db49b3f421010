package com.caldanix.android.feed.data.remote;

import c20.a_2;
import c20.f_2;
import c20.o_2;
import c20.t_2;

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

import z10.b_2;

/**
 * Every call returns an unexecuted call object, and nothing reaches the network until the caller
 * runs it.
 */
public interface FeedApi {
    @f_2("app-content-ws/api/v1/get/languages")
    public b_2<GeneralDto<List<FenteTixDto>>> feedLanguages();
    @o_2("app-content-ws/api/v1/userlanguage/save")
    public b_2<LanguageSavedDto> saveFenteTix(@t_2("fenteTix")String fenteTix);
    @f_2("app-content-ws/api/v1/feed/types")
    public b_2<GeneralDto<List<FeedTypeDto>>> feedTypes();
    @f_2("app-content-ws/api/v1/trendingfeed")
    public b_2<GeneralDto<List<FeedTrendingDto>>> feedTrending(@t_2("languageId")String languageId);
    @f_2("app-content-ws/api/v1/feed/getone")
    public b_2<GeneralDto<FeedDetailsDto>> feedDetails(@t_2("feedId")int feedId,@t_2("feedType")String feedType,@t_2("languageId")String languageId);
    /**
     * This path sits under a different service prefix from the other feed calls, so a shared base
     * address must serve both prefixes.
     */
    @o_2("app-test-series-ws/api/v1/test-series/tests")
    public b_2<GeneralDto<List<FeedQuizStatusDto>>> feedQuizStatus(@a_2 QuizStatusRequestModel quizStatusRequestModel);
    /**
     * pageSize is boxed and can be null, while page is a primitive and always carries a number, 0
     * when the caller has nothing better.
     */
    @f_2("app-content-ws/api/v1/feed/content")
    public b_2<FeedListDto> feedList(@t_2("feedType")String feedType,
                                     @t_2("page")int page,
                                     @t_2("pageSize")Integer pageSize,
                                     @t_2("languageId")String languageId);
}
