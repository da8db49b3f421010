/*
 * Builds and holds the in-memory state of one quiz attempt or result view. It loads quiz data and
 * per-language question lists, indexes questions by language and question map id, and groups ids
 * by section subject. It also restores saved user choices and submitted answer statistics from the
 * stored test-state row. The constructor picks a language and calls validateData, which fills the
 * indexes and then reloads language, section map and submitted state in that order. Later methods
 * record visits, time taken, review marks, answers and per-question language in one shared choice
 * map keyed by numeric question id; the visit, time and id updates skip writing in result mode.
 */
package com.caldanix.android.testseries.models;

import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.Gson;

import com.caldanix.android.app.AppController;
import com.caldanix.android.testseries.helpers.QuizHelper;

import utils.CollectionUtils;

import testseries.db.ContentDatabase;

import logging.CrashLogger;

import app.utils.AppUtils;
import app.contentui.TypeTokenHolder;

import app.analytics.AnalyticsTracker;
import app.content.util.LanguageCache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Implements Serializable so the model can be passed as a whole; Java serialization then needs
 * every non-transient field value to be serializable too.
 */
public class StoreQuizModel implements Serializable {
    private final StoreQuizQuestionsData storeQuizQuestionsData;
    private final StorefrontQuizData quizData;
    /**
     * When true, visit, time, quiz id and mapping id updates return early and shouldShowNextButton
     * reports false; getQuestionLevel computes a level only in this mode.
     */
    private final boolean isResultMode;
    private String quizId;
    private String mappingId;
    private String packageId;
    private String type;
    /**
     * Lets callers suppress adding elapsed time in updateUserChoiceTimeTaken; an update flagged as
     * unattempted still adds time when this is false.
     */
    private boolean shouldUpdateTimeTaken = true;

    // Meta data part
    private QuizSubmittedData questionDataSubmittedState;
    /**
     * Question lists keyed by language id, taken as-is from the loaded questions data.
     */
    private Map<String, StorefrontQuestionList> allQuestionMetadata;
    /**
     * Language id to (question map id to question), built by the fill methods; lookups by
     * selectedLanguage rely on that language being a key here.
     */
    private Map<String, Map<String, QuestionList.QuestionData>> allQuestionDataMap;
    private UserData.StorefrontTestMetadata testMetadata;
    private List<String> availableLanguages;
    /**
     * Section subject to question map ids, ordered case-insensitively so section metadata subjects
     * and question subjects match regardless of case; stays null when the metadata has no
     * sections.
     */
    private TreeMap<String, List<String>> mSectionQuestionMap;
    /**
     * Per-question language override, the same map object as userChoiceData's languagePerQuestion,
     * so changes are kept with the choices.
     */
    private Map<String, String> mLanguageByQuestionMap;
    /**
     * Same list object as the first currentSectionQuestionIdList; after reloadCurrentSectionData
     * swaps in a section list, this still holds the ids of the whole test.
     */
    private List<String> mAllQuestionIds;
    private List<String> currentSectionQuestionIdList;
    private UserChoiceData userChoiceData;
    /**
     * Index into the metadata sections array; callers must keep it in range of that array, since
     * several getters index it directly.
     */
    private int mSectionCurrent = 0;
    /**
     * Count of questions in sections before mSectionCurrent, valid only after
     * recalculatePreviousSectionsQuestionCount runs.
     */
    private int mPreviousSectionsQuestionCount;
    private int totalQuestionCount;
    private int totalSectionCount;
    private String selectedLanguage;

