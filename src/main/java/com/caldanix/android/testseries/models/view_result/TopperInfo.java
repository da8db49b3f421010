/*
 * Pairs an Overall with its Section array. Unlike the sibling models it has setters, which store
 * the given array reference without copying it.
 */
package com.caldanix.android.testseries.models.view_result;

import java.io.Serializable;

public class TopperInfo implements Serializable {
    private Overall overall;
    private Section[] sections;

    public Overall getOverall() {
        return overall;
    }

    public Section[] getSections() {
        return sections;
    }

    public void setOverall(Overall overall) {
        this.overall = overall;
    }

    public void setSections(Section[] sections) {
        this.sections = sections;
    }
}
