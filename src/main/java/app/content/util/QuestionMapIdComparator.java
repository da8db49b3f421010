/*
 * Orders question entries by the natural ordering of their question-map ids; each argument is
 * cast, so any other element type throws ClassCastException.
 */
package app.content.util;

import com.caldanix.android.testseries.models.QuestionList;

import java.util.Comparator;

public final class QuestionMapIdComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        QuestionList.QuestionData questionData = (QuestionList.QuestionData) obj;
        QuestionList.QuestionData questionData2 = (QuestionList.QuestionData) obj2;
        return questionData.getQuestionMapId().compareTo(questionData2.getQuestionMapId());
    }
}
