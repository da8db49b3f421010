/*
 * One sub-category entry of the explore "subCategoryList" array, which Gson maps from its id,
 * name, image and slug keys.
 */
package com.caldanix.android.models.ExploreModel;

import com.google.gson.annotations.SerializedName;

public class ExploreSubCatModel {

    /**
     * The JSON key here is "id", not "sub_category_id"; that other key fills the parent
     * ExploreDataModel's subCatId. An absent id leaves 0.
     */
    @SerializedName(value = "id")
    private int subCatId;

    @SerializedName(value = "sub_category_name")
    private String subCatName;

    @SerializedName(value = "sub_cat_image")
    private String image;

    @SerializedName(value = "sub_category_slug")
    private String subCatSlug;

    public String getImage() {
        return image;
    }

    public int getSubCatId() {
        return subCatId;
    }

    public String getSubCatName() {
        return subCatName;
    }

    public String getSubCatSlug() {
        return subCatSlug;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSubCatId(int subCatId) {
        this.subCatId = subCatId;
    }

    public void setSubCatName(String subCatName) {
        this.subCatName = subCatName;
    }

    public void setSubCatSlug(String subCatSlug) {
        this.subCatSlug = subCatSlug;
    }
}
