/*
 * Models one node of a course content tree. Gson fills the @SerializedName fields from JSON, and
 * constructors and setters fill the rest, such as progress times, tree position, old video values
 * and PDF details. Children sit in the content list, and each child is itself a Content. Because
 * of that, writeToParcel and the Parcel constructor recurse through CREATOR and must handle fields
 * in exactly the same order. Helper methods pick a playback id, build a DRM licence URL, format
 * watch time and decide whether to resume. equals and hashCode cover most of the state.
 */
package com.caldanix.android.models.course_data;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.utils.AppUtils;
import app.content.util.DownloadDrmUtils;
import app.download5.PDFDetailDTO;

import com.caldanix.android.feed.data.remote.dto.FeedQuizStatusDto;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Parcelable lets instances travel in Bundles and Intents through CREATOR. Cloneable is what lets
 * the clone() override call super.clone() without throwing CloneNotSupportedException.
 */
public class Content implements Parcelable, Cloneable {
    /**
     * Child nodes. The constructors start with an empty list, but the Parcel constructor and
     * setContent can leave it null. equals, hashCode, toString and writeToParcel all tolerate a
     * null list.
     */
    @SerializedName("content")
    private List<Content> content = new ArrayList<>();
    /**
     * Final and without a setter, so the type comes from whichever constructor built the object,
     * or from the parcel reader. The test constructor always uses 9.
     */
    @SerializedName("element_content_type")
    private final int elementContentType;
    @SerializedName("video_type_id")
    private int videoTypeId;
    @SerializedName("s3_enabled")
    private int s3Enabled;
    @SerializedName("assigned_lesson_id")
    private int assignedLessonId;
    @SerializedName("id")
    private int id;
    @SerializedName("date")
    private String date;
    /**
     * Starts as "UPDATE". Only the twenty-argument constructor, setUpdateTab and the parcel reader
     * replace it.
     */
    private String updateTab = "UPDATE";
    @SerializedName("testseries_id")
    private int testSeriesId;
    @SerializedName("test_id")
    private int testId;
    /**
     * Integer flag that getDrmLicenceUrl hands to AppUtils.isEnabled. Constructors that don't take
     * it leave it at 0.
     */
    @SerializedName("is_drm_enabled")
    private int is_drm_enabled = 0;
    @SerializedName("numberOfQuestions")
    private int numberOfQuestions;
    /**
     * Held as a double, so equals compares it with Double.compare and hashCode folds its
     * doubleToLongBits value.
     */
    @SerializedName("duration")
    private double duration;
    @SerializedName("testStatus")
    private String testStatus;
    /**
     * updateTestSeriesData stores 0 here when the quiz status DTO has no value.
     */
    @SerializedName("coming_soon")
    private long comingSoon;
    /**
     * totalTime and watchedTime feed getTimeLeftString and shouldResumeVideo. Those methods divide
     * by 1000 and then by 60 to reach minutes, so both values are treated as milliseconds. A
     * totalTime of 0 or less means "not started".
     */
    private long totalTime;
    private long watchedTime;
    /**
     * Stored as given and compared in equals. Nothing in this class derives it from the size of
     * content.
     */
    private int childCount = 0;
    /**
     * level starts at 1 and refId at 0 unless a constructor that takes refId and level, or a
     * setter, replaces them.
     */
    private int level = 1;
    private int refId = 0;
    /**
     * isFixedMock and the three fixed-mock times are public and also have accessors. They are
     * parcelled, but equals does not compare them. updateTestSeriesData stores 0 for any time the
     * DTO leaves null.
     */
    @SerializedName("isFixedMock")
    public boolean isFixedMock;
    @SerializedName("fixedMockTestStartTime")
    public long fixedMockTestStartTime;
    @SerializedName("fixedMockSubmitTime")
    public long fixedMockSubmitTime;
    @SerializedName("fixedMockResultTime")
    public long fixedMockResultTime;
    /**
     * vdoStatus defaults to 1 and percent to 0 for constructors that don't take them.
     */
    private int vdoStatus = 1;
    private int percent = 0;
    @SerializedName("resource_status")
    private int resource_status;
    private int isNew;
    @SerializedName("snippet_status")
    private int snippet_status;
    @SerializedName("crux_status")
    private int crux_status;
    @SerializedName("ppt_status")
    private int ppt_status;
    @SerializedName("quiz_status")
    private int quiz_status;
    /**
     * assessmentIdList, resultAvailable and resultTime are not written to the parcel, so an object
     * rebuilt from a Parcel has them at null, false and 0.
     */
    @SerializedName("assessment_id")
    public List<String> assessmentIdList;

    @SerializedName("resultAvailable")
    public boolean resultAvailable;
    @SerializedName("resultTime")
    public long resultTime;
    /**
     * Set only through setJwRecommendedRalroNiaVideo. While it is true, getPlayingVideoTypeId
     * reports 1 whatever videoTypeId holds. It is parcelled but not compared in equals.
     */
    private boolean isJwRecommendedRalroNiaVideo;
    /**
     * Has no JSON mapping. It travels in the parcel but is left out of equals and hashCode, so two
     * objects differing only here still compare equal.
     */
    private PDFDetailDTO pdfDetailDTO;

    @SerializedName("video_id")
    private String videoId;
    @SerializedName("video_updated_at")
    public long videoUpdatedAt;

    @SerializedName("embed_code")
    private String embed_code;
    @SerializedName("uuid")
    private String uuid;

    @SerializedName("drm_provider")
    private String drmProvider;

    @SerializedName("media_id")
    private String mediaId;


    /**
     * Stored, parcelled, compared and hashed. getDrmLicenceUrl builds its URL from uuid and
     * drmProvider and does not read this field.
     */
    private String drmLicense;



