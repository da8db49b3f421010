/*
 * Pairs a tag with a list of MetaFolderSubContentVideoModel entries. Unlike
 * MetaFolderContentModel, it has no second list, no x field and no no-argument constructor, so
 * both values must be given up front.
 */
package com.caldanix.android.models;

import java.util.List;

public class MetaFolderContentVideoModel {
    private String tag;
    private List<MetaFolderSubContentVideoModel> mDataList;

    public MetaFolderContentVideoModel(String tag, List<MetaFolderSubContentVideoModel> mDataList) {
        this.tag = tag;
        this.mDataList = mDataList;
    }

    public String getTag() {
        return tag;
    }

    public List<MetaFolderSubContentVideoModel> getmDataList() {
        return mDataList;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setmDataList(List<MetaFolderSubContentVideoModel> mDataList) {
        this.mDataList = mDataList;
    }
}