    /**
     * Loads quiz data and questions, then picks the language that decides which ids fill the list:
     * the language stored in a saved test-state row if one exists, otherwise the string preference
     * under the pref_selected_exam_id key, possibly null.
     */
    public StoreQuizModel(String quizId, String mappingId, String packageId, boolean isResultMode, String type) {
        this.quizId = quizId;
        this.mappingId = mappingId;
        this.packageId = packageId;
        this.isResultMode = isResultMode;
        this.type = type;
        ContentDatabase database = ContentDatabase.instance;
        quizData = database.findQuizData(quizId, mappingId, packageId);
        System.currentTimeMillis();
        storeQuizQuestionsData = QuizHelper.loadQuizQuestions(mappingId);

        AtomicReference<String> userLanguageId = new AtomicReference<>();
        userLanguageId.set("");
        Cursor cursor = database.queryTestState(mappingId, packageId);
        // The cursor is closed in both branches before validateData runs, because validateData
        // issues its own queryTestState calls.
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            // A null or empty stored language makes validateData take the fillDefaultData path.
            userLanguageId.set(cursor.getString(cursor.getColumnIndex("languageid_bu")));
            AppUtils.closeCursor(cursor);
            validateData(userLanguageId.get());
        } else {
            AppUtils.closeCursor(cursor);
            LanguageCache.getInstance();
            String dataLanguage = AppController.getInstance().getStringPref("pref_selected_exam_id", null);
            validateData(dataLanguage);
        }
    }

    /**
     * Reports corruption when metadata, the current id list or the stored quiz data is missing;
     * callers should check this before methods that dereference them.
     */
    public boolean isDataCorruptionOccurred() {
        if (testMetadata == null || currentSectionQuestionIdList == null || quizData == null) {
            return true;
        }
        return false;
    }

    /**
     * Indexes every language with a non-empty key by question map id, and appends ids to the given
     * list only for the language equal to defaultLang ignoring case. Example: languages en and hi
     * with defaultLang HI index both, but only hi's ids go into the list; if no language matches,
     * the list stays empty and totalQuestionCount becomes 0.
     */
    private void fillDataAccordingLanguage(String defaultLang, List<String> currentSectionQuestionIdList) {
        for (Map.Entry<String, StorefrontQuestionList> entry : allQuestionMetadata.entrySet()) {
            String lang = entry.getKey();
            if (AppUtils.isEmptyString(lang)) {
                continue;
            }
            List<QuestionList.QuestionData> questionIdList = entry.getValue().getQuestionList().getList();
            Map<String, QuestionList.QuestionData> questionDataMap = new HashMap<>(questionIdList.size());
            for (QuestionList.QuestionData question : questionIdList) {
                questionDataMap.put(question.getQuestionMapId(), question);
                if (lang.equalsIgnoreCase(defaultLang)) {
                    currentSectionQuestionIdList.add(question.getQuestionMapId());
                }
            }
            allQuestionDataMap.put(lang, questionDataMap);
        }
    }

    /**
     * Same indexing as fillDataAccordingLanguage, but the ids come from the first non-empty
     * language in the map's iteration order. A null question map leaves both the index and the
     * list empty.
     */
    private void fillDefaultData(List<String> currentSectionQuestionIdList) {
        boolean defaultLang = true;

        if (allQuestionMetadata != null) {
            for (Map.Entry<String, StorefrontQuestionList> entry : allQuestionMetadata.entrySet()) {
                String lang = entry.getKey();
                if (AppUtils.isEmptyString(lang)) {
                    continue;
                }
                List<QuestionList.QuestionData> questionIdList = entry.getValue().getQuestionList().getList();
                Map<String, QuestionList.QuestionData> questionDataMap = new HashMap<>(questionIdList.size());
                for (QuestionList.QuestionData question : questionIdList) {
                    questionDataMap.put(question.getQuestionMapId(), question);
                    if (defaultLang) {
                        currentSectionQuestionIdList.add(question.getQuestionMapId());
                    }
                }
                allQuestionDataMap.put(lang, questionDataMap);
                defaultLang = false;
            }
        }
    }

    /**
     * Rates difficulty from the first argument (callers pass the unattempted percentage) and the
     * percentage that chose the correct answer. Example: 20 and 70 give (80*70)/100 = 56, above
     * 50, so EASY; 60 and 25 give 10, and 25 <= 30, so DIFFICULT; 60 and 40 give 16, so MODERATE.
     */
    private String getQuestionLevel(float correct, float rightFilledPercent) {
        float wrongFilledPercent = 100 - correct;
        float avgTotal = (wrongFilledPercent * rightFilledPercent) / 100;
        if (avgTotal > 50) {
            return "EASY";
        } else if (rightFilledPercent <= 30) {
            return "DIFFICULT";
        }
        return "MODERATE";

    }

    /**
     * Restores saved choices from the first test-state row, or builds a choice map holding one
     * null entry per question id when there is no row or the saved data has no map. Database and
     * read exceptions are logged and handled as if nothing was saved.
     */
    private UserChoiceData initUserChoiceData(List<String> currentSectionQuestionIdList, UserData.StorefrontTestMetadata testMetadata, StorefrontQuestionList anyStorefrontQuestionList) {
        System.currentTimeMillis();
        ContentDatabase database = ContentDatabase.instance;
        UserChoiceData userChoiceData = null;
        Cursor cursor = null;
        try {
            cursor = database.queryTestState(mappingId, packageId);
            // From the cursor's initial position, moveToNext lands on the first row, which
            // readUserChoiceData then reads.
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToNext();
                userChoiceData = ContentDatabase.readUserChoiceData(database.findQuizData(quizId, mappingId, packageId),
                        testMetadata, anyStorefrontQuestionList, cursor);
            }
        } catch (Exception e) {
            AnalyticsTracker.INSTANCE.getClass();
            CrashLogger.getInstance();
            CrashLogger.logException("CP-Database quizId : " + quizId + ", mappingId : " + mappingId + ", packageId : "
                    + packageId, null, e);
        } finally {
            AppUtils.closeCursor(cursor);
        }
        if (userChoiceData == null) {
            userChoiceData = new UserChoiceData();
        }
        if (userChoiceData.getStorefrontChoiceMap() == null) {
            // Keys use Long.valueOf(id), so every question map id must be numeric or a
            // NumberFormatException is thrown; the TreeMap keeps entries in ascending numeric
            // order.
            TreeMap<Long, UserChoiceData.StorefrontChoice> userChoiceMap = new TreeMap<>();
            if (!CollectionUtils.isEmpty(currentSectionQuestionIdList)) {
                for (String questionId : currentSectionQuestionIdList) {
                    userChoiceMap.put(Long.valueOf(questionId), null);
                }
            }
            userChoiceData.setStorefrontChoiceMap(userChoiceMap);
        }

        return userChoiceData;
    }

    /**
     * Fills all derived state for the chosen language. Validation failures thrown as Error are
     * logged and loading continues. Order matters: user choices need the id list and a question
     * list, reloadLanguageData needs userChoiceData and the filled index, and
     * reloadSectionQuestionMap needs selectedLanguage.
     */
    private void validateData(String selectedLanguage) {
        if (storeQuizQuestionsData != null && storeQuizQuestionsData.getLanguageQuestionListMap() != null) {
            try {
                Map<String, StorefrontQuestionList> questionListMap = storeQuizQuestionsData.getLanguageQuestionListMap();
                for (Map.Entry<String, StorefrontQuestionList> entry : questionListMap.entrySet()) {
                    StorefrontQuestionList questionList = entry.getValue();
                    AppUtils.validateQuestions(questionList.getQuestionList());
                }
            } catch (Error err) {
                AnalyticsTracker.INSTANCE.getClass();
                CrashLogger.getInstance();
                CrashLogger.logException(" json :- " + storeQuizQuestionsData, null, err);
            }
        }

        testMetadata = storeQuizQuestionsData.getMeta();
        availableLanguages = QuizHelper.getAvailableLanguageList(storeQuizQuestionsData);
        allQuestionMetadata = storeQuizQuestionsData.getLanguageQuestionListMap();
        allQuestionDataMap = new HashMap<>();
        currentSectionQuestionIdList = new ArrayList<>();

        if (TextUtils.isEmpty(selectedLanguage)) {
            fillDefaultData(currentSectionQuestionIdList);
        } else {
            fillDataAccordingLanguage(selectedLanguage, currentSectionQuestionIdList);
        }

        // totalQuestionCount counts the ids gathered for one language across the whole test,
        // before any section split.
        mAllQuestionIds = currentSectionQuestionIdList;
        totalQuestionCount = mAllQuestionIds.size();
        if (testMetadata != null && testMetadata.getSections() != null) {
            totalSectionCount = testMetadata.getSections().length;
        }
        userChoiceData = initUserChoiceData(currentSectionQuestionIdList, testMetadata, getAnyStorefrontQuestionList());

        reloadLanguageData();
        reloadSectionQuestionMap();
        reloadQuestionsDataSubmittedState();
    }

    /**
     * Narrows currentSectionQuestionIdList to the ids of section mSectionCurrent, matched by
     * subject; a subject with no grouped questions sets the list to null.
     */
    public void reloadCurrentSectionData() {
        if (isSectionAvailable()) {
            UserData.StorefrontTestMetadata.Section section = getTestMetadata().getSections()[mSectionCurrent];
            String sectionSubject = QuizHelper.getSectionSubject(section);
            currentSectionQuestionIdList = mSectionQuestionMap.get(sectionSubject);
        }
    }

    /**
     * Takes the language saved in the choices, else the app default, and falls back to the first
     * indexed key when that language is not indexed. With an empty index, iterator().next() throws
     * NoSuchElementException.
     */
    private void reloadLanguageData() {
        UserChoiceData userChoiceData = getUserChoiceData();
        selectedLanguage = userChoiceData.getLanguage();
        if (selectedLanguage == null) {
            LanguageCache.getInstance();
            selectedLanguage = AppUtils.getDefaultLanguage();
        }
        if (!allQuestionDataMap.containsKey(selectedLanguage)) {
            selectedLanguage = allQuestionDataMap.keySet().iterator().next();
        }

        // Adopts the saved per-question map, which may be null until changeNextLanguage creates
        // one.
        mLanguageByQuestionMap = userChoiceData.getLanguagePerQuestion();
    }

    /**
     * Groups the selected language's question map ids by question subject, keeping list order;
     * questions without a subject belong to no section.
     */
    private void reloadSectionQuestionMap() {
        if (!isSectionAvailable()) {
            return;
        }
        List<QuestionList.QuestionData> questionsList = allQuestionMetadata.get(selectedLanguage).getQuestionList().getList();
        mSectionQuestionMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (QuestionList.QuestionData question : questionsList) {
            String section = question.getSubject();
            if (section == null) {
                continue;
            }
            List<String> sectionQuestionList = mSectionQuestionMap.get(section);
            if (sectionQuestionList == null) {
                sectionQuestionList = new ArrayList<>();
                mSectionQuestionMap.put(section, sectionQuestionList);
            }
            sectionQuestionList.add(question.getQuestionMapId());
        }
    }

    /**
     * Matches the section's subject through the case-insensitive map and returns null for a
     * subject with no grouped questions.
     */
    public List<String> getQuestionIdsBySection(UserData.StorefrontTestMetadata.Section section) {
        return mSectionQuestionMap.get(QuizHelper.getSectionSubject(section));
    }

    /**
     * Any exception, such as an out-of-range index or missing sections, becomes a null result.
     */
    public List<String> getQuestionIdsBySection(int index) {

        try {
            return getQuestionIdsBySection(testMetadata.getSections()[index]);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * True only on the last page of the current section when more sections follow. Example: 3
     * sections of 5 questions, page 4 in section 0: last in section, not the overall last index
     * 14, and 0+1 != 3, so true; in section 2, 2+1 == 3, so false.
     */
    public boolean shouldShowNextButton(int currentPage) {
        if (isResultMode()) {
            return false;
        }
        boolean isLastQuestionInSection = currentPage == getCurrentSectionQuestionIdList().size() - 1;
        boolean isLastQuestion = currentPage == totalQuestionCount - 1;
        if (isLastQuestionInSection && !isLastQuestion) {
            isLastQuestion = ((getCurrentSection() + 1) == getTotalSectionCount());
        }
        return isLastQuestionInSection && !isLastQuestion;
    }

    /**
     * Adds the time since the visit stamp to the question's accumulated timeTaken and stores the
     * choice back, so updateUserChoiceVisited must run first for the same page. The page indexes
     * the current section list.
     */
    public void updateUserChoiceTimeTaken(int currentPage, boolean isUnattempted) {
        if (isResultMode()) {
            return;
        }
        String questionId = getCurrentSectionQuestionIdList().get(currentPage);
        if (TextUtils.isEmpty(questionId)) {
            return;
        }

        Map<Long, UserChoiceData.StorefrontChoice> userChoiceMap = getUserChoiceData().getStorefrontChoiceMap();
        UserChoiceData.StorefrontChoice userChoice = userChoiceMap.get(Long.valueOf(questionId));
        if (userChoice == null) {
            userChoice = new UserChoiceData.StorefrontChoice();
        }

        AnalyticsTracker.INSTANCE.getClass();
        if (userChoice.visited == 0) {
            AppUtils.showToast(AppController.getInstance().getApplicationContext(), "ERROR see logs", 0);
        }

        // Example: timeTaken 4000 and a visit stamp 10000 ms ago give 14000 ms.
        if (shouldUpdateTimeTaken || isUnattempted) {
            AnalyticsTracker.INSTANCE.getClass();
            long previousTimeTaken = userChoice.timeTaken;
            userChoice.timeTaken = previousTimeTaken + (System.currentTimeMillis() - userChoice.visited);
        }

        AnalyticsTracker.INSTANCE.getClass();
        userChoiceMap.put(Long.valueOf(questionId), userChoice);
        // Fills the quiz id and mapping id the first time they are missing, so the stored choice
        // carries both.
        if (userChoice.quizId == null) {
            updateUserChoiceQuizId(currentPage);
        }
        if (userChoice.qMapId == null) {
            updateUserChoiceMappingQuizId(currentPage);
        }
    }

    /**
     * Stamps the visit time and records the question type, turning any type other than 1 or 2 into
     * 1, the option-answer type that onOptionClicked also uses.
     */
    public void updateUserChoiceVisited(int currentPage) {
        if (isResultMode()) {
            return;
        }
        if (getCurrentSectionQuestionIdList() == null) return;
        String questionId = getCurrentSectionQuestionIdList().get(currentPage);
        if (TextUtils.isEmpty(questionId)) {
            return;
        }
        Map<Long, UserChoiceData.StorefrontChoice> userChoiceMap = getUserChoiceData().getStorefrontChoiceMap();

        UserChoiceData.StorefrontChoice userChoice = userChoiceMap.get(Long.valueOf(questionId));
        if (userChoice == null) {
            userChoice = new UserChoiceData.StorefrontChoice();
        }

        userChoice.visited = System.currentTimeMillis();
        // Looked up in selectedLanguage, not in the question's per-question language.
        userChoice.questionType = getQuestionData(questionId).getQuestionType();
        if (userChoice.questionType != 1 && userChoice.questionType != 2)
            userChoice.questionType = 1;

        AnalyticsTracker.INSTANCE.getClass();
        userChoiceMap.put(Long.valueOf(questionId), userChoice);
        if (userChoice.quizId == null) {
            updateUserChoiceQuizId(currentPage);
        }
        if (userChoice.qMapId == null) {
            updateUserChoiceMappingQuizId(currentPage);
        }
    }

    /**
     * Copies the question's own id into the choice as quizId, reading the question in
     * selectedLanguage; nothing is written when the question or its id is missing.
     */
    private void updateUserChoiceQuizId(int currentPage) {
        if (isResultMode()) {
            return;
        }
        String mapQiuzId = getCurrentSectionQuestionIdList().get(currentPage);
        QuestionList.QuestionData questionData = allQuestionDataMap.get(selectedLanguage).get(mapQiuzId);
        if (questionData == null || TextUtils.isEmpty(questionData.getId())) {
            return;
        }

        Map<Long, UserChoiceData.StorefrontChoice> userChoiceMap = getUserChoiceData().getStorefrontChoiceMap();
        UserChoiceData.StorefrontChoice userChoice = userChoiceMap.get(Long.valueOf(questionData.getQuestionMapId()));
        if (userChoice == null) {
            userChoice = new UserChoiceData.StorefrontChoice();
        }
        userChoice.quizId = questionData.getId();

        userChoiceMap.put(Long.valueOf(questionData.getQuestionMapId()), userChoice);
    }

    /**
     * Sets qMapId to the question map id, reading the question in its per-question language
     * through getCurrentSectionQuestionData.
     */
    private void updateUserChoiceMappingQuizId(int currentPage) {
        if (isResultMode()) {
            return;
        }
        QuestionList.QuestionData questionData = getCurrentSectionQuestionData(currentPage);
        if (TextUtils.isEmpty(questionData.getId())) {
            return;
        }

        Map<Long, UserChoiceData.StorefrontChoice> userChoiceMap = getUserChoiceData().getStorefrontChoiceMap();
        UserChoiceData.StorefrontChoice userChoice = userChoiceMap.get(Long.valueOf(questionData.getQuestionMapId()));
        if (userChoice == null) {
            userChoice = new UserChoiceData.StorefrontChoice();
        }
        userChoice.qMapId = questionData.getQuestionMapId();

        userChoiceMap.put(Long.valueOf(questionData.getQuestionMapId()), userChoice);
    }

    /**
     * Flips review between 0 and 1 and returns whether it is now marked; there is no result-mode
     * check here.
     */
    public boolean toggleMarkForReview(int currentPage) {
        String questionId = getCurrentSectionQuestionIdList().get(currentPage);
        Map<Long, UserChoiceData.StorefrontChoice> userChoiceMap = getUserChoiceData().getStorefrontChoiceMap();
        UserChoiceData.StorefrontChoice userChoice = userChoiceMap.get(Long.valueOf(questionId));
        if (userChoice == null) {
            userChoice = new UserChoiceData.StorefrontChoice();
        }

        userChoice.review = userChoice.review == 1 ? 0 : 1;
        userChoiceMap.put(Long.valueOf(questionId), userChoice);
        return userChoice.review == 1;
    }

    /**
     * Switches the question to the first available language, in list order, that differs from its
     * current one; with one language nothing changes. Example: languages [en, hi, ta] and current
     * hi picks en, so repeated calls alternate between en and hi.
     */
    public void changeNextLanguage(int currentPage) {

        String questionId = currentSectionQuestionIdList.get(currentPage);
        String previousLanguage = getQuestionLanguageOrDefault(questionId);
        List<String> allLanguages = getAvailableLanguages();
        if (allLanguages.size() > 1) {
            for (String language : allLanguages) {
                if (previousLanguage.equals(language)) {
                    continue;
                }

                // Created lazily and attached to userChoiceData so the override is kept with the
                // saved choices.
                if (mLanguageByQuestionMap == null) {
                    mLanguageByQuestionMap = new HashMap<>();
                    getUserChoiceData().setLanguagePerQuestion(mLanguageByQuestionMap);
                }
                mLanguageByQuestionMap.put(questionId, language);
                break;
            }
        }
    }

    /**
     * Sets the question's language to the available language matching languageID ignoring case,
     * stored with the list's spelling; an unknown id or a single-language test leaves the override
     * unchanged.
     */
    public void changeNextLanguage(int currentPage, String languageID) {

        String questionId = currentSectionQuestionIdList.get(currentPage);
        List<String> allLanguages = getAvailableLanguages();
        if (allLanguages.size() > 1) {
            for (String language : allLanguages) {
                if (!language.equalsIgnoreCase(languageID)) {
                    continue;
                }

                if (mLanguageByQuestionMap == null) {
                    mLanguageByQuestionMap = new HashMap<>();
                    getUserChoiceData().setLanguagePerQuestion(mLanguageByQuestionMap);
                }
                mLanguageByQuestionMap.put(questionId, language);
                break;
            }
        }
    }

    /**
     * Resolves the page's question in its per-question language; returns null for a page past the
     * list end or a language with no index.
     */
    public QuestionList.QuestionData getCurrentSectionQuestionData(int currentPage) {
        if (currentPage >= currentSectionQuestionIdList.size()) {
            return null;
        }

        String mapQiuzId = currentSectionQuestionIdList.get(currentPage);
        String defaultLanguage = getQuestionLanguageOrDefault(mapQiuzId);

        Map<String, QuestionList.QuestionData> languageQuizMap = allQuestionDataMap.get(defaultLanguage);
        if (languageQuizMap == null) {
            return null;
        }

        return languageQuizMap.get(mapQiuzId);
    }

    /**
     * Same lookup as getCurrentSectionQuestionData but without its range and null checks.
     */
    public QuestionList.QuestionData getQuestionDataInCurrentSection(int currentPage) {
        String questionId = currentSectionQuestionIdList.get(currentPage);
        return allQuestionDataMap.get(getQuestionLanguageOrDefault(currentPage)).get(questionId);
    }

    /**
     * Parses the id to long to match the choice map keys; an id never stored yields null.
     */
    public UserChoiceData.StorefrontChoice getUserChoice(String questionId) {
        UserChoiceData userChoiceData = getUserChoiceData();
        return (userChoiceData != null ? userChoiceData.getStorefrontChoiceMap().get(Long.parseLong(questionId)) : null);
    }

    public String getCurrentSectionSubjectName() {
        return QuizHelper.getSectionSubject(getTestMetadata().getSections()[mSectionCurrent]);
    }

    /**
     * Prefers the section display name over its subject; an index past the last section returns
     * the fixed label ExamSpace.
     */
    public String getCurrentSectionSubjectDisplayName() {
        if (mSectionCurrent >= getTestMetadata().getSections().length) {
            return "ExamSpace";
        }
        UserData.StorefrontTestMetadata.Section currentSection = getTestMetadata().getSections()[mSectionCurrent];
        return !TextUtils.isEmpty(currentSection.getSecDN()) ? currentSection.getSecDN() : currentSection.getSubject();
    }

    public int getCurrentSectionTime() {
        return getTestMetadata().getSections()[mSectionCurrent].getSecTime();
    }

    /**
     * testMetadata must be non-null; a null sections array makes the section reloads return
     * without doing anything.
     */
    public boolean isSectionAvailable() {
        return testMetadata.getSections() != null;
    }

    public boolean isSectionMovable() {
        return QuizHelper.hasNoSectionTime(testMetadata);
    }

    /**
     * Display names of the sections in order, or null when there is no section metadata.
     */
    public ArrayList<String> getAllSectionList() {
        ArrayList<String> sectionList = new ArrayList<>();
        UserData.StorefrontTestMetadata testMetadata = getTestMetadata();
        if (testMetadata != null && testMetadata.getSections() != null) {
            for (UserData.StorefrontTestMetadata.Section section : testMetadata.getSections()) {
                String sectionSubject = !TextUtils.isEmpty(section.getSecDN()) ? section.getSecDN() : section.getSubject();
                sectionList.add(sectionSubject);
            }

            return sectionList;
        }
        return null;
    }

    /**
     * Sums question counts of the sections before mSectionCurrent, for example sections of 10, 8
     * and 12 questions with current section 2 give 18; each earlier subject must have an entry in
     * the section map.
     */
    public void recalculatePreviousSectionsQuestionCount() {
        mPreviousSectionsQuestionCount = 0;

        UserData.StorefrontTestMetadata.Section[] sections = testMetadata.getSections();
        if (sections == null) {
            return;
        }
        for (int index = 0; index < sections.length; ++index) {
            UserData.StorefrontTestMetadata.Section section = sections[index];
            if (index == mSectionCurrent) {
                break;
            }
            String sectionSubject = QuizHelper.getSectionSubject(section);
            List<String> questionIdList = mSectionQuestionMap.get(sectionSubject);
            mPreviousSectionsQuestionCount += questionIdList.size();
        }
    }

    /**
     * Reads per-question answer statistics and the candidate count from the test-state row; no row
     * or any failure leaves the state null, which makes getQuestionLevel return null.
     */
    public void reloadQuestionsDataSubmittedState() {
        ContentDatabase database = ContentDatabase.instance;
        QuizSubmittedData submittedData = null;
        Cursor cursor = null;
        try {
            cursor = database.queryTestState(mappingId, packageId);
            if (cursor != null && cursor.getCount() != 0 && cursor.moveToNext()) {
                // The question_data column holds JSON, read with Gson using the type from
                // TypeTokenHolder into integer question ids mapped to statistics.
                HashMap<Integer, StoreQuestionData> questionData = (HashMap<Integer, StoreQuestionData>) new Gson().fromJson(
                        cursor.getString(cursor.getColumnIndex("question_data")), new TypeTokenHolder().getType());
                int totalCandidates = cursor.getInt(cursor.getColumnIndex("total_candidate"));
                submittedData = new QuizSubmittedData(totalCandidates, questionData);
            }
        } catch (Exception e) {
            AnalyticsTracker.INSTANCE.getClass();
            CrashLogger.getInstance();
            CrashLogger.logException("CP-Database quizId : " + quizId + ", mappingId : " + mappingId + ", packageId : "
                    + packageId, null, e);
        } finally {
            AppUtils.closeCursor(cursor);
        }
        questionDataSubmittedState = submittedData;
    }

    public String getQuestionLanguageOrDefault(int currentPage) {
        return getQuestionLanguageOrDefault(currentSectionQuestionIdList.get(currentPage));
    }

    public List<String> getAvailableLanguages() {
        return availableLanguages;
    }

    /**
     * Merges a new answer into the stored choice: types 0 and 1 store the option and set the type
     * to 1, type 2 stores the fill-in answer, and any other type stores the existing choice
     * unchanged.
     */
    public void onOptionClicked(String questionId, UserChoiceData.StorefrontChoice userChoice) {
        Map<Long, UserChoiceData.StorefrontChoice> userChoiceMap = getUserChoiceData().getStorefrontChoiceMap();
        UserChoiceData.StorefrontChoice existingUserChoice = userChoiceMap.get(Long.parseLong(questionId));

        if (existingUserChoice == null) {
            //First time attempt
            existingUserChoice = new UserChoiceData.StorefrontChoice();
        }

        switch (userChoice.questionType) {
            case 0:
            case 1:
                int qOption = userChoice.option;
                existingUserChoice.option = qOption;
                existingUserChoice.questionType = 1;
                break;
            case 2:
                existingUserChoice.questionType = 2;
                existingUserChoice.fitbAns = userChoice.fitbAns;
                break;
        }

        userChoiceMap.put(Long.parseLong(questionId), existingUserChoice);
    }

    /**
     * The per-question override if one is set, otherwise the selected language.
     */
    public String getQuestionLanguageOrDefault(String questionId) {
        String language = null;
        if (mLanguageByQuestionMap != null) {
            language = mLanguageByQuestionMap.get(questionId);
        }
        if (language == null) {
            language = selectedLanguage;
        }
        return language;
    }

    public QuestionList.QuestionData getQuestionData(String questionId) {
        return allQuestionDataMap.get(selectedLanguage).get(questionId);
    }

    /**
     * Returns a level only in result mode, for a question whose solution has an image or text,
     * when at least 500 candidates submitted and statistics exist for the id. It finds the answer
     * entry holding the correct answer, option co for option questions or any accepted fill-in
     * answer, and rates it from the unattempted share and that entry's percentage; otherwise null.
     */
    public String getQuestionLevel(String mapQiuzId, QuestionList.QuestionData question) {
        if (question != null && questionDataSubmittedState != null && questionDataSubmittedState.questionData != null) {

            boolean isHavingSolution = false;
            if (questionDataSubmittedState.totalCandidates < 500) {
                return null;
            }
            try {
                // Statistics are keyed by int, so the id is parsed; a non-numeric id falls into
                // the catch and yields null.
                int qid = Integer.parseInt(mapQiuzId);

                QuestionList.QuestionData.DisplayData qDisplayData = null;
                qDisplayData = question.getSolution();
                if (qDisplayData != null && (!AppUtils.isEmptyString(qDisplayData.i) || !AppUtils.isEmptyString(qDisplayData.t)))
                    isHavingSolution = true;

                StoreQuestionData storeQuestionData = questionDataSubmittedState.questionData.get(qid);
                if (storeQuestionData != null && isResultMode && isHavingSolution) {
                    float userunattempt = storeQuestionData.getUnAttempted();
                    StoreAnswerData[] sAnswerArray = storeQuestionData.getAnswerData();
                    String userans;

                    for (int j = 0; j < sAnswerArray.length; j++) {
                        if (question.getQuestionType() == 2) {

                            for (int i = 0; i < question.getFitbAnswer().size(); i++) {
                                userans = null;
                                // Spaces are removed from both sides and case is ignored, so an
                                // answer typed as 12 5 matches 125.
                                if (sAnswerArray[j].getFitbAnswer().replaceAll(" ", "").equalsIgnoreCase(question.getFitbAnswer().get(i).replaceAll(" ", ""))) {
                                    userans = sAnswerArray[j].getFitbAnswer();
                                }
                                if (userans != null) {
                                    return getQuestionLevel(userunattempt, sAnswerArray[j].getPercent());
                                }
                            }

                        } else if (sAnswerArray[j].getSelectedAnswer() == qDisplayData.co) {

                            return getQuestionLevel(userunattempt, sAnswerArray[j].getPercent());

                        }
                    }


                }
            } catch (Exception e) {
                CrashLogger.getInstance();
                CrashLogger.logException("QuizLevel", null, e);
            }


        }
        return null;
    }

    /**
     * Ids of the whole test, in the order the fill step gathered them.
     */
    public List<String> getAllQuestionIds() {
        return mAllQuestionIds;
    }

    public Map<String, String> getmLanguageByQuestionMap() {
        return mLanguageByQuestionMap;
    }

    public List<String> getCurrentSectionQuestionIdList() {
        return currentSectionQuestionIdList;
    }

    public String getQuizId() {
        return quizId;
    }

    public int getTotalQuestionCount() {
        return totalQuestionCount;
    }

    public int getPreviousSectionsQuestionCount() {
        return mPreviousSectionsQuestionCount;
    }

    public StorefrontQuizData getQuizData() {
        return quizData;
    }

    public UserData.StorefrontTestMetadata getTestMetadata() {
        return testMetadata;
    }

    public UserChoiceData getUserChoiceData() {
        return userChoiceData;
    }

    public String getPackageId() {
        return packageId;
    }

    /**
     * Uses the app default language if it is indexed, else the first indexed key, and returns that
     * language's question list; initUserChoiceData passes it when reading saved choices.
     */
    public StorefrontQuestionList getAnyStorefrontQuestionList() {
        LanguageCache.getInstance();
        String defaultLanguage = AppUtils.getDefaultLanguage();
        String questionLanguage = null;
        if (allQuestionDataMap.containsKey(defaultLanguage)) {
            questionLanguage = defaultLanguage;
        } else {
            questionLanguage = allQuestionDataMap.keySet().iterator().next();
        }
        return allQuestionMetadata.get(questionLanguage);
    }

    public int getTotalSectionCount() {
        return totalSectionCount;
    }

    public boolean isResultMode() {
        return isResultMode;
    }

    public int getCurrentSection() {
        return mSectionCurrent;
    }

    /**
     * Does not check bounds; call reloadCurrentSectionData and
     * recalculatePreviousSectionsQuestionCount afterwards so the section list and offset follow
     * the new index.
     */
    public void setCurrentSection(int sectionCurrent) {
        this.mSectionCurrent = sectionCurrent;
    }

    public void setShouldUpdateTimeTaken(boolean shouldUpdateTimeTaken) {
        this.shouldUpdateTimeTaken = shouldUpdateTimeTaken;
    }

    public boolean isShouldUpdateTimeTaken() {
        return shouldUpdateTimeTaken;
    }

    public String getMappingId() {
        return mappingId;
    }

}
