/*
 * Rebuilds a user's resume state for a sectioned quiz from stored per-question choices.
 * buildUserChoiceData sorts the questions, seeds a TreeMap with one entry per question-map id,
 * fills it with the choices, then derives the last question, last section, remaining time and last
 * finished section, mapping positions to sections through getSectionIndex. loadUserChoiceData
 * fetches the quiz record and the current-language question set for a course and hands them to
 * buildUserChoiceData.
 */
package app.content.util;

import android.text.TextUtils;

import com.caldanix.android.testseries.helpers.QuizHelper;
import com.caldanix.android.testseries.models.QuestionList;
import com.caldanix.android.testseries.models.StoreQuizQuestionsData;
import com.caldanix.android.testseries.models.StorefrontQuestionList;
import com.caldanix.android.testseries.models.StorefrontQuizData;
import com.caldanix.android.testseries.models.UserChoiceData;
import com.caldanix.android.testseries.models.UserChoiceData.StorefrontChoice;
import com.caldanix.android.testseries.models.UserData.StorefrontTestMetadata;
import com.caldanix.android.testseries.models.UserData.StorefrontTestMetadata.Section;
import testseries.db.ContentDatabase;
import utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.TreeMap;

public final class TestProgressCalculator {
    // Section holding the question at qIndex; the last section when qIndex runs past all of them.
    public static int getSectionIndex(StorefrontTestMetadata storefrontTestMetadata, int qIndex) {
        // Trace with sections of 10 and 5 questions: qIndex 12 fails 12<10, drops to 2, then 2<5
        // returns 1; qIndex 20 passes both and returns 1. With no sections the result is 0.
        int sectionIndex = 0;
        for (int i = 0; i < storefrontTestMetadata.getSections().length; i++) {
            Section section = storefrontTestMetadata.getSections()[i];
            if (qIndex < section.getSecTotalq()) {
                return i;
            }
            sectionIndex = i;
            qIndex -= section.getSecTotalq();
        }
        return sectionIndex;
    }

