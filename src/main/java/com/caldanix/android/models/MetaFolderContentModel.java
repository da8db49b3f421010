/*
 * Pairs a tag with either a list of sub-content entries or a list of video entries, depending on
 * which constructor built it. The other list stays null until a setter fills it.
 */
package com.caldanix.android.models;

import java.util.List;

public class MetaFolderContentModel {
    private String tag;
    private String x;
    private List<MetaFolderSubContentModel> mDataList;
    private List<MetaFolderSubContentVideoModel> mVideoDataList;

    /**
     * This is the video-list form, and it is the only constructor that stores x. On objects built
     * any other way, getX returns null unless setX is called.
     */
    public MetaFolderContentModel(String tag, List<MetaFolderSubContentVideoModel> mVideoDataList, String x) {
        this.tag = tag;
        this.mVideoDataList = mVideoDataList;
        this.x = x;
    }

    /**
     * Leaves mVideoDataList and x null.
     */
    public MetaFolderContentModel(String tag, List<MetaFolderSubContentModel> mDataList) {
        this.tag = tag;
        this.mDataList = mDataList;
    }

    public MetaFolderContentModel() {
    }

    public String getTag() {
        return tag;
    }

    public String getX() {
        return x;
    }

    public List<MetaFolderSubContentModel> getmDataList() {
        return mDataList;
    }

    public List<MetaFolderSubContentVideoModel> getmVideoDataList() {
        return mVideoDataList;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setX(String x) {
        this.x = x;
    }

    public void setmDataList(List<MetaFolderSubContentModel> mDataList) {
        this.mDataList = mDataList;
    }

    public void setmVideoDataList(List<MetaFolderSubContentVideoModel> mVideoDataList) {
        this.mVideoDataList = mVideoDataList;
    }
}
