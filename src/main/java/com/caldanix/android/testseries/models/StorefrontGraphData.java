/*
 * Scores a finished quiz for result graphs. It reads the user's saved answers from the test-state
 * row, compares each question's answer with the correct one, and tallies totals and per-subject
 * counts. The score adds each correct question's positive marks and subtracts each wrong one's
 * negative marks. earnedPoints is derived from that score, and subjects are keyed
 * case-insensitively.
 */
package com.caldanix.android.testseries.models;

import android.database.Cursor;

import com.caldanix.android.testseries.helpers.QuizHelper;

import app.analytics.AnalyticsTracker;

import testseries.db.ContentDatabase;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class StorefrontGraphData {
    public UserData.StorefrontTestMetadata testMetadata;
    public UserChoiceData userChoiceData;
    public Map<String, SectionGraphData> sectionGraphMap;
    public int correct;
    public int incorrect;
    public int unanswered;
    public int total;
    public float totalScore;
    public float scored;
    public int earnedPoints;
    public float totalMarks;

    /**
     * Per-subject tallies. attempted equals correct plus incorrect, and total also counts
     * unanswered questions.
     */
    public static class SectionGraphData {
        public int correct;
        public int incorrect;
        public int attempted;
        public int total;

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("SectionGraphData{");
            sb.append("correct=");
            sb.append(correct);
            sb.append(", incorrect=");
            sb.append(incorrect);
            sb.append(", attempted=");
            sb.append(attempted);
            sb.append(", total=");
            sb.append(total);
            sb.append('}');
            return sb.toString();
        }
    }

    public StorefrontGraphData(String packageId, String quizId, String userId, QuestionList questionList, UserData.StorefrontTestMetadata storefrontTestMetadata, StorefrontQuizData storefrontQuizData) {
        List<QuestionList.QuestionData> list = questionList.getList();
        this.testMetadata = storefrontTestMetadata;
        // A quiz record found in the database replaces the one passed in.
        StorefrontQuizData savedQuizData = ContentDatabase.instance.findQuizData(packageId, quizId, userId);
        if (savedQuizData != null) {
            storefrontQuizData = savedQuizData;
        }
        StoreQuizQuestionsData questionsData = QuizHelper.loadQuizQuestions(quizId);
        if (questionsData != null) {
            StorefrontQuestionList storefrontQuestionList = QuizHelper.getCurrentLanguageQuestions(questionsData);
            Cursor cursor = ContentDatabase.instance.queryTestState(quizId, userId);
            try {
                // With no test-state row, the constructor returns here. All counts are left at
                // zero and sectionGraphMap stays null. When no questions are stored, this block is
                // skipped instead and every question counts as unanswered.
                if (cursor == null || !cursor.moveToNext()) {
                    return;
                }
                this.userChoiceData = ContentDatabase.readUserChoiceData(storefrontQuizData, questionsData.getMeta(), storefrontQuestionList, cursor);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // The case-insensitive order makes "Physics" and "physics" share one section entry.
        this.sectionGraphMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        TreeMap<Long, UserChoiceData.StorefrontChoice> choiceMap = this.userChoiceData != null ? this.userChoiceData.getStorefrontChoiceMap() : null;
        this.totalMarks = storefrontTestMetadata.getTotalMarks();
        UserData.StorefrontTestMetadata.Section[] sections = storefrontTestMetadata.getSections();
        this.total = list.size();
        float score = 0.0f;
        for (int i = 0; i < this.total; i++) {
            boolean isCorrect = false;
            boolean isAttempted = false;
            QuestionList.QuestionData questionData = list.get(i);
            String questionMapId = questionData.getQuestionMapId();
            if (choiceMap != null) {
                // Choices are keyed by the question map id as a Long, so the id must be numeric
                // text or parseLong throws.
                UserChoiceData.StorefrontChoice storefrontChoice = choiceMap.get(Long.valueOf(Long.parseLong(questionMapId)));
                if (storefrontChoice != null) {
                    // Type 2 questions are fill-in-the-blank. A null typed answer leaves the
                    // question unanswered.
                    if (storefrontChoice.questionType == 2) {
                        if (storefrontChoice.fitbAns != null) {
                            int answerIndex = 0;
                            while (true) {
                                if (answerIndex >= questionData.getFitbAnswer().size()) {
                                    break;
                                } else if (storefrontChoice.fitbAns.replaceAll(" ", "").equalsIgnoreCase(questionData.getFitbAnswer().get(answerIndex).replaceAll(" ", ""))) {
                                    isCorrect = true;
                                    break;
                                } else {
                                    answerIndex++;
                                }
                            }
                            if (isCorrect) {
                                this.correct++;
                            } else {
                                this.incorrect++;
                            }
                            if (isCorrect) {
                                score += Float.parseFloat(questionData.getPos());
                            } else {
                                score -= Float.parseFloat(questionData.getNeg());
                            }
                            isAttempted = true;
                        }
                    } else if (storefrontChoice.option > 0) {
                        if (questionData.getOptionList().get(storefrontChoice.option - 1).co == 1) {
                            isCorrect = true;
                        }
                        if (isCorrect) {
                            this.correct++;
                        } else {
                            this.incorrect++;
                        }
                        if (isCorrect) {
                            // pos and neg are parsed from text for each question. With pos "2" and
                            // neg "0.5", three correct and one wrong answer score 6 - 0.5 = 5.5.
                            score += Float.parseFloat(questionData.getPos());
                        } else {
                            score -= Float.parseFloat(questionData.getNeg());
                        }
                        isAttempted = true;
                    }
                }
            }
            // Per-section tallies are collected only when the metadata defines sections. Otherwise
            // the map stays empty.
            if (sections != null) {
                SectionGraphData sectionGraphData = this.sectionGraphMap.get(questionData.getSubject());
                if (sectionGraphData == null) {
                    sectionGraphData = new SectionGraphData();
                    this.sectionGraphMap.put(questionData.getSubject(), sectionGraphData);
                }
                if (isAttempted) {
                    if (isCorrect) {
                        sectionGraphData.correct++;
                    } else {
                        sectionGraphData.incorrect++;
                    }
                    sectionGraphData.attempted++;
                }
                sectionGraphData.total++;
            }
        }
        // Whatever was neither correct nor incorrect is unanswered. For example, 10 questions with
        // 6 correct and 2 incorrect leave 2.
        this.unanswered = (this.total - this.correct) - this.incorrect;
        this.totalScore = 0.0f;
        this.scored = score;
        // The score is scaled by the tracker's multiplier and rounded up. A product of 5.2 gives
        // 6, and any negative result is clamped to 0.
        this.earnedPoints = (int) Math.ceil(this.scored * AnalyticsTracker.scoreMultiplier);
        if (this.earnedPoints < 0) {
            this.earnedPoints = 0;
        }
    }
}
