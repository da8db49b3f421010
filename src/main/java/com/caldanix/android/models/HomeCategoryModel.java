/*
 * Holds one home-screen category with its id, slug, image URL, name, and sub-category id and name,
 * all filled by Gson. It is Serializable, as is the HomeCategorySuccessModel that lists it, so the
 * whole response can go through Java serialization.
 */
package com.caldanix.android.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class HomeCategoryModel implements Serializable {

    @SerializedName("category_id")
    private int catId;

    @SerializedName("category_slug")
    private String categorySlug;

    @SerializedName("category_img_url")
    private String imgUrl;

    @SerializedName("category_name")
    private String name;

    @SerializedName("sub_category_id")
    private int subCatId;

    @SerializedName("sub_category_name")
    private String subCatName;

    public HomeCategoryModel() {
    }

    public int getCatId() {
        return catId;
    }

    public String getCategorySlug() {
        return categorySlug;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public int getSubCatId() {
        return subCatId;
    }

    public String getSubCatName() {
        return subCatName;
    }

    /**
     * Only the image URL can be replaced after parsing; the other fields have getters only.
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
