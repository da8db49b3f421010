/*
 * A package item that extends the shared sync model with a thumbnail, description, expiry and a
 * link to a parent package. It reads and writes its own set of database columns and does not use
 * the base columns. It parcels its fields after the base fields. The parent link comes either from
 * the server's recentParentInfo or from two local columns, and getIsPkgExpired combines the
 * expired flag with the expiry date.
 */
package com.caldanix.android.testseries.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class Package extends BaseSyncData {
    /**
     * Lets Android rebuild a Package from a Parcel through the Parcel constructor.
     */
    public static final Creator<Package> CREATOR = new Creator<Package>() {
        @Override
        public Package createFromParcel(Parcel in) {
            return new Package(in);
        }

        @Override
        public Package[] newArray(int size) {
            return new Package[size];
        }
    };
    @SerializedName("recentParentInfo")
    private ParentPackage recentParentInfo;
    @SerializedName("imageUrl")
    private String thumbnail;
    @SerializedName("desc")
    private String description;
    @SerializedName("expiryDate")
    private long expiryDate;
    @SerializedName("expired")
    private boolean isExpired;
    @SerializedName("purchased")
    private boolean purchased;
    /**
     * These two have no serialized name; they are filled from the database row or the setters.
     */
    private String parentPackageId;
    private String parentPackageCat;

    /**
     * Reads only package columns. The implicit no-argument base constructor runs first, so
     * createdAt, updatedAt, languageId and the bookmark state stay at their defaults.
     */
    public Package(Cursor cursor) {
        id = cursor.getString(cursor.getColumnIndex("_id"));
        title = cursor.getString(cursor.getColumnIndex("_title"));
        thumbnail = cursor.getString(cursor.getColumnIndex("thumbnail"));
        description = cursor.getString(cursor.getColumnIndex("description"));
        expiryDate = cursor.getLong(cursor.getColumnIndex("item_expire_date"));
        isExpired = cursor.getInt(cursor.getColumnIndex("item_expire")) == 1;
        parentPackageId = cursor.getString(cursor.getColumnIndex("parent_package_id_1"));
        parentPackageCat = cursor.getString(cursor.getColumnIndex("parent_package_cat_1"));
    }


    /**
     * After the base fields, reads in the order writeToParcel writes. parentPackageCat,
     * recentParentInfo and purchased are not parcelled, so after a round trip getParentPackageCat
     * returns null.
     */
    public Package(Parcel in) {
        super(in);
        thumbnail = in.readString();
        description = in.readString();
        expiryDate = in.readLong();
        isExpired = in.readInt() == 1;
        parentPackageId = in.readString();
    }

    @Override
    public ContentValues generateContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("thumbnail", thumbnail);
        cv.put("description", description);
        cv.put("_title", title);
        cv.put("_id", id);
        cv.put("item_expire_date", expiryDate);
        cv.put("item_expire", isExpired ? 1 : 0);
        // When both sources are present, the local parentPackageId wins, because its puts come
        // second and overwrite the same keys.
        if (recentParentInfo != null) {
            cv.put("parent_package_id_1", recentParentInfo.getId());
            cv.put("parent_package_cat_1", recentParentInfo.getCategory());
        }

        if (parentPackageId != null) {
            cv.put("parent_package_id_1", parentPackageId);
            cv.put("parent_package_cat_1", parentPackageCat);
        }
        return cv;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(thumbnail);
        dest.writeString(description);
        dest.writeLong(expiryDate);
        dest.writeInt(isExpired ? 1 : 0);
        dest.writeString(parentPackageId);
    }

    public String getDescription() {
        return description;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    /**
     * The s_id value is the id with an AD- prefix; for example, id 17 gives AD-17.
     */
    @Override
    public String getdId() {
        return "AD-" + getId();
    }

    public boolean isExpired() {
        return isExpired;
    }

    public boolean getIsPkgExpired() {
        //the isExpired flag takes precedence over the expiry date
        if (isExpired) {
            return true;
        }
        // A zero or negative expiryDate is treated as no expiry. Otherwise the package counts as
        // expired once now passes it; for example, an expiryDate 1000 ms before now gives a diff
        // of -1000 and so true.
        if (expiryDate > 0) {
            long diffInMillis = expiryDate - System.currentTimeMillis();
            return diffInMillis < 0;
        }
        return false;
    }

    public String getParentPackageCat() {
        // Here server data wins over the stored columns, the reverse of the precedence in
        // generateContentValues.
        if (recentParentInfo != null) {
            return recentParentInfo.getCategory();
        }

        return parentPackageCat;
    }

    public String getParentPackageId() {
        if (recentParentInfo != null) {
            return recentParentInfo.getId();
        }

        return parentPackageId;
    }

    public boolean isPurchased() {
        return purchased;
    }


    public ParentPackage getRecentParentInfo() {
        return recentParentInfo;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setParentPackageCat(String parentPackageCat) {
        this.parentPackageCat = parentPackageCat;
    }

    public void setParentPackageId(String parentPackageId) {
        this.parentPackageId = parentPackageId;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "Package{" +
                "thumbnail='" + thumbnail + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
