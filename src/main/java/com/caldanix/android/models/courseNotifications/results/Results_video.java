/*
 * Describes one video entry that Gson parses from keys such as video_id, s3_url, embed_code and
 * the drm fields. It also supplies a static DiffUtil.ItemCallback, so a RecyclerView list can work
 * out which rows changed between two submitted lists. Row identity rests on the numeric id alone,
 * while content equality compares every serialized field.
 */
package com.caldanix.android.models.courseNotifications.results;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class Results_video{
	@SerializedName("ppt_status")
	private int ppt_status;
	/**
	 * date is read from the key "Modified_date" with a capital M. Gson matches keys
	 * case-sensitively, so a lowercase key would leave date null.
	 */
	@SerializedName("Modified_date")
	private String date;
	@SerializedName("video_id")
	private String videoId;
	@SerializedName("assigned_lesson_id")
	private int assignedLessonId;
	@SerializedName("s3_url")
	private String s3Url;
	@SerializedName("snippet_status")
	private int snippet_status;
	@SerializedName("s3_enabled")
	private int s3Enabled;
	@SerializedName("uuid")
	private String uuid;
	@SerializedName("resource_status")
	private int resource_status;
	@SerializedName("crux_status")
	private int crux_status;
	@SerializedName("embed_code")
	private String embed_code;
	@SerializedName("id")
	private int id;
	@SerializedName("quiz_status")
	private int quiz_status;
	@SerializedName("drm_provider")
	private String drmProvider;
	@SerializedName("name")
	private String name;
	/**
	 * The explicit 0 equals the int default. Gson keeps it when the JSON lacks is_drm_enabled,
	 * because the implicit no-arg constructor runs this initializer.
	 */
	@SerializedName("is_drm_enabled")
	private int is_drm_enabled = 0;
	@SerializedName("video_type_id")
	private int videoTypeId;
	@SerializedName("media_id")
	private String mediaId;

	public int getAssignedLessonId() {
		return assignedLessonId;
	}

	public int getCrux_status() {
		return crux_status;
	}

	public String getDate() {
		return date;
	}

	public String getDrmProvider() {
		return drmProvider;
	}

	public String getEmbed_code() {
		return embed_code;
	}

	public int getId() {
		return id;
	}

	public int getIs_drm_enabled() {
		return is_drm_enabled;
	}

	public String getMediaId() {
		return mediaId;
	}

	public String getName() {
		return name;
	}

	public int getPpt_status() {
		return ppt_status;
	}

	public int getQuiz_status() {
		return quiz_status;
	}

	public int getResource_status() {
		return resource_status;
	}

	public int getS3Enabled() {
		return s3Enabled;
	}

	public String getS3Url() {
		return s3Url;
	}

	public int getSnippet_status() {
		return snippet_status;
	}

	public String getUuid() {
		return uuid;
	}

	public String getVideoId() {
		return videoId;
	}

	public int getVideoTypeId() {
		return videoTypeId;
	}

	public void setAssignedLessonId(int assignedLessonId) {
		this.assignedLessonId = assignedLessonId;
	}

	public void setCrux_status(int crux_status) {
		this.crux_status = crux_status;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDrmProvider(String drmProvider) {
		this.drmProvider = drmProvider;
	}

	public void setEmbed_code(String embed_code) {
		this.embed_code = embed_code;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIs_drm_enabled(int is_drm_enabled) {
		this.is_drm_enabled = is_drm_enabled;
	}

	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPpt_status(int ppt_status) {
		this.ppt_status = ppt_status;
	}

	public void setQuiz_status(int quiz_status) {
		this.quiz_status = quiz_status;
	}

	public void setResource_status(int resource_status) {
		this.resource_status = resource_status;
	}

	public void setS3Enabled(int s3Enabled) {
		this.s3Enabled = s3Enabled;
	}

	public void setS3Url(String s3Url) {
		this.s3Url = s3Url;
	}

	public void setSnippet_status(int snippet_status) {
		this.snippet_status = snippet_status;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public void setVideoTypeId(int videoTypeId) {
		this.videoTypeId = videoTypeId;
	}

	/**
	 * idOf reads the private id field directly, so a null item throws NullPointerException;
	 * areItemsTheSame uses it for identity.
	 */
	public static int idOf(Results_video item){
		return item.id;
	}

	/**
	 * CALLBACK holds no state, so one shared instance can serve any adapter or differ. DiffUtil
	 * calls areContentsTheSame only for pairs that areItemsTheSame has already judged to be the
	 * same item.
	 */
	public static final DiffUtil.ItemCallback<Results_video> CALLBACK = new
			DiffUtil.ItemCallback<Results_video>() {
		@Override
		public boolean areItemsTheSame(Results_video oldItem, Results_video
				newItem) {
			// Two entries with id 7 count as one row even if their name or s3Url differ, so
			// DiffUtil reports a change rather than a removal plus an insert. For this reason id
			// must be unique within one list.
			return idOf(oldItem) == idOf(newItem);
		}

		// If a single field differs, for example quiz_status 0 against 1 with all else equal, this
		// returns false and the row is rebound. A new field added to the class but not to this
		// chain could change without triggering a rebind.
		@Override
		public boolean areContentsTheSame(Results_video oldItem, Results_video newItem) {
			// Compares every serialized field; Objects.equals treats two null strings as equal.
			return oldItem.ppt_status == newItem.ppt_status
					&& Objects.equals(oldItem.date, newItem.date)
					&& Objects.equals(oldItem.videoId, newItem.videoId)
					&& oldItem.assignedLessonId == newItem.assignedLessonId
					&& Objects.equals(oldItem.s3Url, newItem.s3Url)
					&& oldItem.snippet_status == newItem.snippet_status
					&& oldItem.s3Enabled == newItem.s3Enabled
					&& Objects.equals(oldItem.uuid, newItem.uuid)
					&& oldItem.resource_status == newItem.resource_status
					&& oldItem.crux_status == newItem.crux_status
					&& Objects.equals(oldItem.embed_code, newItem.embed_code)
					&& oldItem.id == newItem.id
					&& oldItem.quiz_status == newItem.quiz_status
					&& Objects.equals(oldItem.drmProvider, newItem.drmProvider)
					&& Objects.equals(oldItem.name, newItem.name)
					&& oldItem.is_drm_enabled == newItem.is_drm_enabled
					&& oldItem.videoTypeId == newItem.videoTypeId
					&& Objects.equals(oldItem.mediaId, newItem.mediaId);
		}
	};

}