    /**
     * Returns null when the quiz data, the metadata or the question list is null.
     */
    public static UserChoiceData buildUserChoiceData(StorefrontQuizData quizData, StorefrontTestMetadata metaData, StorefrontQuestionList currentList, ArrayList<StorefrontChoice> storefrontChoices) {
        StorefrontQuestionList storefrontQuestionList = currentList;

        if (metaData == null || storefrontQuestionList == null || quizData == null) {
            return null;
        }
        UserChoiceData userChoiceData = new UserChoiceData();
        List<QuestionList.QuestionData> list = storefrontQuestionList.getQuestionList().getList();
        // Sorts the question list in place; every later index, including the latest-question
        // index, refers to this sorted order.
        Collections.sort(list, new QuestionMapIdComparator());
        // Each question id is mapped to null first, so the map holds an entry per question in
        // ascending id order and unanswered questions stay null.
        TreeMap<Long, StorefrontChoice> treeMap = new TreeMap<Long, StorefrontChoice>();
        if (!CollectionUtils.isNullOrEmpty(list)) {
            for (QuestionList.QuestionData final_questionData : list) {
                treeMap.put(Long.valueOf(final_questionData.getQuestionMapId()), null);
            }
        }
        TreeMap<Long, StorefrontChoice> storefrontChoiceMap =
                treeMap;
        // With no choices the result keeps UserChoiceData defaults and carries neither the
        // question list nor the map.
        if (CollectionUtils.isNullOrEmpty(storefrontChoices)) {
            return userChoiceData;
        }
        // Copying non-null choices into a new list means the sort by visited below leaves the
        // caller's list order untouched.
        ArrayList arrayList = new ArrayList();
        Iterator<StorefrontChoice> it = storefrontChoices.iterator();
        while (it.hasNext()) {
            StorefrontChoice next = it.next();
            if (next != null) {
                arrayList.add(next);
            }
        }
        ArrayList<StorefrontChoice> filteredList = arrayList;
        int timetakenAllQuestions = 0;
        for (int i2 = 0; i2 < filteredList.size(); i2++) {
            StorefrontChoice storef_item = filteredList.get(i2);
            // Choices without a qMapId are skipped; for a repeated id the later choice replaces
            // the earlier one in the map, yet both timeTaken values are added to the total.
            if (storef_item != null && !TextUtils.isEmpty(storef_item.qMapId)) {

                storefrontChoiceMap.put(Long.valueOf(storef_item.qMapId), storef_item);
                timetakenAllQuestions += storef_item.timeTaken;
            }
        }

        int latestQuestionIndex = 0;
        if (!CollectionUtils.isNullOrEmpty(filteredList)) {
            // After sorting, the last choice has the largest visited value; its qMapId is searched
            // in the sorted questions, and latestQuestionIndex stays 0 when nothing matches.
            Collections.sort(filteredList, new StorefrontChoiceTimeComparator());
            try {
                String qmap_id = filteredList.get(filteredList.size() - 1).qMapId;

                for (int i4 = 0; i4 < list.size(); i4++) {
                    if (list.get(i4).getQuestionMapId().equals(qmap_id)) {
                        latestQuestionIndex = i4;
                        break;
                    }
                }
            } catch (Exception unused) {
                // falls back to the first question
            }
        }
        // Turns the overall index into a position inside its section; with sections of 10 and 5,
        // index 12 leaves lastq 2.
        int sectionTimetakeSofar = latestQuestionIndex;
        int lastQuestionIndex = 0;
        while (true) {
            if (lastQuestionIndex >= metaData.getSections().length) {
                break;
            }
            Section section = metaData.getSections()[lastQuestionIndex];
            if (sectionTimetakeSofar < section.getSecTotalq()) {
                break;
            }
            sectionTimetakeSofar -= section.getSecTotalq();
            lastQuestionIndex++;
        }
        userChoiceData.setLastq(sectionTimetakeSofar);
        // Only the exact status "COMPLETED" counts as finished; a null status gives false.
        boolean isCompleted = "COMPLETED".equals(quizData.getStatus());
        userChoiceData.setIsFinished(isCompleted);
        userChoiceData.setLastSection(getSectionIndex(metaData, latestQuestionIndex));

        // One section or no per-section timing: the whole test time minus total timeTaken divided
        // by 1000 with truncation, e.g. 3600 - 90500/1000 gives 3510.
        if (metaData.getSections().length <= 1 || QuizHelper.hasNoSectionTime(metaData)) {
            userChoiceData.setTimeleft(metaData.getTime() - (timetakenAllQuestions / 1000));
        } else {
            // Otherwise only time spent on questions in the last section counts, and it is taken
            // from that section's own time.
            int lastSectionIndex = userChoiceData.getLastSection();
            int lastSection_total_time = metaData.getSections()[lastSectionIndex].getSecTime();
            int lastSectionIndex2 = userChoiceData.getLastSection();
            int sectionTimetakeSofar2 = 0;
            int qindex = 0;
            // qindex is the entry's position in the id-ordered map, used as the question index
            // when asking getSectionIndex which section it falls in.
            for (Entry<Long, StorefrontChoice> entry : storefrontChoiceMap.entrySet()) {
                StorefrontChoice userSChoice = entry.getValue();
                if (getSectionIndex(metaData, qindex) == lastSectionIndex2 && userSChoice != null) {
                    sectionTimetakeSofar2 += userSChoice.timeTaken;
                }
                qindex++;
            }
            userChoiceData.setTimeleft(lastSection_total_time - (sectionTimetakeSofar2 / 1000));
        }
        int timeLeft = userChoiceData.getTimeleft();
        boolean isTestCompleted = userChoiceData.getIsFinished();
        // Holds the section of each answered entry; after sorting, the last element is the highest
        // section that has an answer.
        ArrayList<Integer> sectionTimetakenList = new ArrayList<Integer>();
        int qindex_time = 0;
        for (Entry<Long, StorefrontChoice> entry : storefrontChoiceMap.entrySet()) {
            if (entry.getValue() != null) {
                sectionTimetakenList.add(getSectionIndex(metaData, qindex_time));
            }
            qindex_time++;
        }
        Collections.sort(sectionTimetakenList);
        int lastAttendedSection = 0;
        // Finished tests, and section-timed tests whose time has run out, report the highest
        // answered section, or 0 when nothing was answered.
        if (isTestCompleted) {
            if (!sectionTimetakenList.isEmpty()) {
                lastAttendedSection = sectionTimetakenList.get(sectionTimetakenList.size() - 1);
            }
        } else if (!QuizHelper.hasNoSectionTime(metaData)) {
            if (timeLeft <= 0) {
                if (!sectionTimetakenList.isEmpty()) {
                    lastAttendedSection = sectionTimetakenList.get(sectionTimetakenList.size() - 1);
                }
            } else if (sectionTimetakenList.isEmpty() || sectionTimetakenList.size() == 1 || new HashSet(sectionTimetakenList).size() == 1) {
                lastAttendedSection = -1;
            } else {
                // Walks back past every entry equal to the top section; the distinct-count check
                // above guarantees a lower one exists, e.g. [0,0,1,2,2] gives 1.
                int top_position = sectionTimetakenList.get(sectionTimetakenList.size() - 1);
                int position_walker = sectionTimetakenList.size() - 2;
                while (position_walker >= 0) {
                    if (sectionTimetakenList.get(position_walker) != top_position) {
                        break;
                    }
                    position_walker--;
                }
                lastAttendedSection = sectionTimetakenList.get(position_walker);
            }
        } else {
            // Tests without per-section timing never report a finished section.
            lastAttendedSection = -1;
        }
        userChoiceData.setLastFinishedSection(lastAttendedSection);
        userChoiceData.setQuestionDataList(list);
        userChoiceData.setStorefrontChoiceMap(storefrontChoiceMap);
        // Raises option by one on every stored choice; these are the caller's own choice objects,
        // so passing them through again raises it again.
        TreeMap<Long, StorefrontChoice> choiceMapLast = userChoiceData.getStorefrontChoiceMap();
        if (choiceMapLast != null) {
            for (Entry<Long, StorefrontChoice> entry : choiceMapLast.entrySet()) {
                StorefrontChoice userChoice = entry.getValue();
                if (userChoice != null) {
                    userChoice.option++;
                }
            }
        }
        return userChoiceData;
    }

    /**
     * Returns null when no question set loads for the course; a missing quiz record is passed on
     * and makes buildUserChoiceData return null.
     */
    public static UserChoiceData loadUserChoiceData(String userId, String course, String qid, ArrayList<StorefrontChoice> storefrontChoices) {
        StorefrontQuizData quizData = ContentDatabase.instance.findQuizData(userId, course, qid);
        StoreQuizQuestionsData quizQuestionsData = QuizHelper.loadQuizQuestions(course);
        if (quizQuestionsData != null) {
            return buildUserChoiceData(quizData, quizQuestionsData.getMeta(), QuizHelper.getCurrentLanguageQuestions(quizQuestionsData), storefrontChoices);
        }
        return null;
    }
}
