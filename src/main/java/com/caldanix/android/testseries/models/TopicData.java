/*
 * Models a discussion topic and its posts. Gson fills it from JSON through @SerializedName keys,
 * and it travels between Android components as a Parcelable. Per-user state (bookmark, vote,
 * report, notifications) is not stored as booleans. Instead, the code checks whether the current
 * user id from AppController.getCpUserId() appears in the matching list, and the setters add or
 * remove that id, creating a missing list on first use. Posts sit inside a PostStream and the link
 * URL is the first LinkSummary. deletedBy and filterItem are not written to the parcel, so a
 * rebuilt copy has them null.
 */
package com.caldanix.android.testseries.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.caldanix.android.app.AppController;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TopicData implements Parcelable {
    public static final Creator<TopicData> CREATOR = new Creator<TopicData>() {
        @Override
        public TopicData createFromParcel(Parcel in) {
            return new TopicData(in);
        }

        @Override
        public TopicData[] newArray(int size) {
            return new TopicData[size];
        }
    };
    @SerializedName("deleted_by")
    private DeletedBy deletedBy;
    @SerializedName("post_stream")
    private PostStream postStream;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("username")
    private String userName;
    @SerializedName("avatar_template")
    private String avatarTemplate;
    @SerializedName("title")
    private String title;
    @SerializedName("views")
    private int views;
    /**
     * The stored count comes from "vote_count". getLike adds one to it when the current user is in
     * likedByUsers.
     */
    @SerializedName("vote_count")
    private int likeCount;
    @SerializedName("posts_count")
    private int postCount;

    @SerializedName("created_i")
    private long createdAt;
    @SerializedName("user_silenced")
    private boolean userBlocked;
    /**
     * Despite the field name, this holds the "slug" value from the JSON.
     */
    @SerializedName("slug")
    private String description;

    @SerializedName("closed")
    private boolean closed;
    /**
     * Kept as an int; isOgShown treats only the exact value 1 as true.
     */
    @SerializedName("og_flag")
    private int ogShown;

    private OGData ogData;

    /**
     * Filled from "duration" and exposed as getEndTime/setEndTime.
     */
    @SerializedName("duration")
    private int endTime;

    @SerializedName("best_answer")
    private String bestAnswer;
    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("subCategory_id")
    private int subCategoryId;
    @SerializedName("tags")
    private List<String> tags;
    @SerializedName("likedByUsers")
    private List<String> likedByUsers;
    @SerializedName("flagedByUsers")
    private List<String> flagedByUsers;
    @SerializedName("bookmarkedByUsers")
    private List<String> bookmarkedByUsers;
    @SerializedName("notificationDisabledByUsers")
    private List<String> notificationDisabledByUsers;

    @SerializedName("type")
    private String type;
    private String examTag;
    private String topicTag;

    private String localMsg;
    private String uploadPath;

    private String currentPath;

    private boolean playing;
    private int startTime;

    private String fileSource;
    private int state;
    private String examId;

    /**
     * Not part of the parcel, so this map is null after the object is rebuilt from a Parcel.
     */
    private LinkedHashMap<String, Boolean> filterItem;
    private boolean isDoubtEdit = false;
    @SerializedName("link_counts")
    private List<LinkSummary> linkSummary;
    private int sourceScreenEditDoubt = 0;
    private int sourceScreen = 0;

    @SerializedName("status")
    private int status;
    @SerializedName("bookmark_at")
    private long bookmarkTime;
    private long updatedAt;

    /**
     * Only the id is set here, and every list stays null. The per-user checks then give their
     * null-list answers: not bookmarked, not voted, not reported, notifications on.
     */
    public TopicData(String id) {
        this.id = id;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them. The two must change together, or
     * later values are read from the wrong slots.
     */
    public TopicData(Parcel in) {
        postStream = in.readParcelable(PostStream.class.getClassLoader());
        id = in.readString();
        name = in.readString();
        userName = in.readString();
        avatarTemplate = in.readString();
        title = in.readString();
        views = in.readInt();
        likeCount = in.readInt();
        postCount = in.readInt();

        createdAt = in.readLong();
        userBlocked = in.readByte() != 0;
        description = in.readString();
        closed = in.readByte() != 0;
        ogShown = in.readInt();
        endTime = in.readInt();
        bestAnswer = in.readString();
        categoryId = in.readInt();
        subCategoryId = in.readInt();
        tags = in.createStringArrayList();
        likedByUsers = in.createStringArrayList();
        flagedByUsers = in.createStringArrayList();
        bookmarkedByUsers = in.createStringArrayList();
        notificationDisabledByUsers = in.createStringArrayList();

        type = in.readString();
        localMsg = in.readString();
        state = in.readInt();
        ogData = in.readParcelable(OGData.class.getClassLoader());
        examTag = in.readString();
        topicTag = in.readString();
        uploadPath = in.readString();
        playing = in.readByte() != 0;
        currentPath = in.readString();
        startTime = in.readInt();
        fileSource = in.readString();
        bookmarkTime = in.readLong();
        examId = in.readString();
        updatedAt = in.readLong();
        // readList appends into an existing list, so a fresh list is created first. It is filled
        // with the entries that writeList stored.
        linkSummary = new ArrayList<>();
        in.readList(linkSummary, LinkSummaryTypeConverter.class.getClassLoader());
        status = in.readInt();
        isDoubtEdit = in.readByte() != 0;
        sourceScreen = in.readInt();
        sourceScreenEditDoubt = in.readInt();
    }

    /**
     * Example: likeCount 4, with the current id present in likedByUsers, returns 5. When the list
     * is null or lacks the id, it returns 4.
     */
    public int getLike() {
        int like = likeCount;
        if (likedByUsers != null && likedByUsers.contains(AppController.getInstance().getCpUserId())) {
            like++;
        }
        return like;
    }

    public void setLike(int like) {
    }

    /**
     * Returns null, not an empty list, when no PostStream was parsed or set.
     */
    public List<PostData> getPosts() {
        if (postStream == null) {
            return null;
        }
        return postStream.getPostDataList();
    }

    /**
     * The placeholder title is compared ignoring case, so a stored "Default Title For Doubt" also
     * returns null. setTitle stores whatever it is given.
     */
    public String getTitle() {
        if ("default title for doubt".equalsIgnoreCase(title)) {
            return null;
        }
        return title;
    }

    /**
     * A null or empty type is reported as "text". After setType(null) or setType(""), this method
     * returns "text".
     */
    public String getType() {
        if (TextUtils.isEmpty(type)) {
            return "text";
        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isBookmark() {
        if (bookmarkedByUsers == null) {
            return false;
        }
        return bookmarkedByUsers.contains(AppController.getInstance().getCpUserId());
    }

    /**
     * A closed topic counts as deleted whatever deletedBy holds. Otherwise the topic is deleted
     * only when deletedBy exists and carries a non-empty id.
     */
    public boolean isDeleted() {
        if (closed) {
            return true;
        }
        if (deletedBy == null) {
            return false;
        }
        return !TextUtils.isEmpty(deletedBy.getId());
    }

    /**
     * The list records users who turned notifications off, so the answer is inverted. A null list
     * means notifications are on.
     */
    public boolean isNotification() {
        if (notificationDisabledByUsers == null) {
            return true;
        }
        return !notificationDisabledByUsers.contains(AppController.getInstance().getCpUserId());
    }

    public boolean isUserReported() {
        if (flagedByUsers == null) {
            return false;
        }
        return flagedByUsers.contains(AppController.getInstance().getCpUserId());
    }

    public boolean isUserVoted() {
        if (likedByUsers == null) {
            return false;
        }
        return likedByUsers.contains(AppController.getInstance().getCpUserId());
    }

    /**
     * Adding is guarded by contains, so repeated calls with true keep a single copy of the id.
     * List.remove(Object) drops only the first matching copy.
     */
    public void setBookmark(boolean bookmark) {
        if (bookmarkedByUsers == null) {
            bookmarkedByUsers = new ArrayList<>();
        }
        if (bookmark && !bookmarkedByUsers.contains(AppController.getInstance().getCpUserId())) {
            bookmarkedByUsers.add(AppController.getInstance().getCpUserId());
        } else if (!bookmark) {
            bookmarkedByUsers.remove(AppController.getInstance().getCpUserId());
        }
    }

    /**
     * true removes the user from the disabled list; false adds the user once. This keeps
     * isNotification equal to the value last passed in.
     */
    public void setNotification(boolean notification) {
        if (notificationDisabledByUsers == null) {
            notificationDisabledByUsers = new ArrayList<>();
        }
        if (notification) {
            notificationDisabledByUsers.remove(AppController.getInstance().getCpUserId());
        } else if (!notificationDisabledByUsers.contains(AppController.getInstance().getCpUserId())) {
            notificationDisabledByUsers.add(AppController.getInstance().getCpUserId());
        }
    }

    /**
     * Creates the PostStream on demand, so posts can be attached to a topic built with the id-only
     * constructor.
     */
    public void setPosts(List<PostData> posts) {
        if (postStream == null) {
            postStream = new PostStream();
        }
        postStream.setPostDataList(posts);
    }

    /**
     * Has the side effect of replacing a null linkSummary with an empty list. The method returns
     * the first entry's URL, or null when there are no entries.
     */
    public String getUrl() {
        if (linkSummary == null) {
            linkSummary = new ArrayList<>();
        }
        if (linkSummary.size() > 0) {
            return linkSummary.get(0).getUrl();
        }
        return null;
    }

    /**
     * Discards any existing entries, so afterwards getUrl returns exactly this url.
     */
    public void setUrl(String url) {
        if (linkSummary == null) {
            linkSummary = new ArrayList<>();
        }
        linkSummary.clear();
        linkSummary.add(new LinkSummary(url, null));
    }

    /**
     * Unlike setBookmark and setUserVoted, this adds without checking contains, so each call
     * appends another copy of the id. isUserReported is unaffected by duplicates.
     */
    public void setUserReported() {
        if (flagedByUsers == null) {
            flagedByUsers = new ArrayList<>();
        }
        flagedByUsers.add(AppController.getInstance().getCpUserId());
    }

    /**
     * Mirrors setBookmark: true adds the id once, false removes one occurrence. getLike and
     * isUserVoted follow immediately.
     */
    public void setUserVoted(boolean voted) {
        if (likedByUsers == null) {
            likedByUsers = new ArrayList<>();
        }
        if (voted) {
            if (!likedByUsers.contains(AppController.getInstance().getCpUserId())) {
                likedByUsers.add(AppController.getInstance().getCpUserId());
            }
        } else {
            likedByUsers.remove(AppController.getInstance().getCpUserId());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor field for field. deletedBy and filterItem are not
     * written here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(postStream, flags);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(userName);
        dest.writeString(avatarTemplate);
        dest.writeString(title);
        dest.writeInt(views);
        dest.writeInt(likeCount);
        dest.writeInt(postCount);

        dest.writeLong(createdAt);
        dest.writeByte((byte) (userBlocked ? 1 : 0));
        dest.writeString(description);
        dest.writeByte((byte) (closed ? 1 : 0));
        dest.writeInt(ogShown);
        dest.writeInt(endTime);
        dest.writeString(bestAnswer);
        dest.writeInt(categoryId);
        dest.writeInt(subCategoryId);
        dest.writeStringList(tags);
        dest.writeStringList(likedByUsers);
        dest.writeStringList(flagedByUsers);
        dest.writeStringList(bookmarkedByUsers);
        dest.writeStringList(notificationDisabledByUsers);

        dest.writeString(type);
        dest.writeString(localMsg);
        dest.writeInt(state);
        dest.writeParcelable(ogData, flags);
        dest.writeString(examTag);
        dest.writeString(topicTag);
        dest.writeString(uploadPath);
        dest.writeByte((byte) (playing ? 1 : 0));
        dest.writeString(currentPath);
        dest.writeInt(startTime);
        dest.writeString(fileSource);
        dest.writeLong(bookmarkTime);
        dest.writeString(examId);
        dest.writeLong(updatedAt);
        // Written as a generic list and read back with readList in the constructor; each element
        // must itself be writable to a Parcel.
        dest.writeList(linkSummary);
        dest.writeInt(status);
        dest.writeByte((byte) (isDoubtEdit ? 1 : 0));
        dest.writeInt(sourceScreen);
        dest.writeInt(sourceScreenEditDoubt);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return avatarTemplate;
    }

    public int getViews() {
        return views;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreateAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public boolean isUserBlocked() {
        return userBlocked;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserAvatar(String avatarTemplate) {
        this.avatarTemplate = avatarTemplate;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns the live list, not a copy, so changes made by a caller also change what getLike and
     * isUserVoted see.
     */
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

    public String getBestAnswer() {
        return bestAnswer;
    }

    public void setBestAnswer(String bestAnswer) {
        this.bestAnswer = bestAnswer;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public boolean isOgShown() {
        return ogShown == 1;
    }

    public void setOgShown(int ogShown) {
        this.ogShown = ogShown;
    }

    public OGData getOgData() {
        return ogData;
    }

    public void setOgData(OGData ogData) {
        this.ogData = ogData;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(int subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getExamTag() {
        return examTag;
    }

    public void setExamTag(String examTag) {
        this.examTag = examTag;
    }

    public String getLocalMsg() {
        return localMsg;
    }

    public void setLocalMsg(String localMsg) {
        this.localMsg = localMsg;
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }

    public String getCurrentPath() {
        return currentPath;
    }

    /**
     * Stores into currentPath, which is read back through getCurrentPath.
     */
    public void setLocalFilePath(String currentPath) {
        this.currentPath = currentPath;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public String getFileSource() {
        return fileSource;
    }

    public void setFileSource(String fileSource) {
        this.fileSource = fileSource;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public boolean isDoubtEdit() {
        return isDoubtEdit;
    }

    public void setDoubtEdit(boolean doubtEdit) {
        isDoubtEdit = doubtEdit;
    }

    public LinkedHashMap<String, Boolean> getFilterItem() {
        return filterItem;
    }

    public void setFilterItem(LinkedHashMap<String, Boolean> filterItem) {
        this.filterItem = filterItem;
    }

    public int getSourceScreenEditDoubt() {
        return sourceScreenEditDoubt;
    }

    public void setSourceScreenEditDoubt(int sourceScreenEditDoubt) {
        this.sourceScreenEditDoubt = sourceScreenEditDoubt;
    }

    public int getSourceScreen() {
        return sourceScreen;
    }

    public void setSourceScreen(int sourceScreen) {
        this.sourceScreen = sourceScreen;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTopicTag() {
        return topicTag;
    }

    public void setTopicTag(String topicTag) {
        this.topicTag = topicTag;
    }

    public long getBookmarkTime() {
        return bookmarkTime;
    }

    public void setBookmarkTime(long bookmarkTime) {
        this.bookmarkTime = bookmarkTime;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
