/*
 * Groups a quiz's per-language question lists, keyed by language name, with the test's metadata.
 * The map's keys are the languages the quiz offers.
 */
package com.caldanix.android.testseries.models;

import java.util.Map;
import java.util.Set;

public class StoreQuizQuestionsData {
    private Map<String, StorefrontQuestionList> languageQuestionListMap;
    private UserData.StorefrontTestMetadata meta;

    public StoreQuizQuestionsData(UserData.StorefrontTestMetadata metadata, Map<String, StorefrontQuestionList> map) {
        this.languageQuestionListMap = map;
        this.meta = metadata;
    }

    public Set<String> getAvailableLanguages() {
        // Returns the map's key set view, which tracks later changes to the map. It throws
        // NullPointerException when the map is null.
        return this.languageQuestionListMap.keySet();
    }

    public Map<String, StorefrontQuestionList> getLanguageQuestionListMap() {
        return this.languageQuestionListMap;
    }

    public UserData.StorefrontTestMetadata getMeta() {
        return this.meta;
    }

    public void setLanguageQuestionListMap(Map<String, StorefrontQuestionList> map) {
        this.languageQuestionListMap = map;
    }

    public void setMeta(UserData.StorefrontTestMetadata storefrontTestMetadata) {
        this.meta = storefrontTestMetadata;
    }
}
