/*
 * Holds one discussion post, filled by Gson from the JSON keys in the annotations and passed
 * between Android components as a Parcelable. The Parcel constructor must read fields in exactly
 * the order writeToParcel writes them, with link summaries and nested replies last. The link
 * summary list drives display: getPostTxt appends non-image URLs to the text, while getUrl and
 * isImageLink look only at the first entry. Like and report state is kept by matching the current
 * user id from AppController against the likedByUsers and flagedByUsers lists.
 */
package com.caldanix.android.testseries.models;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.caldanix.android.app.AppController;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PostData implements Parcelable {
    @SerializedName(value = "id")
    private String id;

    @SerializedName(value = "topic_id")
    private String topicId;

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "username")
    private String userName;

    @SerializedName(value = "avatar_template")
    private String userAvatar;

    @SerializedName(value = "created_i")
    private long createdAt;

    @SerializedName(value = "updated_at")
    private String updatedAt;

    @SerializedName(value = "reads")
    private int read;

    @SerializedName(value = "like_count")
    private int likeCount;

    @SerializedName(value = "raw")
    public String postTxt;

    /**
     * Has no SerializedName, so Gson maps it by its field name; it still travels through the
     * parcel.
     */
    private String uploadPath;

    /**
     * Defaults to false, but the id-only constructor sets it to true.
     */
    @SerializedName(value = "offline")
    private boolean offline = false;

    @SerializedName(value = "accepted_answer")
    private boolean acceptedAnswer;

    @SerializedName(value = "hidden")
    private boolean hidden;

    @SerializedName(value = "status")
    private int status;

    @SerializedName(value = "reply_count")
    private int replyCount;

    @SerializedName(value = "post_number")
    private String postNumber;

    @SerializedName(value = "link_counts")
    private List<LinkSummary> linkSummary;

    @SerializedName(value = "likedByUsers")
    private List<String> likedByUsers;

    @SerializedName(value = "flagedByUsers")
    private List<String> flagedByUsers;

    /**
     * bitmap, isExpended and position have no JSON key annotation but are still written to the
     * parcel; isUpdateComment is not written, so an unparceled post always has it false.
     */
    private Bitmap bitmap;

    private boolean isExpended;

    private int position;

    /**
     * Replies are themselves PostData, so a reply can carry its own reply list.
     */
    @SerializedName(value = "list")
    private List<PostData> replyList;

    private boolean isUpdateComment = false;

    /**
     * Each read must match the type and position of the matching write in writeToParcel;
     * reordering either side shifts every later field.
     */
    public PostData(Parcel in) {
        id = in.readString();
        topicId = in.readString();
        name = in.readString();
        userName = in.readString();
        userAvatar = in.readString();
        createdAt = in.readLong();
        updatedAt = in.readString();
        read = in.readInt();
        likeCount = in.readInt();
        postTxt = in.readString();
        uploadPath = in.readString();
        offline = in.readByte() != 0;
        acceptedAnswer = in.readByte() != 0;
        hidden = in.readByte() != 0;
        status = in.readInt();
        replyCount = in.readInt();
        postNumber = in.readString();
        // createStringArrayList gives null when a null list was written, so these lists can stay
        // null; the like and report methods check for that.
        likedByUsers = in.createStringArrayList();
        flagedByUsers = in.createStringArrayList();
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        isExpended = in.readByte() != 0;
        position = in.readInt();
        // readList fills an existing list, so both lists are created first; a null list that was
        // written comes back as an empty list.
        linkSummary = new ArrayList<>();
        replyList = new ArrayList<>();
        in.readList(linkSummary, LinkSummaryTypeConverter.class.getClassLoader());
        in.readList(replyList, PostTypeConverter.class.getClassLoader());
    }

    /**
     * Counters, flags and lists not passed in keep their defaults: zero, false and null.
     */
    public PostData(String id, String topicId, String name, String userName, String postTxt, long createdAt, boolean offline) {
        this.id = id;
        this.topicId = topicId;
        this.name = name;
        this.userName = userName;
        this.postTxt = postTxt;
        this.createdAt = createdAt;
        this.offline = offline;
    }

    /**
     * Builds a placeholder that only has an id and is marked offline.
     */
    public PostData(String id) {
        this.offline = true;
        this.id = id;
    }

    /**
     * Used by Parcel to rebuild posts, including the typed list in PostStream.
     */
    public static final Creator<PostData> CREATOR = new Creator<PostData>() {
        @Override
        public PostData createFromParcel(Parcel in) {
            return new PostData(in);
        }

        @Override
        public PostData[] newArray(int size) {
            return new PostData[size];
        }
    };

    public String getId() {
        return id;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getStatus() {
        return status;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Returns the raw text, plus any link URLs not already in it. Example: text "Hi" with links of
     * type "link" and URLs "u1" and "u1" gives "Hi u1", because the second copy is already
     * contained. With null or empty text, the first URL becomes the whole text.
     */
    public String getPostTxt() {
        // If the first link is of type "png", all appending is skipped, even when later links are
        // not images.
        if (linkSummary != null && linkSummary.size() != 0 && !"png".equalsIgnoreCase(linkSummary.get(0).getType())) {
            String mPostTxt = this.postTxt;
            // Append non-image link URLs that are not already part of the text
            for (LinkSummary linkSummary : linkSummary) {
                // Skips empty URLs and any URL containing "png", "jpeg" or "jpg" anywhere, in any
                // letter case.
                if (!TextUtils.isEmpty(linkSummary.getUrl())
                        && !linkSummary.getUrl().toLowerCase().contains("png")
                        && !linkSummary.getUrl().toLowerCase().contains("jpeg")
                        && !linkSummary.getUrl().toLowerCase().contains("jpg")) {

                    // A containment check on the text built so far prevents the same URL from
                    // being appended twice.
                    if (TextUtils.isEmpty(mPostTxt) || !mPostTxt.contains(linkSummary.getUrl())) {
                        mPostTxt = TextUtils.isEmpty(mPostTxt) ? linkSummary.getUrl() : mPostTxt + " " + linkSummary.getUrl();
                    }
                }
            }
            return mPostTxt;
        }
        return this.postTxt;
    }

    /**
     * Returns the stored text without the link URLs that getPostTxt adds.
     */
    public String getOnlyPostText() {
        return postTxt;
    }

    public boolean isOffline() {
        return offline;
    }

    public int getRead() {
        return read;
    }

    public void setPostTxt(String postTxt) {
        this.postTxt = postTxt;
    }

    public List<LinkSummary> getLinkSummary() {
        return linkSummary;
    }

    public void setLinkSummary(List<LinkSummary> linkSummary) {
        this.linkSummary = linkSummary;
    }

    public void setPostNumber(String postNumber) {
        this.postNumber = postNumber;
    }

    public String getPostNumber() {
        return postNumber;
    }

    /**
     * Uses only the first link summary; it returns null when there are none.
     */
    public String getUrl() {
        if (linkSummary != null && linkSummary.size() != 0) {
            return linkSummary.get(0).getUrl();
        }
        return null;
    }

    /**
     * True only when the first entry's type is png, jpg or jpeg, ignoring case; a null list, an
     * empty list or an empty type gives false.
     */
    public boolean isImageLink() {
        if (linkSummary != null && linkSummary.size() != 0 && !TextUtils.isEmpty(linkSummary.get(0).getType())) {
            String type = linkSummary.get(0).getType().toLowerCase();
            return "png".equalsIgnoreCase(type) || "jpg".equalsIgnoreCase(type) || "jpeg".equalsIgnoreCase(type);
        }
        return false;
    }

    /**
     * Replaces every existing entry with one entry of type "png". After this, isImageLink returns
     * true and getPostTxt stops appending URLs.
     */
    public void setUrl(String url) {
        if (null == linkSummary) {
            linkSummary = new ArrayList<>();
        } else {
            linkSummary.clear();
        }
        linkSummary.add(new LinkSummary(url, "png"));
    }

    public List<String> getLikedByUsers() {
        return likedByUsers;
    }

    public void setLikedByUsers(List<String> likedByUsers) {
        this.likedByUsers = likedByUsers;
    }

    public List<String> getFlagedByUsers() {
        return flagedByUsers;
    }

    public void setFlagedByUsers(List<String> flagedByUsers) {
        this.flagedByUsers = flagedByUsers;
    }

    /**
     * Appends the current user id with no duplicate check, creating the list if needed.
     */
    public void setUserReported() {
        if (null == flagedByUsers) {
            flagedByUsers = new ArrayList<>();
        }
        flagedByUsers.add(AppController.getInstance().getCpUserId());
    }

    public boolean isUserReported() {
        if (null == flagedByUsers) {
            return false;
        } else {
            return flagedByUsers.contains(AppController.getInstance().getCpUserId());
        }
    }

    public boolean isUserVoted() {
        if (null == likedByUsers) {
            return false;
        } else {
            return likedByUsers.contains(AppController.getInstance().getCpUserId());
        }
    }

    /**
     * Adds or removes the current user and moves likeCount to match. Example: likeCount 3 with the
     * user absent gives 4 with the user added; calling it again gives 3.
     */
    public void toggleLike() {
        if (null == likedByUsers) {
            likedByUsers = new ArrayList<>();
        }
        String userId = AppController.getInstance().getCpUserId();
        if (likedByUsers.contains(userId)) {
            likedByUsers.remove(userId);
            likeCount--;
        } else {
            likedByUsers.add(userId);
            likeCount++;
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isExpended() {
        return isExpended;
    }

    public void setExpended(boolean expended) {
        isExpended = expended;
    }

    public List<PostData> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<PostData> replyList) {
        this.replyList = replyList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isAcceptedAnswer() {
        return acceptedAnswer;
    }

    public void setAcceptedAnswer(boolean acceptedAnswer) {
        this.acceptedAnswer = acceptedAnswer;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Returns the same value as getLikeCount.
     */
    public int getLike() {
        return likeCount;
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }

    public boolean isUpdateComment() {
        return isUpdateComment;
    }

    public void setUpdateComment(boolean updateComment) {
        isUpdateComment = updateComment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is the contract read back by the Parcel constructor; any field added here must
     * be read at the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(topicId);
        dest.writeString(name);
        dest.writeString(userName);
        dest.writeString(userAvatar);
        dest.writeLong(createdAt);
        dest.writeString(updatedAt);
        dest.writeInt(read);
        dest.writeInt(likeCount);
        dest.writeString(postTxt);
        dest.writeString(uploadPath);
        dest.writeByte((byte) (offline ? 1 : 0));
        dest.writeByte((byte) (acceptedAnswer ? 1 : 0));
        dest.writeByte((byte) (hidden ? 1 : 0));
        dest.writeInt(status);
        dest.writeInt(replyCount);
        dest.writeString(postNumber);
        dest.writeStringList(likedByUsers);
        dest.writeStringList(flagedByUsers);
        // Writes the bitmap as a nested Parcelable; null is allowed and reads back as null.
        dest.writeParcelable(bitmap, flags);
        dest.writeByte((byte) (isExpended ? 1 : 0));
        dest.writeInt(position);
        dest.writeList(linkSummary);
        dest.writeList(replyList);
    }
}
