/*
 * Describes one home section: its name, a display-type string under "section_display_type" and its
 * entries under "section_data" as SectionSubModel items. It arrives inside
 * HomeLandingSuccessModel's section list.
 */
package com.caldanix.android.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SectionModel {

    @SerializedName("section_name")
    private String sectionName;

    /**
     * Kept as a plain string; nothing here checks it against a fixed set of values.
     */
    @SerializedName("section_display_type")
    private String viewType;

    @SerializedName("section_data")
    private List<SectionSubModel> sectionList;

    public SectionModel() {
    }

    public List<SectionSubModel> getSectionList() {
        return sectionList;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getViewType() {
        return viewType;
    }

    public void setSectionList(List<SectionSubModel> sectionList) {
        this.sectionList = sectionList;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }
}
