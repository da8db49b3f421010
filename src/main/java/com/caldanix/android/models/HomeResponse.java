/*
 * Holds a parsed JSON reply as a tree: the top level has a success code, a message and one Data;
 * Data has a menu id and title plus lists of Sections and Banners; each Section has its own list
 * of Courses. Fields with no @SerializedName are matched by Gson to JSON keys spelled exactly like
 * the field names, so renaming one leaves it at 0 or null without any error. Only Course is
 * Parcelable, so a single course can be written to a Parcel while the rest of the tree stays a
 * plain object.
 */
package com.caldanix.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class HomeResponse {
    private int success;
    private String msg;
    private Data data;

    @Override
    public String toString() {
        // Builds the string by chaining into Data.toString, which in turn prints the Banner and
        // Section lists through each element's toString; Course has no toString of its own, so
        // courses print as the default class-name-and-hash form.
        return "HomeResponse{" +
                "success=" + success +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class Data {

        private int menu_id;
        private String menu_title;
        /**
         * Stays null when the key is absent, so callers that loop over sections or banners need a
         * null check first.
         */
        private List<Section> sections;
        private List<Banner> banner;

        @Override
        public String toString() {
            return "Data{" +
                    "menu_id=" + menu_id +
                    ", menu_title='" + menu_title + '\'' +
                    ", banner=" + banner +
                    ", sections=" + sections +
                    '}';
        }

        public List<Banner> getBanner() {
            return banner;
        }

        public int getMenu_id() {
            return menu_id;
        }

        public String getMenu_title() {
            return menu_title;
        }

        public List<Section> getSections() {
            return sections;
        }
    }

    /**
     * One group of courses; section_display_type is kept as a raw string and is not interpreted
     * here.
     */
    public static class Section {
        private int section_id;
        private String section_name;
        private String slug;
        private String section_display_type;
        private List<Course> courses;

        public List<Course> getCourses() {
            return courses;
        }

        public String getSection_display_type() {
            return section_display_type;
        }

        public int getSection_id() {
            return section_id;
        }

        public String getSection_name() {
            return section_name;
        }

        public String getSlug() {
            return slug;
        }

        @Override
        public String toString() {
            return "Section{" +
                    "section_id=" + section_id +
                    ", section_name='" + section_name + '\'' +
                    ", slug='" + slug + '\'' +
                    ", section_display_type='" + section_display_type + '\'' +
                    ", courses=" + courses +
                    '}';
        }
    }

    /**
     * A banner entry carrying a course id, a name and an image path, all read from keys named like
     * the fields.
     */
    public static class Banner {
        private int course_id;
        private String name;
        private String img_path;

        public int getCourse_id() {
            return course_id;
        }

        public String getImg_path() {
            return img_path;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return "Banner{" +
                    "course_id=" + course_id +
                    ", name='" + name + '\'' +
                    ", img_path='" + img_path + '\'' +
                    '}';
        }
    }

    public static class Course implements Parcelable {

        @SerializedName("course_link")
        private int courseLink;
        @SerializedName("course_content_type")
        private int courseContentType;
        @SerializedName("free_course")
        private int freeCourse;
        @SerializedName("course_enrolled")
        private int courseEnrollment;
        @SerializedName("thumbnail_url")
        private String thumbnailUrl;
        @SerializedName("display_course_name")
        private String displayCourseName;
        @SerializedName("course_id")
        private int courseId;
        @SerializedName("course_video")
        private String courseVideo;
        @SerializedName("s3_enabled")
        private int s3Enabled;
        @SerializedName("s3_url")
        private String s3Url;
        @SerializedName("course_languages")
        private List<CourseLanguages> courseLanguages;

        /**
         * Reads values by position in exactly the order writeToParcel writes them; reordering,
         * adding or removing a line on only one side shifts every later value into the wrong
         * field.
         */
        public Course(Parcel in) {
            courseLink = in.readInt();
            courseContentType = in.readInt();
            freeCourse = in.readInt();
            courseEnrollment = in.readInt();
            thumbnailUrl = in.readString();
            displayCourseName = in.readString();
            courseId = in.readInt();
            courseVideo = in.readString();
            s3Enabled = in.readInt();
            s3Url = in.readString();
            // Needs CourseLanguages to provide a Parcelable.Creator; a null list written by
            // writeTypedList comes back as null, not as an empty list.
            courseLanguages = in.createTypedArrayList(CourseLanguages.CREATOR);
        }

        /**
         * The flags argument is not used; every field is written unconditionally, and null strings
         * survive the round trip as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(courseLink);
            dest.writeInt(courseContentType);
            dest.writeInt(freeCourse);
            dest.writeInt(courseEnrollment);
            dest.writeString(thumbnailUrl);
            dest.writeString(displayCourseName);
            dest.writeInt(courseId);
            dest.writeString(courseVideo);
            dest.writeInt(s3Enabled);
            dest.writeString(s3Url);
            dest.writeTypedList(courseLanguages);
        }

        /**
         * Returns 0 because none of the written values is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android locates this creator by the exact name CREATOR when it rebuilds a Course from a
         * Parcel, so the field must stay public, static and named this way.
         */
        public static final Creator<Course> CREATOR = new Creator<Course>() {
            @Override
            public Course createFromParcel(Parcel in) {
                return new Course(in);
            }

            @Override
            public Course[] newArray(int size) {
                return new Course[size];
            }
        };

        public int getCourseContentType() {
            return courseContentType;
        }

        public int getCourseEnrollment() {
            return courseEnrollment;
        }

        public int getCourseId() {
            return courseId;
        }

        public List<CourseLanguages> getCourseLanguages() {
            return courseLanguages;
        }

        public int getCourseLink() {
            return courseLink;
        }

        public String getCourseVideo() {
            return courseVideo;
        }

        public String getDisplayCourseName() {
            return displayCourseName;
        }

        public int getFreeCourse() {
            return freeCourse;
        }

        public int getS3Enabled() {
            return s3Enabled;
        }

        public String getS3Url() {
            return s3Url;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public void setCourseContentType(int courseContentType) {
            this.courseContentType = courseContentType;
        }

        public void setCourseEnrollment(int courseEnrollment) {
            this.courseEnrollment = courseEnrollment;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public void setCourseLanguages(List<CourseLanguages> courseLanguages) {
            this.courseLanguages = courseLanguages;
        }

        public void setCourseLink(int courseLink) {
            this.courseLink = courseLink;
        }

        public void setCourseVideo(String courseVideo) {
            this.courseVideo = courseVideo;
        }

        public void setDisplayCourseName(String displayCourseName) {
            this.displayCourseName = displayCourseName;
        }

        public void setFreeCourse(int freeCourse) {
            this.freeCourse = freeCourse;
        }

        public void setS3Enabled(int s3Enabled) {
            this.s3Enabled = s3Enabled;
        }

        public void setS3Url(String s3Url) {
            this.s3Url = s3Url;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }
    }

    /**
     * Returns 0 when the reply had no success key, because Gson leaves missing int fields at their
     * default.
     */
    public int getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

}