    /**
     * Returns null unless AppUtils.isEnabled accepts is_drm_enabled. Otherwise
     * DownloadDrmUtils.buildLicenseUrl combines the caller's user id with this item's uuid and
     * drmProvider. Constructors without DRM parameters leave both of those null.
     */
    public String getDrmLicenceUrl(int userID) {
        String lic = null;
        if(AppUtils.isEnabled(is_drm_enabled))
            lic = DownloadDrmUtils.buildLicenseUrl(userID, uuid, drmProvider);
        return lic;
    }

    @SerializedName("sfJson")
    private String sfJson;

    @SerializedName("v2Json")
    private String v2Json;

    @SerializedName("zipUpdatedAt")
    private long zipUpdatedAt;

    @SerializedName("startDate")
    private String startDate;

    @SerializedName("text_upload_url")
    private String textUploadUrl;

    @SerializedName("s3_url")
    private String s3Url;


    @SerializedName("name")
    private String name;

    /**
     * oldVideoId, oldVideoUrl and oldVideoTypeId have no JSON mapping and are set only by setters
     * or the parcel reader. equals compares all three. hashCode mixes in only the two strings, and
     * only when they are non-empty.
     */
    private String oldVideoId;
    private String oldVideoUrl;
    private int oldVideoTypeId;




    /**
     * Builds a video-style item from its server-side fields. refId, level, vdoStatus, percent and
     * updateTab keep their defaults, and uuid stays null. A null uuid makes getDefaultVideoId fall
     * back to s3Url for S3 items.
     */
    public Content(int elementContentType, int id, int assignedLessonId, String name, int videoTypeId, String videoId, String embed_code, int snippet_status, int crux_status, int ppt_status, int quiz_status, int resource_status, int s3Enabled, String s3Url) {
        this.elementContentType = elementContentType;
        this.id = id;
        this.assignedLessonId = assignedLessonId;
        this.name = name;
        this.videoTypeId = videoTypeId;
        this.videoId = videoId;
        this.embed_code = embed_code;
        this.snippet_status = snippet_status;
        this.crux_status = crux_status;
        this.ppt_status = ppt_status;
        this.quiz_status = quiz_status;
        this.resource_status = resource_status;
        this.s3Enabled = s3Enabled;
        this.s3Url = s3Url;
    }

    /**
     * Chooses the id a player should use. videoTypeId 1 returns videoId. Otherwise, when s3Enabled
     * is 1, a non-empty uuid wins and s3Url is the fallback. Anything else returns embed_code.
     * Example: videoTypeId 2, s3Enabled 1 and uuid "" give s3Url; the same item with s3Enabled 0
     * gives embed_code.
     */
    public String getDefaultVideoId() {
        String resultantId;
        if (videoTypeId == 1) {
            resultantId = videoId;
        } else {
            if (s3Enabled == 1) {
                if (uuid != null && !uuid.isEmpty()) {
                    resultantId = uuid;
                } else {
                    resultantId = s3Url;
                }
            } else resultantId = embed_code;
        }
        return resultantId;
    }

    /**
     * Tests s3Enabled before videoTypeId and never reads uuid, so the result can differ from
     * getDefaultVideoId. With videoTypeId 1 and s3Enabled 1 this returns s3Url, while
     * getDefaultVideoId returns videoId.
     */
    public String getRequiredVideoId() {
        return getS3Enabled() == 1 ? s3Url : getVideoTypeId() == 1 ? this.videoId : this.embed_code;
    }

    /**
     * Text-element constructor that sets only the type, id, name and textUploadUrl. Every other
     * field keeps its initializer or Java default.
     */
    public Content(int elementContentType, int id, String name, String textUploadUrl) {
        this.elementContentType = elementContentType;
        this.id = id;
        this.name = name;
        this.textUploadUrl = textUploadUrl;
    }

    /**
     * Smallest constructor, for items described by type, id and name alone. The child list still
     * starts empty.
     */
    public Content(int elementContentType, int id, String name) {
        this.elementContentType = elementContentType;
        this.id = id;
        this.name = name;
    }

    /**
     * Test item constructor. elementContentType is fixed to 9 instead of taken as an argument.
     * testSeriesId and the video, DRM and progress fields stay at their defaults.
     */
    public Content(int id, int testId, String name, int numberOfQuestions, double duration, String testStatus, String sfJson, String v2Json, long zipUpdatedAt, String startDate, String date, long comingSoon, boolean isFixedMock, long fixedMockTestStartTime, long fixedMockSubmitTime, long fixedMockResultTime) {
        this.id = id;
        this.elementContentType = 9;
        this.name = name;
        this.numberOfQuestions = numberOfQuestions;
        this.duration = duration;
        this.testStatus = testStatus;
        this.sfJson = sfJson;
        this.v2Json = v2Json;
        this.zipUpdatedAt = zipUpdatedAt;
        this.startDate = startDate;
        this.date = date;
        this.testId = testId;
        this.comingSoon = comingSoon;
        this.isFixedMock = isFixedMock;
        this.fixedMockTestStartTime = fixedMockTestStartTime;
        this.fixedMockSubmitTime = fixedMockSubmitTime;
        this.fixedMockResultTime = fixedMockResultTime;
    }

