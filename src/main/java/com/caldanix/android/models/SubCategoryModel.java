/*
 * Plain sub-category record with three constructors: one fills all six fields, one fills only the
 * id and name, and one fills nothing. Setters can change any field afterwards. Its fields carry no
 * serialized-name annotations, so Gson, if used on it, would match the field names themselves as
 * keys.
 */
package com.caldanix.android.models;

public class SubCategoryModel {
    private int catId;
    private int id;
    private int subCatStatus;
    private String subCatName;
    private String subCatSlug;
    private boolean isInterested;


    /**
     * The id comes first and the category id second; both are ints, so swapping them still
     * compiles.
     */
    public SubCategoryModel(int id, int catId, int subCatStatus, String subCatName, String subCatSlug, boolean isInterested) {
        this.id = id;
        this.catId = catId;
        this.subCatStatus = subCatStatus;
        this.subCatName = subCatName;
        this.subCatSlug = subCatSlug;
        this.isInterested = isInterested;
    }

    public SubCategoryModel() {

    }

    /**
     * Leaves catId and subCatStatus at 0, subCatSlug null and isInterested false.
     */
    public SubCategoryModel(int id, String subCatName) {
        this.id = id;
        this.subCatName = subCatName;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSubCatName() {
        return subCatName;
    }

    public void setSubCatName(String subCatName) {
        this.subCatName = subCatName;
    }

    public String getSubCatSlug() {
        return subCatSlug;
    }

    public void setSubCatSlug(String subCatSlug) {
        this.subCatSlug = subCatSlug;
    }

    public int getSubCatStatus() {
        return subCatStatus;
    }

    public void setSubCatStatus(int subCatStatus) {
        this.subCatStatus = subCatStatus;
    }

    public boolean isInterested() {
        return isInterested;
    }

    public void setInterested(boolean interested) {
        isInterested = interested;
    }
}
