/*
 * Top-level result payload: the overall and per-section results, the test averages, the toppers
 * list with a topper's own breakdown, earned coin info and solution details. Only
 * testSolutionDetails is public and can be assigned directly; the rest are read through getters.
 */
package com.caldanix.android.testseries.models.view_result;

import com.caldanix.android.testseries.models.EarnedCoinInfo;
import com.caldanix.android.testseries.models.TestSolutionDetails;

import java.io.Serializable;
import java.util.Arrays;

public class ViewResultData implements Serializable {
    private EarnedCoinInfo earnedCoinInfo;
    private Topper[] toppersList;
    private Section[] sections;
    private TestInfo testInfo;
    private TopperInfo topperInfo;
    private Overall overall;
    public TestSolutionDetails testSolutionDetails;

    /**
     * Arrays.toString prints null for a missing array instead of throwing, and earnedCoinInfo is
     * not part of the output.
     */
    @Override
    public String toString() {
        return "Data{" +
                "toppersList=" + Arrays.toString(toppersList) +
                ", sections=" + Arrays.toString(sections) +
                ", testInfo=" + testInfo +
                ", topperInfo=" + topperInfo +
                ", overall=" + overall +
                ", testSolutionDetails=" + testSolutionDetails +
                '}';
    }

    public EarnedCoinInfo getEarnedCoinInfo() {
        return earnedCoinInfo;
    }

    public Overall getOverall() {
        return overall;
    }

    public Section[] getSections() {
        return sections;
    }

    public TestInfo getTestInfo() {
        return testInfo;
    }

    public TestSolutionDetails getTestSolutionDetails() {
        return testSolutionDetails;
    }

    public TopperInfo getTopperInfo() {
        return topperInfo;
    }

    public Topper[] getToppersList() {
        return toppersList;
    }
}