    /**
     * Tree-aware constructor that also sets refId, level and updateTab. isNew, the DRM fields and
     * the test fields keep their defaults.
     */
    public Content(int refId, int level, int elementContentType, int vdoStatus, int percent, int videoTypeId,
                   String videoId, String embed_code, int assignedLessonId,
                   String textUploadUrl, String name, int id, int snippet_status, int crux_status,
                   int ppt_status, int quiz_status, int resource_status, String updateTab, int s3Enabled, String s3Url) {
        this.refId = refId;
        this.level = level;
        this.elementContentType = elementContentType;
        this.vdoStatus = vdoStatus;
        this.percent = percent;
        this.videoTypeId = videoTypeId;
        this.videoId = videoId;
        this.embed_code = embed_code;
        this.assignedLessonId = assignedLessonId;
        this.textUploadUrl = textUploadUrl;
        this.name = name;
        this.id = id;
        this.snippet_status = snippet_status;
        this.crux_status = crux_status;
        this.ppt_status = ppt_status;
        this.quiz_status = quiz_status;
        this.resource_status = resource_status;
        this.updateTab = updateTab;
        this.s3Enabled = s3Enabled;
        this.s3Url = s3Url;
    }

    /**
     * Broadest constructor, covering video, DRM, test and progress fields. date, childCount,
     * updateTab, videoUpdatedAt, the fixed-mock fields and the old-video fields are not parameters
     * and keep their defaults.
     */
    public Content(int refId, int level, int elementContentType, int vdoStatus, int percent, int videoTypeId,
                   String videoId, String embed_code, int assignedLessonId,
                   String textUploadUrl, String name, int id, int snippet_status, int crux_status,
                   int ppt_status, int quiz_status, int resource_status, int isNew, int s3Enabled, String s3Url,
                   int numberOfQuestions, double duration, String testStatus, String sfJson, String v2Json,
                   long zipUpdatedAt, String startDate, int testSeriesId, long comingSoon,
                   int is_drm_enabled, String uuid, String drmLicense, String drmProvider, int testId,
                   long totalTime,
                   long watchedTime, String mediaId) {

        this.refId = refId;
        this.level = level;
        this.elementContentType = elementContentType;
        this.vdoStatus = vdoStatus;
        this.percent = percent;
        this.videoTypeId = videoTypeId;
        this.videoId = videoId;
        this.embed_code = embed_code;
        this.assignedLessonId = assignedLessonId;
        this.textUploadUrl = textUploadUrl;
        this.name = name;
        this.id = id;
        this.snippet_status = snippet_status;
        this.crux_status = crux_status;
        this.ppt_status = ppt_status;
        this.quiz_status = quiz_status;
        this.resource_status = resource_status;
        this.isNew = isNew;
        this.s3Enabled = s3Enabled;
        this.s3Url = s3Url;
        this.is_drm_enabled = is_drm_enabled;
        this.uuid = uuid;
        this.drmLicense = drmLicense;
        this.drmProvider = drmProvider;
        this.mediaId = mediaId;

        this.numberOfQuestions = numberOfQuestions;
        this.duration = duration;
        this.testStatus = testStatus;
        this.sfJson = sfJson;
        this.v2Json = v2Json;
        this.startDate = startDate;
        this.zipUpdatedAt = zipUpdatedAt;
        this.testSeriesId = testSeriesId;
        this.testId = testId;
        this.comingSoon = comingSoon;
        this.totalTime = totalTime;
        this.watchedTime = watchedTime;
    }

    /**
     * Same as the tree-aware constructor without refId, level and updateTab, which stay 0, 1 and
     * "UPDATE".
     */
    public Content(int elementContentType, int vdoStatus, int percent, int videoTypeId,
                   String videoId, String embed_code, int assignedLessonId,
                   String textUploadUrl, String name, int id, int snippet_status, int crux_status,
                   int ppt_status, int quiz_status, int resource_status, int s3Enabled, String s3Url) {
        this.elementContentType = elementContentType;
        this.vdoStatus = vdoStatus;
        this.percent = percent;
        this.videoTypeId = videoTypeId;
        this.videoId = videoId;
        this.embed_code = embed_code;
        this.assignedLessonId = assignedLessonId;
        this.textUploadUrl = textUploadUrl;
        this.name = name;
        this.id = id;
        this.snippet_status = snippet_status;
        this.crux_status = crux_status;
        this.ppt_status = ppt_status;
        this.quiz_status = quiz_status;
        this.resource_status = resource_status;
        this.s3Enabled = s3Enabled;
        this.s3Url = s3Url;
    }

