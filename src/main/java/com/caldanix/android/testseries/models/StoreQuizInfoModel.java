/*
 * Gathers what a quiz's info screen shows. On construction it loads the quiz's questions, works
 * out the languages they come in, restores the user's saved language from the test-state row,
 * writes that language straight back, finds the quiz's state, and then picks the description text.
 * The description comes from the per-language question list chosen in updateDescription. Because
 * setLanguageByUser does not refresh the description, callers must call updateDescription after
 * changing the language.
 */
package com.caldanix.android.testseries.models;

import android.database.Cursor;

import com.caldanix.android.app.AppController;
import com.caldanix.android.testseries.helpers.QuizHelper;

import app.analytics.AnalyticsTracker;
import app.content.util.ViewUtils;

import testseries.db.ContentDatabase;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import logging.CrashLogger;

public class StoreQuizInfoModel {
    private String description;
    private String languageByUser;
    private final StoreQuizQuestionsData quizQuestionsData;
    private List<String> availableLanguages;
    private ViewUtils.QuizState testStatus;

    public StoreQuizInfoModel(String packageId, String quizId, String userId) {
        // The language list is derived from the loaded questions, so both are null or empty
        // together when the quiz has no stored questions.
        this.quizQuestionsData = QuizHelper.loadQuizQuestions(quizId);
        this.availableLanguages = QuizHelper.getAvailableLanguageList(this.quizQuestionsData);
        System.currentTimeMillis();
        ContentDatabase database = ContentDatabase.instance;
        String savedLanguage = null;
        Cursor cursor = null;
        // Any exception while querying or reading the row leaves savedLanguage null. When no row
        // exists, savedLanguage also stays null.
        try {
            cursor = database.queryTestState(quizId, userId);
            if (cursor.moveToFirst()) {
                savedLanguage = cursor.getString(cursor.getColumnIndex("languageid_bu"));
            }
        } catch (Exception e) {
            AnalyticsTracker.INSTANCE.getClass();
        } finally {
            ViewUtils.closeQuietly(cursor);
        }
        this.languageByUser = savedLanguage;
        // Saves the language even when it is null, so the stored value always matches
        // languageByUser after construction.
        ContentDatabase.instance.saveTestLanguage(userId, quizId, this.languageByUser);
        StorefrontQuizData quizData = ContentDatabase.instance.findQuizData(packageId, quizId, userId);
        if (quizData != null) {
            // testStatus stays null when no saved quiz data is found.
            this.testStatus = QuizHelper.getTestStatus(quizData);
        }
        updateDescription();
    }

    /**
     * Matches by case-sensitive substring, not equality. A list entry "HINDI_ENGLISH" counts as
     * containing "ENGLISH", but "English" does not contain "ENGLISH". A null list gives false.
     */
    private boolean isLanguageAvailableInQuiz(List<String> list, String language) {
        if (list != null) {
            for (String entry : list) {
                if (entry.contains(language)) {
                    return true;
                }
            }
        }
        return false;
    }

    public ViewUtils.QuizState getTestStatus() {
        return this.testStatus;
    }

    /**
     * The preference gets "ENGLISH" in place of null, while the field keeps the raw value, null
     * included. updateDescription then applies the same fallback for null.
     */
    public void setLanguageByUser(String languageByUser) {
        String language = languageByUser;
        if (language == null) {
            language = "ENGLISH";
        }
        AppController.getInstance().putStringPref("user_preferred_lang_id", language);
        this.languageByUser = languageByUser;
    }

    /**
     * Selection uses the entry for languageByUser, falling back to "ENGLISH" when it is null or
     * not available in the quiz.
     */
    public void updateDescription() {
        StorefrontQuestionList storefrontQuestionList;
        String language = this.languageByUser;
        List<String> list = this.availableLanguages;
        StorefrontQuestionList selectedList = null;
        StoreQuizQuestionsData storeQuizQuestionsData = this.quizQuestionsData;
        if (storeQuizQuestionsData != null) {
            try {
                if (!(storeQuizQuestionsData == null || storeQuizQuestionsData.getLanguageQuestionListMap() == null)) {
                    // A language that is null or not found by substring falls back to "ENGLISH"
                    // before the lookup.
                    if (language == null || !isLanguageAvailableInQuiz(list, language)) {
                        language = "ENGLISH";
                    }
                    Map<String, StorefrontQuestionList> languageQuestionListMap = storeQuizQuestionsData.getLanguageQuestionListMap();
                    storefrontQuestionList = languageQuestionListMap.get(language);
                    // A case-insensitive match in the available list overrides the exact-key
                    // lookup, so the map is read with the key's spelling as it appears in the
                    // list.
                    Iterator<String> it = list.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            String entry = it.next();
                            if (entry.equalsIgnoreCase(language)) {
                                storefrontQuestionList = languageQuestionListMap.get(entry);
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // If the chosen key has no entry in the map, the "ENGLISH" entry is used. The
                    // result is null only if that entry is missing too.
                    selectedList = storefrontQuestionList == null ? languageQuestionListMap.get("ENGLISH") : storefrontQuestionList;
                }
            } catch (Error e) {
                CrashLogger logger = CrashLogger.getInstance();
                StringBuilder sb = new StringBuilder();
                sb.append(" json :- ");
                sb.append(storeQuizQuestionsData);
                sb.append(", language:- ");
                sb.append(language);
                logger.logError(sb.toString(), null, e);
            }
        }
        // When nothing was selected, the previous description is kept unchanged.
        if (selectedList != null) {
            this.description = selectedList.getTestDesc();
        }
    }

    public List<String> getAvailableLanguages() {
        return this.availableLanguages;
    }

    public String getDescription() {
        return this.description;
    }

    public String getLanguageByUser() {
        return this.languageByUser;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
