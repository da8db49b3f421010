/*
 * Carries the full detail of one course as Gson decodes it from a JSON object: scalar fields for
 * title, pricing, discounts, EMI and content counts, plus nested lists of authors, exams, demo
 * videos, languages, bundles, testimonials, offline centres and cross-sell items, each built from
 * its own model class. Every field is bound to a JSON key through @SerializedName, so renaming a
 * field keeps parsing intact but changing a key string does not. Yes/no flags arrive as ints
 * rather than booleans. Most values are read-only through getters; seven setters let callers
 * overwrite slug, type, enrolment, discount text, event name, support number and track event after
 * parsing.
 */
package com.caldanix.android.models;

import com.caldanix.android.models.testimonial.TestimonialData;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CourseInfoModel {

  @SerializedName(value = "course_id")
  private int courseId;

  @SerializedName(value = "course_slug")
  private String courseSlug;

  @SerializedName(value = "supportno")
  private String supportNumber;

  @SerializedName(value = "course_enrolled")
  private int courseEnrolled;

  @SerializedName(value = "course_title")
  private String title;

  @SerializedName(value = "course_type")
  private String courseType;

  @SerializedName(value = "course_type_id")
  private int courseTypeId;

  /**
   * Offline and online availability are int flags; their getters are getOfflineEnabled and
   * getOnlineEnabled, without the is prefix the fields carry.
   */
  @SerializedName(value = "is_offline_enabled")
  private int isOfflineEnabled;

  @SerializedName(value = "is_online_enabled")
  private int isOnlineEnabled;

  @SerializedName(value = "course_description")
  private String description;

  @SerializedName(value = "course_description_html")
  private String courseDescriptionHtml;

  @SerializedName(value = "eventname")
  private String eventName;

  /**
   * The courseevent key feeds trackEvent, an int, while eventname feeds the String eventName.
   */
  @SerializedName(value = "courseevent")
  private int trackEvent;

  /**
   * Two LanguageModel lists come from different keys: course_languages here and
   * display_course_languages in mLngList further down; each stays null when its key is absent.
   */
  @SerializedName(value = "course_languages")
  private List<LanguageModel> languageList;


  /**
   * lngId and language describe the default package language as an id and name pair read from two
   * separate keys.
   */
  @SerializedName(value = "default_package_language_id")
  private int lngId;
  @SerializedName(value = "default_package_language_name")
  private String language;
  @SerializedName(value = "lecture")
  private int lecture;
  @SerializedName(value = "no_of_videos")
  private int video;
  @SerializedName(value = "no_of_quiz")
  private int quiz;
  @SerializedName(value = "updates")
  private int update;
  @SerializedName(value = "price_info")
  private String priceInfo;
  /**
   * Discount percentages are doubles, but the base price and both discount prices below are ints,
   * so a fractional price in the JSON makes Gson fail the whole parse rather than round it.
   */
  @SerializedName(value = "default_discount_percentage_1")
  private double percent1;
  @SerializedName(value = "default_discount_percentage_2")
  private double percent2;
  @SerializedName(value = "default_discount_price_day_left_1")
  private int day1;
  @SerializedName(value = "default_discount_price_day_left_2")
  private int day2;

  @SerializedName(value = "course_plan_title")
  private String course_plan_title;

  @SerializedName(value = "course_plan_pdf")
  private String course_plan_pdf;

  /**
   * Two separate EMI flags are read, default_is_emi_available here and emi_available lower down;
   * nothing in this class reconciles them.
   */
  @SerializedName(value = "default_is_emi_available")
  private int isEmiAvail;
  @SerializedName(value = "is_course_free")
  private int isFreeCourse;
  /**
   * Discount tier N keeps its price, percentage, day count and start and end dates under separate
   * keys sharing the suffix N; the dates stay raw Strings with no parsing here.
   */
  @SerializedName(value = "default_package_base_price")
  private int basePrice;
  @SerializedName(value = "default_package_discount_price_1")
  private int discount1;
  @SerializedName(value = "default_package_discount_price_2")
  private int discount2;
  @SerializedName(value = "discount_price_1_start_date")
  private String discount1StartDate;
  @SerializedName(value = "discount_price_1_end_date")
  private String discount1EndDate;
  @SerializedName(value = "discount_price_2_start_date")
  private String discount2StartDate;
  @SerializedName(value = "discount_price_2_end_date")
  private String discount2EndDate;
  @SerializedName(value = "emi_available")
  private int emiAvailable;

  /**
   * Gson builds each nested list from the element type in the generic declaration; an absent key
   * leaves the list null, not empty, so callers must check before iterating.
   */
  @SerializedName(value = "course_authors")
  private List<AuthorModel> mAuthorList;

  @SerializedName(value = "exam_covered")
  private List<ExamCoveredModel> mExamList;

  @SerializedName(value = "demo_videos")
  private List<DemoVideoModel> mVideoList;

  @SerializedName(value = "display_course_languages")
  private List<LanguageModel> mLngList;

  @SerializedName(value = "discount_text")
  private String discountText;

  /**
   * Returns the stored list itself, so changes made through it show up in this object.
   */
  public List<LanguageModel> getmLngList() {
    return mLngList;
  }

  public List<ExamCoveredModel> getmExamList() {
    return mExamList;
  }

  public List<AuthorModel> getmAuthorList() {
    return mAuthorList;
  }

  public List<DemoVideoModel> getmVideoList() {
    return mVideoList;
  }

  public int getCourseId() {
    return courseId;
  }

  public String getSupportNumber() {
    return supportNumber;
  }

  public String getTitle() {
    return title;
  }

  public String getDescription() {
    return description;
  }

  public String getCourseDescriptionHtml() {
    return courseDescriptionHtml;
  }

  public String getEventName() {
    return eventName;
  }

  public int getTrackEvent() {
    return trackEvent;
  }

  public List<LanguageModel> getLanguageList() {
    return languageList;
  }

  public int getLngId() {
    return lngId;
  }

  public String getLanguage() {
    return language;
  }

  public int getLecture() {
    return lecture;
  }

  public int getVideo() {
    return video;
  }

  public int getQuiz() {
    return quiz;
  }

  public int getUpdate() {
    return update;
  }

  public String getPriceInfo() {
    return priceInfo;
  }

  public double getPercent1() {
    return percent1;
  }

  public double getPercent2() {
    return percent2;
  }

  public int getDay1() {
    return day1;
  }

  public int getDay2() {
    return day2;
  }

  public String getCourse_plan_title() {
    return course_plan_title;
  }

  public String getCourse_plan_pdf() {
    return course_plan_pdf;
  }

  public int getIsEmiAvail() {
    return isEmiAvail;
  }

  public int getIsFreeCourse() {
    return isFreeCourse;
  }

  public int getBasePrice() {
    return basePrice;
  }

  public int getDiscount1() {
    return discount1;
  }

  public int getDiscount2() {
    return discount2;
  }

  public String getDiscount1StartDate() {
    return discount1StartDate;
  }

  public String getDiscount1EndDate() {
    return discount1EndDate;
  }

  public String getDiscount2StartDate() {
    return discount2StartDate;
  }

  public String getDiscount2EndDate() {
    return discount2EndDate;
  }

  public int getEmiAvailable() {
    return emiAvailable;
  }

  public int getOnlineEnabled() {
    return isOnlineEnabled;
  }

  public String getDiscountText() {
    return discountText;
  }

  public int getOfflineEnabled() {
    return isOfflineEnabled;
  }

  /**
   * Declared after the getters but bound the same way, since field position does not matter to
   * Gson; the reference count arrives as a String.
   */
  @SerializedName(value = "reference_count")
  private String referenceCount;

  @SerializedName(value = "bundle_course")
  private List<BundleCourseModel> bundleCourseList;

  /**
   * The field shares its name with its element type TestimonialData; Java resolves type names and
   * variable names separately, so both the declaration and the getter compile.
   */
  @SerializedName(value = "testimonial")
  private List<TestimonialData> TestimonialData;

  /**
   * Declared as ArrayList rather than List, which Gson can still fill because it instantiates an
   * ArrayList for such fields.
   */
  @SerializedName(value = "offline_centres")
  private ArrayList<OfflineCentreModel> offlineCentres;

  @SerializedName(value = "cross_sell_details")
  private ArrayList<CrossSellModel> crossSellDetails;

  public List<TestimonialData> getTestimonialData() {
    return TestimonialData;
  }

  public ArrayList<OfflineCentreModel> getOfflineCentres() {
    return offlineCentres;
  }

  public ArrayList<CrossSellModel> getCrossSellDetails() {
    return crossSellDetails;
  }

  public String getCourseSlug() {
    return courseSlug;
  }

  public int getCourseEnrolled() {
    return courseEnrolled;
  }

  public int getCourseTypeId() {
    return courseTypeId;
  }

  public String getCourseType() {
    return courseType;
  }

  public String getReferenceCount() {
    return referenceCount;
  }

  public List<BundleCourseModel> getBundleCourseList() {
    return bundleCourseList;
  }


  public void setCourseEnrolled(int courseEnrolled) {
    this.courseEnrolled = courseEnrolled;
  }

  public void setCourseSlug(String courseSlug) {
    this.courseSlug = courseSlug;
  }

  public void setCourseType(String courseType) {
    this.courseType = courseType;
  }

  public void setDiscountText(String discountText) {
    this.discountText = discountText;
  }

  public void setEventName(String eventName) {
    this.eventName = eventName;
  }

  public void setSupportNumber(String supportNumber) {
    this.supportNumber = supportNumber;
  }

  public void setTrackEvent(int trackEvent) {
    this.trackEvent = trackEvent;
  }
}