    /**
     * Adds the DRM fields, mediaId and the progress pair to the previous constructor. Objects
     * built here can therefore produce a licence URL and a time-left label.
     */
    public Content(int elementContentType, int vdoStatus, int percent, int videoTypeId,
                   String videoId, String embed_code, int assignedLessonId,
                   String textUploadUrl, String name, int id, int snippet_status, int crux_status,
                   int ppt_status, int quiz_status, int resource_status, int s3Enabled, String s3Url,
                   int is_drm_enabled, String uuid, String drmLicense, String drmProvider, long totalTime,
                   long watchedTime, String mediaId) {
        this.elementContentType = elementContentType;
        this.vdoStatus = vdoStatus;
        this.percent = percent;
        this.videoTypeId = videoTypeId;
        this.videoId = videoId;
        this.embed_code = embed_code;
        this.assignedLessonId = assignedLessonId;
        this.textUploadUrl = textUploadUrl;
        this.name = name;
        this.id = id;
        this.snippet_status = snippet_status;
        this.crux_status = crux_status;
        this.ppt_status = ppt_status;
        this.quiz_status = quiz_status;
        this.resource_status = resource_status;
        this.s3Enabled = s3Enabled;
        this.s3Url = s3Url;

        this.is_drm_enabled = is_drm_enabled;
        this.uuid = uuid;
        this.drmLicense = drmLicense;
        this.drmProvider = drmProvider;
        this.totalTime = totalTime;
        this.watchedTime = watchedTime;
        this.mediaId = mediaId;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel values carry no names,
     * so adding, removing or moving a field on only one side shifts every later read and corrupts
     * the object.
     */
    public Content(Parcel in) {
        // Children are rebuilt recursively through CREATOR. A null list written by writeTypedList
        // comes back as null, not as an empty list.
        content = in.createTypedArrayList(CREATOR);
        elementContentType = in.readInt();
        refId = in.readInt();
        level = in.readInt();
        vdoStatus = in.readInt();
        percent = in.readInt();
        videoTypeId = in.readInt();
        videoId = in.readString();
        embed_code = in.readString();
        assignedLessonId = in.readInt();
        textUploadUrl = in.readString();
        name = in.readString();
        id = in.readInt();
        snippet_status = in.readInt();
        crux_status = in.readInt();
        ppt_status = in.readInt();
        quiz_status = in.readInt();
        resource_status = in.readInt();
        isNew = in.readInt();
        date = in.readString();
        updateTab = in.readString();
        s3Enabled = in.readInt();
        s3Url = in.readString();
        mediaId = in.readString();
        numberOfQuestions = in.readInt();
        duration = in.readDouble();
        testStatus = in.readString();
        sfJson = in.readString();
        v2Json = in.readString();
        zipUpdatedAt = in.readLong();
        startDate = in.readString();
        testSeriesId = in.readInt();
        is_drm_enabled = in.readInt();
        uuid = in.readString();
        drmLicense = in.readString();
        drmProvider = in.readString();
        testId = in.readInt();
        comingSoon = in.readLong();
        totalTime = in.readLong();
        watchedTime = in.readLong();
        childCount = in.readInt();
        // Booleans travel as ints, and any non-zero value reads back as true.
        isFixedMock = in.readInt() != 0;
        fixedMockTestStartTime = in.readLong();
        fixedMockSubmitTime = in.readLong();
        fixedMockResultTime = in.readLong();
        isJwRecommendedRalroNiaVideo = in.readInt() != 0;
        // On API 33 and later the nested object is read through ParcelableReader.readParcelable;
        // older versions call Parcel.readParcelable. Both get the PDFDetailDTO class loader, which
        // the Parcel uses to find the nested class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pdfDetailDTO = (PDFDetailDTO) ParcelableReader.readParcelable(in, PDFDetailDTO.class.getClassLoader());
        } else {
            pdfDetailDTO = in.readParcelable(PDFDetailDTO.class.getClassLoader());
        }
        oldVideoId = in.readString();
        oldVideoUrl = in.readString();
        oldVideoTypeId = in.readInt();
        videoUpdatedAt = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the list length before the elements, or a null marker for a null
        // list. Each child then writes itself through this same method.
        dest.writeTypedList(content);
        dest.writeInt(elementContentType);
        dest.writeInt(refId);
        dest.writeInt(level);
        dest.writeInt(vdoStatus);
        dest.writeInt(percent);
        dest.writeInt(videoTypeId);
        dest.writeString(videoId);
        dest.writeString(embed_code);
        dest.writeInt(assignedLessonId);
        dest.writeString(textUploadUrl);
        dest.writeString(name);
        dest.writeInt(id);
        dest.writeInt(snippet_status);
        dest.writeInt(crux_status);
        dest.writeInt(ppt_status);
        dest.writeInt(quiz_status);
        dest.writeInt(resource_status);
        dest.writeInt(isNew);
        dest.writeString(date);
        dest.writeString(updateTab);
        dest.writeInt(s3Enabled);
        dest.writeString(s3Url);
        dest.writeString(mediaId);
        dest.writeInt(numberOfQuestions);
        dest.writeDouble(duration);
        dest.writeString(testStatus);
        dest.writeString(sfJson);
        dest.writeString(v2Json);
        dest.writeLong(zipUpdatedAt);
        dest.writeString(startDate);
        dest.writeInt(testSeriesId);
        dest.writeInt(is_drm_enabled);
        dest.writeString(uuid);
        dest.writeString(drmLicense);
        dest.writeString(drmProvider);
        dest.writeInt(testId);
        dest.writeLong(comingSoon);
        dest.writeLong(totalTime);
        dest.writeLong(watchedTime);
        dest.writeInt(childCount);
        // Writes booleans as 1 or 0 to match the "!= 0" reads on the other side.
        dest.writeInt(isFixedMock ? 1 : 0);
        dest.writeLong(fixedMockTestStartTime);
        dest.writeLong(fixedMockSubmitTime);
        dest.writeLong(fixedMockResultTime);
        dest.writeInt(isJwRecommendedRalroNiaVideo? 1 : 0);
        // writeParcelable stores the class name before the data. A null pdfDetailDTO is written as
        // a null marker and reads back as null.
        dest.writeParcelable(pdfDetailDTO, flags);
        dest.writeString(oldVideoId);
        dest.writeString(oldVideoUrl);
        dest.writeInt(oldVideoTypeId);
        dest.writeLong(videoUpdatedAt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable. The Parcel constructor also passes it to createTypedArrayList to
     * rebuild each child.
     */
    public static final Creator<Content> CREATOR = new Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel in) {
            return new Content(in);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };

    /**
     * Strings and the child list are compared only when this object's value is non-null. A null on
     * this side therefore accepts any value on the other side. The child list compares element by
     * element through this same equals. pdfDetailDTO, isFixedMock and the fixed-mock times,
     * isJwRecommendedRalroNiaVideo, assessmentIdList, resultAvailable and resultTime are not
     * compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        // now check object is same class type or not
        if (o == null || getClass() != o.getClass()) return false;

        Content transientThis = (Content) o;

        // Primitive fields are compared first, so most mismatches return before any string or list
        // comparison runs.
        if(this.elementContentType != transientThis.elementContentType) return false;
        if(this.vdoStatus != transientThis.vdoStatus) return false;
        if(this.percent != transientThis.percent) return false;
        if(this.level != transientThis.level) return false;
        if(this.refId != transientThis.refId) return false;
        if(this.isNew != transientThis.isNew) return false;
        if(this.snippet_status != transientThis.snippet_status) return false;
        if(this.crux_status != transientThis.crux_status) return false;
        if(this.testId != transientThis.testId) return false;
        if(this.ppt_status != transientThis.ppt_status) return false;
        if(this.quiz_status != transientThis.quiz_status) return false;
        if(this.videoTypeId != transientThis.videoTypeId) return false;
        if(this.s3Enabled != transientThis.s3Enabled) return false;
        if (this.mediaId != null && !this.mediaId.equals(transientThis.mediaId)) return false;

        if(this.assignedLessonId != transientThis.assignedLessonId) return false;
        if(this.id != transientThis.id) return false;
        if(this.resource_status != transientThis.resource_status) return false;
        if(this.numberOfQuestions != transientThis.numberOfQuestions) return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. That agrees
        // with how hashCode reduces duration through doubleToLongBits.
        if(Double.compare(transientThis.duration, this.duration) != 0) return false;
        if(this.zipUpdatedAt != transientThis.zipUpdatedAt) return false;
        if(this.testSeriesId != transientThis.testSeriesId) return false;

        if (this.comingSoon != transientThis.comingSoon) return false;

        if (this.is_drm_enabled != transientThis.is_drm_enabled) return false;

        if (this.totalTime != transientThis.totalTime) return false;

        if (this.watchedTime != transientThis.watchedTime) return false;

        if (this.content != null && !this.content.equals(transientThis.content)) return false;
        if (this.updateTab != null && !this.updateTab.equals(transientThis.updateTab)) return false;
        if (this.date != null && !this.date.equals(transientThis.date)) return false;
        if (this.videoId != null && !this.videoId.equals(transientThis.videoId)) return false;
        if (this.embed_code != null && !this.embed_code.equals(transientThis.embed_code))
            return false;
        if (this.s3Url != null && !this.s3Url.equals(transientThis.s3Url)) return false;
        if (this.textUploadUrl != null && !this.textUploadUrl.equals(transientThis.textUploadUrl))
            return false;
        if (this.name != null && !this.name.equals(transientThis.name)) return false;
        if (this.testStatus != null && !this.testStatus.equals(transientThis.testStatus))
            return false;
        if (this.sfJson != null && !this.sfJson.equals(transientThis.sfJson)) return false;
        if (this.v2Json != null && !this.v2Json.equals(transientThis.v2Json)) return false;
        if (this.startDate != null && !this.startDate.equals(transientThis.startDate))
            return false;
        if (this.uuid != null && !this.uuid.equals(transientThis.uuid))
            return false;
        if (this.drmProvider != null && !this.drmProvider.equals(transientThis.drmProvider))
            return false;

        if (this.childCount!= transientThis.childCount) return false;

        if(this.oldVideoTypeId != transientThis.oldVideoTypeId) return false;
        if(this.videoUpdatedAt != transientThis.videoUpdatedAt) return false;

        if (this.oldVideoId != null && !this.oldVideoId.equals(transientThis.oldVideoId)) return false;
        if (this.oldVideoUrl != null && !this.oldVideoUrl.equals(transientThis.oldVideoUrl)) return false;

        if (this.drmLicense != null && !this.drmLicense.equals(transientThis.drmLicense))
            return false;

        // Reaching here means every compared primitive matched, and every compared string or list
        // was either equal or null on this side.
        return true;

    }

    @Override
    public int hashCode() {
        int result = elementContentType;
        if (this.content != null) result = 31 * result + content.hashCode();
        result = 31 * result + vdoStatus;
        result = 31 * result + percent;
        result = 31 * result + level;
        result = 31 * result + refId;
        result = 31 * result + isNew;
        if (this.updateTab != null) result = 31 * result + updateTab.hashCode();
        result = 31 * result + snippet_status;
        result = 31 * result + crux_status;
        result = 31 * result + testId;
        result = 31 * result + ppt_status;
        result = 31 * result + quiz_status;
        if (date != null) result = 31 * result + date.hashCode();
        result = 31 * result + videoTypeId;
        if (videoId != null) result = 31 * result + videoId.hashCode();
        if (embed_code != null) result = 31 * result + embed_code.hashCode();
        result = 31 * result + s3Enabled;
        if (s3Url != null) result = 31 * result + s3Url.hashCode();
        if (mediaId != null) result = 31 * result + mediaId.hashCode();
        result = 31 * result + assignedLessonId;
        if (textUploadUrl != null) result = 31 * result + textUploadUrl.hashCode();
        if (name != null) result = 31 * result + name.hashCode();
        result = 31 * result + id;
        result = 31 * result + resource_status;
        result = 31 * result + numberOfQuestions;
        long temp;
        // doubleToLongBits gives the exact bit pattern, so durations that Double.compare calls
        // equal also hash alike.
        temp = Double.doubleToLongBits(duration);
        result = 31 * result + (int) (temp ^ (temp >>> 32));

        if (this.testStatus != null) result = 31 * result + testStatus.hashCode();
        if (this.sfJson != null) result = 31 * result + sfJson.hashCode();
        if (this.v2Json != null) result = 31 * result + v2Json.hashCode();
        // Example of the long fold: zipUpdatedAt = 2^32 + 5 shifts down to 1. XOR with 1 leaves
        // 2^32 + 4, and the int cast keeps 4.
        result = 31 * result + (int) (zipUpdatedAt ^ (zipUpdatedAt >>> 32));
        if (this.startDate != null) result = 31 * result + startDate.hashCode();
        result = 31 * result + testSeriesId;

        result = 31 * result + (int) (comingSoon ^ (comingSoon >>> 32));

        result = 31 * result + is_drm_enabled;
        if (this.uuid != null) result = 31 * result + uuid.hashCode();
        if (this.drmProvider != null) result = 31 * result + drmProvider.hashCode();

        result = 31 * result + (int) (totalTime ^ (totalTime >>> 32));

        result = 31 * result + (int) (watchedTime ^ (watchedTime >>> 32));

        if (this.drmLicense != null) result = 31 * result + drmLicense.hashCode();
        result = 31 * result + childCount;

        result = 31 * result + videoTypeId;
        result = 31 * result + (int) (videoUpdatedAt ^ (videoUpdatedAt >>> 32));

        if(!TextUtils.isEmpty(oldVideoUrl)) result = 31 * result * oldVideoUrl.hashCode();
        if(!TextUtils.isEmpty(oldVideoId)) result = 31 * result * oldVideoId.hashCode();

        return result;
    }

    /**
     * Copies a quiz status DTO onto this test item. Boxed numbers that are null become 0, or 0.0
     * for duration. testStatus, sfJson and v2Json are copied as they are, null included. id,
     * testId, testSeriesId, startDate and date are untouched, so the item keeps its identity. A
     * null quizStatusDto throws NullPointerException on the first call.
     */
    public void updateTestSeriesData(FeedQuizStatusDto quizStatusDto) {
        this.setTestStatus(quizStatusDto.getTestStatus());
        this.setNumberOfQuestions(quizStatusDto.getNumberOfQuestions() != null ? quizStatusDto.getNumberOfQuestions() : 0);
        this.setDuration(quizStatusDto.getDuration() != null ? quizStatusDto.getDuration() : 0.0d);
        this.setSfJson(quizStatusDto.getSfJson());
        this.setV2Json(quizStatusDto.getV2Json());
        this.setZipUpdatedAt(quizStatusDto.getZipUpdatedAt());
        this.setComingSoon(quizStatusDto.getComingSoon() != null ? quizStatusDto.getComingSoon() : 0);

        this.setFixedMock(quizStatusDto.isFixedMock());
        this.setFixedMockTestStartTime(quizStatusDto.getFixedMockTestStartTime() != null ? quizStatusDto.getFixedMockTestStartTime() : 0);
        this.setFixedMockSubmitTime(quizStatusDto.getFixedMockSubmitTime() != null ? quizStatusDto.getFixedMockSubmitTime() : 0);
        this.setFixedMockResultTime(quizStatusDto.getFixedMockResultTime() != null ? quizStatusDto.getFixedMockResultTime() : 0);
    }

    public PDFDetailDTO getPdfDetailDTO() {
        return pdfDetailDTO;
    }

    public void setPdfDetailDTO(PDFDetailDTO pdfDetailDTO) {
        this.pdfDetailDTO = pdfDetailDTO;
    }

    /**
     * Returns 1 while the recommended flag is set, otherwise videoTypeId. Example: videoTypeId 3
     * with the flag true gives 1.
     */
    public int getPlayingVideoTypeId() {
        return isJwRecommendedRalroNiaVideo ? 1 : this.videoTypeId;
    }

    public void setJwRecommendedRalroNiaVideo(boolean jwRecommendedRalroNiaVideo) {
        isJwRecommendedRalroNiaVideo = jwRecommendedRalroNiaVideo;
    }


    @Override
    public String toString() {
        return "Content{" +
                "elementContentType=" + elementContentType +
                ", content=" + content +
                ", vdoStatus=" + vdoStatus +
                ", percent=" + percent +
                ", level=" + level +
                ", refId=" + refId +
                ", isNew=" + isNew +
                ", updateTab='" + updateTab + '\'' +
                ", snippet_status=" + snippet_status +
                ", crux_status=" + crux_status +
                ", testId=" + testId +
                ", ppt_status=" + ppt_status +
                ", quiz_status=" + quiz_status +
                ", date='" + date + '\'' +
                ", videoTypeId=" + videoTypeId +
                ", videoId='" + videoId + '\'' +
                ", embed_code='" + embed_code + '\'' +
                ", s3Enabled=" + s3Enabled +
                ", mediaId='" + mediaId + '\'' +
                ", s3Url='" + s3Url + '\'' +
                ", assignedLessonId=" + assignedLessonId +
                ", textUploadUrl='" + textUploadUrl + '\'' +
                ", name='" + name + '\'' +
                ", id=" + id +
                ", resource_status=" + resource_status +
                ", numberOfQuestions=" + numberOfQuestions +
                ", duration=" + duration +
                ", testStatus='" + testStatus + '\'' +
                ", sfJson='" + sfJson + '\'' +
                ", v2Json='" + v2Json + '\'' +
                ", zipUpdatedAt=" + zipUpdatedAt +
                ", startDate='" + startDate + '\'' +
                ", testSeriesId=" + testSeriesId +
                ", comingSoon=" + comingSoon +
                ", is_drm_enabled=" + is_drm_enabled +
                ", uuid='" + uuid + '\'' +
                ", drmProvider='" + drmProvider + '\'' +
                ", drmLicense='" + drmLicense + '\'' +
                ", totalTime= " + totalTime +
                ", watchedTime= " + watchedTime +
                ", childCount= " + childCount +
                ", pdfDetailDTO= " + pdfDetailDTO +
                ", oldVideoId= " + oldVideoId +
                ", oldVideoUrl= " + oldVideoUrl +
                ", oldVideoTypeId= " + oldVideoTypeId +
                ", videoUpdatedAt= " + videoUpdatedAt +
                '}';
    }

    public int getRefId() {
        return refId;
    }

    public void setRefId(int refId) {
        this.refId = refId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getVdoStatus() {
        return vdoStatus;
    }

    public void setVdoStatus(int vdoStatus) {
        this.vdoStatus = vdoStatus;
    }

    /**
     * Returns the live list, so a caller that adds or removes children changes this node directly.
     */
    public List<Content> getContent() {
        return content;
    }

    /**
     * Replaces the list reference itself and accepts null.
     */
    public void setContent(List<Content> content) {
        this.content = content;
    }

    public int getElementContentType() {
        return elementContentType;
    }

    public int getVideoTypeId() {
        return videoTypeId;
    }

    public void setVideoTypeId(int videoTypeId) {
        this.videoTypeId = videoTypeId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getEmbed_code() {
        return embed_code;
    }

    public void setEmbed_code(String embed_code) {
        this.embed_code = embed_code;
    }

    public int getS3Enabled() {
        return s3Enabled;
    }

    public void setS3Enabled(int s3Enabled) {
        this.s3Enabled = s3Enabled;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getS3Url() {
        return s3Url;
    }

    public void setS3Url(String s3Url) {
        this.s3Url = s3Url;
    }

    public int getAssignedLessonId() {
        return assignedLessonId;
    }

    public void setAssignedLessonId(int assignedLessonId) {
        this.assignedLessonId = assignedLessonId;
    }

    public String getTextUploadUrl() {
        return textUploadUrl;
    }

    public void setTextUploadUrl(String textUploadUrl) {
        this.textUploadUrl = textUploadUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSnippet_status() {
        return snippet_status;
    }

    public void setSnippet_status(int snippet_status) {
        this.snippet_status = snippet_status;
    }

    public int getCrux_status() {
        return crux_status;
    }

    public void setCrux_status(int crux_status) {
        this.crux_status = crux_status;
    }

    public int getPpt_status() {
        return ppt_status;
    }

    public void setPpt_status(int ppt_status) {
        this.ppt_status = ppt_status;
    }

    public int getQuiz_status() {
        return quiz_status;
    }

    public void setQuiz_status(int quiz_status) {
        this.quiz_status = quiz_status;
    }

    public int getResource_status() {
        return resource_status;
    }

    public void setResource_status(int resource_status) {
        this.resource_status = resource_status;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUpdateTab() {
        return updateTab;
    }

    public void setUpdateTab(String updateTab) {
        this.updateTab = updateTab;
    }

    public int getNumberOfQuestions() {
        return numberOfQuestions;
    }

    public void setNumberOfQuestions(int numberOfQuestions) {
        this.numberOfQuestions = numberOfQuestions;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public String getTestStatus() {
        return testStatus;
    }

    public void setTestStatus(String testStatus) {
        this.testStatus = testStatus;
    }

    public String getSfJson() {
        return sfJson;
    }

    public void setSfJson(String sfJson) {
        this.sfJson = sfJson;
    }

    public String getV2Json() {
        return v2Json;
    }

    public void setV2Json(String v2Json) {
        this.v2Json = v2Json;
    }

    /**
     * Takes a boxed Long and unboxes it into the primitive field, so a null argument throws
     * NullPointerException.
     */
    public void setZipUpdatedAt(Long zipUpdatedAt) {
        this.zipUpdatedAt = zipUpdatedAt;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Long getZipUpdatedAt() {
        return zipUpdatedAt;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getTestSeriesId() {
        return testSeriesId;
    }

    public void setTestSeriesId(int testSeriesId) {
        this.testSeriesId = testSeriesId;
    }

    public int getTestId() {
        return testId;
    }

    public void setTestId(int testId) {
        this.testId = testId;
    }

    public long getComingSoon() {
        return comingSoon;
    }

    public void setComingSoon(long comingSoon) {
        this.comingSoon = comingSoon;
    }

    public boolean isFixedMock() {
        return isFixedMock;
    }

    public void setFixedMock(boolean fixedMock) {
        isFixedMock = fixedMock;
    }

    public long getFixedMockTestStartTime() {
        return fixedMockTestStartTime;
    }

    public void setFixedMockTestStartTime(long fixedMockTestStartTime) {
        this.fixedMockTestStartTime = fixedMockTestStartTime;
    }

    public long getFixedMockSubmitTime() {
        return fixedMockSubmitTime;
    }

    public void setFixedMockSubmitTime(long fixedMockSubmitTime) {
        this.fixedMockSubmitTime = fixedMockSubmitTime;
    }

    public long getFixedMockResultTime() {
        return fixedMockResultTime;
    }

    public void setFixedMockResultTime(long fixedMockResultTime) {
        this.fixedMockResultTime = fixedMockResultTime;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDrmProvider() {
        return drmProvider;
    }

    public void setDrmProvider(String drmProvider) {
        this.drmProvider = drmProvider;
    }

    public int getIs_drm_enabled() {
        return is_drm_enabled;
    }

    public void setIs_drm_enabled(int is_drm_enabled) {
        this.is_drm_enabled = is_drm_enabled;
    }

    public String getDrmLicense() {
        return drmLicense;
    }

    public void setDrmLicense(String drmLicense) {
        this.drmLicense = drmLicense;
    }

    public int getOldVideoTypeId() {
        return oldVideoTypeId;
    }

    public void setOldVideoTypeId(int oldVideoTypeId) {
        this.oldVideoTypeId = oldVideoTypeId;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }


    public long getWatchedTime() {
        return watchedTime;
    }

    public void setWatchedTime(long watchedTime) {
        this.watchedTime = watchedTime;
    }

    /**
     * Builds a label from totalTime and watchedTime. It shows the full length when progress is
     * under 3%, over 97%, or nothing has been watched. Otherwise it shows the remaining time
     * followed by " left". Units step from minutes to hours to days, and only the next smaller
     * unit is shown beside the larger one.
     */
    public String getTimeLeftString() {
        if (totalTime <= 0) {
            return "Not started yet";
        }

        // Example: 1,800,000 watched of 3,600,000 gives a progress of 50, so the remaining-time
        // branch runs. A watchedTime larger than totalTime pushes progress above 97 and shows the
        // full length.
        float progress = (watchedTime * 100f) / (float)totalTime;
        String timeString = "";
        if (progress < 3 || progress > 97 || watchedTime == 0) { //Content yet to start/ finished

            long totalMs = totalTime / 1000;
            // Anything under 60 seconds, even 0, is shown as "1 Min".
            if (totalMs < 60) { //less than a minute
                timeString = "1 Min";
            } else {
                long totalMinutes = totalMs / 60;
                if (totalMinutes < 60) {
                    // The plural "s" starts at 2, so exactly one minute reads "1 Min" and 45
                    // minutes read "45 Mins".
                    timeString = totalMinutes+" Min"+ (totalMinutes >= 2 ? "s" : "");
                } else {
                    // Example: totalTime 5,400,000 gives 5400 seconds and 90 minutes, which is 1
                    // hour with 30 left over, printed as "1 Hr 30 Mins".
                    int totalMinutesInHour = (int)(totalMinutes % 60); //<60
                    long totalHours = totalMinutes /60;
                    if (totalHours < 24) { // less than 24hrs
                        timeString = totalHours +(totalHours<2?" Hr":" Hrs");
                        if (totalMinutesInHour > 0) {
                            timeString += " "+totalMinutesInHour+" Min"+  (totalMinutesInHour>1 ? "s" : "");
                        }
                    } else {
                        // Example: totalTime 90,000,000 gives 1500 minutes, which is 25 hours,
                        // printed as "1 Day 1 Hr". Leftover minutes are not shown once the label
                        // reaches days.
                        int totalHoursInDay = (int)(totalHours % 24); //<24
                        long days = totalHours /24;
                        timeString = days +(days<2?" Day": " Days");
                        if (totalHoursInDay > 0) {
                            timeString += " "+totalHoursInDay+" Hr"+  (totalHoursInDay>1 ? "s" : "");
                        }
                    }
                }
            }
        } else {
            // Uses what is left to watch. With 3,600,000 total and 1,800,000 watched that is 1800
            // seconds and 30 minutes, giving "30 Mins left".
            long totalMs = (totalTime - watchedTime) / 1000;
            if (totalMs < 60) { //less than a minute
                timeString = "1 Min left";
            } else {
                long totalMinutes = totalMs / 60;
                if (totalMinutes < 60) {
                    timeString = totalMinutes + " Min"+(totalMinutes >= 2 ? "s" : "") +" left";
                } else {
                    int totalMinutesInHour = (int)(totalMinutes % 60);
                    long totalHours = totalMinutes /60;
                    if (totalHours < 24) { // less than 24hrs
                        timeString = totalHours +(totalHours<2?" Hr":" Hrs");
                        if (totalMinutesInHour > 0) {
                            timeString += " "+totalMinutesInHour+" Min"+  (totalMinutesInHour>1 ? "s" : "");
                        }
                        // The " left" suffix goes after the optional minutes, so it closes the
                        // whole label, as in "2 Hrs 5 Mins left".
                        timeString+=" left";
                    } else {
                        int totalHoursInDay = (int)(totalHours % 24); //<24
                        long days = totalHours /24;
                        timeString = days +(days<2?" Day": " Days");
                        if (totalHoursInDay > 0) {
                            timeString += " "+totalHoursInDay+" Hr"+  (totalHoursInDay>1 ? "s" : "");
                        }
                        timeString+=" left";
                    }
                }
            }
        }
        return timeString;
    }

    /**
     * True only when progress is strictly between 3% and 97%, and never when totalTime is 0 or
     * less. Example: 108,000 watched of 3,600,000 is exactly 3.0, so this returns false.
     * getTimeLeftString already shows the remaining-time form at that point, because it tests
     * progress < 3.
     */
    public boolean shouldResumeVideo() {
        if (totalTime <= 0) return false;
        float progress = (watchedTime * 100f) / (float)totalTime;
        if (progress > 3 && progress < 97) return true;
        return false;
    }


    public String getOldVideoId() {
        return oldVideoId;
    }

    public void setOldVideoId(String oldVideoId) {
        this.oldVideoId = oldVideoId;
    }

    public String getOldVideoUrl() {
        return oldVideoUrl;
    }

    public void setOldVideoUrl(String oldVideoUrl) {
        this.oldVideoUrl = oldVideoUrl;
    }

    public long getVideoUpdatedAt() {
        return videoUpdatedAt;
    }

    public void setVideoUpdatedAt(long videoUpdatedAt) {
        this.videoUpdatedAt = videoUpdatedAt;
    }

    @Override
    public Content clone() throws CloneNotSupportedException {
        return (Content) super.clone();
    }

    /**
     * assessmentIdList is also public, so it can change without passing through
     * setAssessmentIdList.
     */
    public List<String> getAssessmentIdList() {
        return assessmentIdList;
    }

    public void setAssessmentIdList(List<String> assessmentIdList) {
        this.assessmentIdList = assessmentIdList;
    }

    public boolean isResultAvailable() {
        return resultAvailable;
    }

    public void setResultAvailable(boolean resultAvailable) {
        this.resultAvailable = resultAvailable;
    }

    public long getResultTime() {
        return resultTime;
    }

    public void setResultTime(long resultTime) {
        this.resultTime = resultTime;
    }


}
