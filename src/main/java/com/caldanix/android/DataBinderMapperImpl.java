/*
 * Maps Android layout resource ids to data-binding objects for the layouts listed here, and
 * answers the reverse lookups that the data binding library asks for. getDataBinder first turns a
 * resource id into a small internal id through layoutIds and reads the root view's tag. It then
 * sends internal ids 1–50 to getDataBinderForFirstLayouts and handles 51–97 in its own switch. In
 * both places the tag must equal one exact string before a binding is built. getLayoutId goes the
 * other way, from a tag string to a resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString names variable ids through InnerBrLookup. All tables are static and filled
 * once in static initializers, so every instance reads the same data.
 */
package com.caldanix.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.caldanix.android.core.ui.customview.LoadingDialogView;
import com.caldanix.android.onboarding.ui.login.ui.WrapHeightViewPager;
import com.caldanix.android.utils.ReadMoreTextView;
import com.caldanix.android.utils.widget.ObservableWebView;

import strings.BindingMessages;

import maps.LayoutTagRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding2.AddMobileNumberBinding;
import app.databinding2.AddressFormBinding;
import app.databinding2.AssessmentAttemptBindingImpl;
import app.databinding2.AssessmentBinding;
import app.databinding2.BookPackBinding;
import app.databinding2.CarouselItemBindingImpl;
import app.databinding2.CheckItemBinding;
import app.databinding2.CoachMarkBindingImpl;
import app.databinding2.CouponOfferBinding;
import app.databinding2.CourseCardBinding;
import app.databinding2.CourseCardBindingImpl;
import app.databinding2.CourseItemBinding;
import app.databinding2.CourseListItemBindingImpl;
import app.databinding2.DownloadTextItemBinding;
import app.databinding2.DownloadVideoItemBindingImpl;
import app.databinding2.EmiDetailsBindingImpl;
import app.databinding2.EmiDialogBindingImpl;
import app.databinding2.EmptyLayoutBinding;
import app.databinding2.FeedCardBinding;
import app.databinding2.FeedDetailBinding;
import app.databinding2.FeedDetailsBindingImpl;
import app.databinding2.FeedFragmentBinding;
import app.databinding2.FeedLangBindingImpl;
import app.databinding2.FeedMainBinding;
import app.databinding2.FeedMainQuizItemBindingImpl;
import app.databinding2.FeedPostBindingImpl;
import app.databinding2.FeedSectionBinding;
import app.databinding2.FeedSectionBindingImpl;
import app.databinding2.FeedTrendingBinding;
import app.databinding2.FeedTypeBindingImpl;
import app.databinding2.FeedbackRatingBinding;
import app.databinding2.FenteTixDialogBindingImpl;
import app.databinding2.FolderItemBinding;
import app.databinding2.FragmentFeedBackRatingDialogBinding;
import bindings.FragmentMeSectionBinding;
import bindings.FragmentNewMyLibraryBinding;
import app.databinding2.FragmentRatingDialogBindingImpl;
import app.databinding2.GoToCoursePreviewBindingImpl;
import bindings.ItemLoadingStateBinding;
import app.databinding2.LessonListBinding;
import app.databinding2.ListItemContinueVideoBindingImpl;
import app.databinding2.ListItemLiveClassesScheduleBindingImpl;
import app.databinding2.LiveClassItemBindingImpl;
import app.databinding2.LiveClassScheduleBindingImpl;
import app.databinding2.MainLoadBindingImpl;
import app.databinding2.MobileLoginBinding;
import app.databinding2.OfferBinding;
import app.databinding2.OkDialogBinding;
import app.databinding2.OnboardingLoginBindingImpl;
import app.databinding2.OtpBindingImpl;
import app.databinding2.OtpVerificationBindingImpl;
import app.databinding2.PackBindingImpl;
import bindings.PackContentViewBinding;
import app.databinding2.PackageItemBinding;
import app.databinding2.PaymentOptionBindingImpl;
import app.databinding2.PaymentSelectionBinding;
import app.databinding2.PaymentStatusBindingImpl;
import app.databinding2.PaymentSummaryBinding;
import app.databinding2.PdfViewerBinding;
import app.databinding2.PlayerBinding;
import app.databinding2.ProfileDetailsBindingImpl;
import app.databinding2.QuizItemBinding;
import app.databinding2.QuizUpdateItemBindingImpl;
import app.databinding2.RecyclerItemUploadedImageBinding;
import app.databinding2.RenleRelBinding;
import app.databinding2.RenleRelBindingImpl;
import app.databinding2.ReportProblemBindingImpl;
import bindings.SimilarCoursesDialogBinding;
import app.databinding2.SortOptionsBinding;
import app.databinding2.SubFolderItemBinding;
import app.databinding2.SupportBinding;
import app.databinding2.TestCardBinding;
import app.databinding2.TestCardBindingImpl;
import app.databinding2.TestDetailsBindingImpl;
import app.databinding2.TestSeriesLoaderBinding;
import app.databinding2.TitledListBindingImpl;
import app.databinding2.ToolbarBindingImpl;
import bindings.TvFeatureViewBinding;
import app.databinding2.UpdateCardBindingImpl;
import app.databinding2.UrlViewerBinding;
import app.databinding2.ValriNoBindingImpl;
import app.databinding2.ValriNoSheetBinding;
import app.databinding2.VersionCardBinding;

/**
 * Extends DataBinderMapper so the data binding runtime can ask it for bindings and ids. The class
 * keeps no instance fields. Every method reads only the static tables, so two instances always
 * give the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 97 with no gaps and follow the alphabetical order of the layout
   * file names. Zero is never assigned: layoutIds reports 0 for a resource id it does not hold,
   * and getDataBinder treats any value not above 0 as unmapped. The value also picks the dispatch
   * path. Ids 1–50 are bound in getDataBinderForFirstLayouts and ids 51–97 in the inline switch of
   * getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYADDANOTHERACCOUNT = 1;
  private static final int LAYOUT_ACTIVITYBOOKMARK = 2;
  private static final int LAYOUT_ACTIVITYCHATSUPPORT = 3;
  private static final int LAYOUT_ACTIVITYCHOOSEEXAM = 4;
  private static final int LAYOUT_ACTIVITYFEEDDETAILS = 5;
  private static final int LAYOUT_ACTIVITYFULLSCREENEXO = 6;
  private static final int LAYOUT_ACTIVITYLESSONLISTTESTSERIES = 7;
  private static final int LAYOUT_ACTIVITYONBOARDING = 8;
  private static final int LAYOUT_ACTIVITYPACKAGE = 9;
  private static final int LAYOUT_ACTIVITYPAYMENTCONFIRMATION = 10;
  private static final int LAYOUT_ACTIVITYPAYMENTSELECTION = 11;
  private static final int LAYOUT_ACTIVITYPROFILEEDIT = 12;
  private static final int LAYOUT_ACTIVITYREPORTPROBLEM = 13;
  private static final int LAYOUT_ACTIVITYVIDEOPLAYER = 14;
  private static final int LAYOUT_ANSWRITINGINFOBS = 15;
  /**
   * Slots 15 and 16 follow the file names ans_writing_info_bs and answer_writing_fragment. That is
   * why a constant named FRAGMENTANSWERWRITING sits here among the 'a' layouts and not beside the
   * other FRAGMENT constants from 44 on.
   */
  private static final int LAYOUT_FRAGMENTANSWERWRITING = 16;
  private static final int LAYOUT_ASSESSMENTCUSTOMITEM = 17;
  private static final int LAYOUT_ASSESSMENTFRA = 18;
  private static final int LAYOUT_BOOKMARKCOACHMARK = 19;
  private static final int LAYOUT_BOTTOMSHEETUPSELLINGPAYMENTSELECTION = 20;
  private static final int LAYOUT_BOTTOMSHEETADDRESS = 21;
  private static final int LAYOUT_CONTENTLOADMOREITEM = 22;
  private static final int LAYOUT_CONTENTQUIZITEM = 23;
  private static final int LAYOUT_CONTENTTEXTITEM = 24;
  private static final int LAYOUT_CONTENTVIDEOITEM = 25;
  private static final int LAYOUT_CROSSSELLLISTITEM = 26;
  private static final int LAYOUT_CUSTOMLESSONPACKAGEITEM = 27;
  private static final int LAYOUT_CUSTOMLESSONTESTITEM = 28;
  private static final int LAYOUT_CUSTOMMYNOTELISTVIEW = 29;
  private static final int LAYOUT_CUSTOMPACKAGEOFFER = 30;
  private static final int LAYOUT_CUSTOMQUIZITEM = 31;
  private static final int LAYOUT_DIALOGPDFVIEWER = 32;
  private static final int LAYOUT_DIALOGSCHEDULECLASSFILTER = 33;
  private static final int LAYOUT_EMIBOTTOMSHEET = 34;
  private static final int LAYOUT_FEEDBOOKMARKCOACHMARK = 35;
  private static final int LAYOUT_FEEDCOACHMARK = 36;
  private static final int LAYOUT_FEEDCUSTOMCURRENTAFFAIRITEM = 37;
  private static final int LAYOUT_FEEDFILTERTYPEITEM = 38;
  private static final int LAYOUT_FEEDLANGUAGEITEM = 39;
  private static final int LAYOUT_FEEDMAINQUIZITEM = 40;
  private static final int LAYOUT_FEEDTRENDINGITEM = 41;
  private static final int LAYOUT_FEEDVIDEOCUSTOMITEM = 42;
  private static final int LAYOUT_FIXEDTIMETESTCAROUSEL = 43;
  private static final int LAYOUT_FRAGMENTCOURSELIST = 44;
  private static final int LAYOUT_FRAGMENTFEED = 45;
  private static final int LAYOUT_FRAGMENTFEEDBACKRATINGDIALOG = 46;
  private static final int LAYOUT_FRAGMENTFEEDBACKRATINGITEM = 47;
  private static final int LAYOUT_FRAGMENTFEEDLISTING = 48;
  private static final int LAYOUT_FRAGMENTFEEDSECTION = 49;
  /**
   * 50 is the last id of the first group: (50 - 1) / 50 = 0, so fragment_home_flutter_section is
   * bound by getDataBinderForFirstLayouts.
   */
  private static final int LAYOUT_FRAGMENTHOMEFLUTTERSECTION = 50;
  /**
   * 51 is the first id of the second group: (51 - 1) / 50 = 1, so its case lives in the switch
   * inside getDataBinder. If a layout is renumbered across the 50/51 boundary, its case must move
   * to the other switch as well, or the lookup reaches no case and returns null.
   */
  private static final int LAYOUT_FRAGMENTLANGUAGETOPDIALOG = 51;
  private static final int LAYOUT_FRAGMENTLIVECLASSES = 52;
  private static final int LAYOUT_FRAGMENTLIVECLASSESSCHEDULE = 53;
  private static final int LAYOUT_FRAGMENTLIVECLASSESSCHEDULEDETAILS = 54;
  private static final int LAYOUT_FRAGMENTMESECTION = 55;
  private static final int LAYOUT_FRAGMENTMORE = 56;
  private static final int LAYOUT_FRAGMENTNEWMYLIBRARY = 57;
  private static final int LAYOUT_FRAGMENTONBOARDING = 58;
  private static final int LAYOUT_FRAGMENTOTP = 59;
  private static final int LAYOUT_FRAGMENTRATINGDIALOG = 60;
  private static final int LAYOUT_FRAGMENTSIGNUPORLOGIN = 61;
  private static final int LAYOUT_FRAGMENTSINGLEPACK = 62;
  private static final int LAYOUT_FRAGMENTTESTSERIESLISTING = 63;
  private static final int LAYOUT_FRAGMENTVERIFYDETAILS = 64;
  private static final int LAYOUT_ITEMCHOOSEEXAM = 65;
  private static final int LAYOUT_ITEMENVIRONMENT = 66;
  private static final int LAYOUT_ITEMGOALS = 67;
  private static final int LAYOUT_ITEMLOADINGSTATE = 68;
  private static final int LAYOUT_ITEMQUIZNOTIFICATION = 69;
  private static final int LAYOUT_ITEMTXTNOTIFICATION = 70;
  private static final int LAYOUT_ITEMVCUPDATE = 71;
  private static final int LAYOUT_LAYOUTSIMILARCOURSES = 72;
  private static final int LAYOUT_LIBRARYCOACHMARK = 73;
  private static final int LAYOUT_LISTITEMADDON = 74;
  private static final int LAYOUT_LISTITEMCONTINUEVIDEO = 75;
  private static final int LAYOUT_LISTITEMLIVECLASSES = 76;
  private static final int LAYOUT_LISTITEMLIVECLASSESSCHEDULE = 77;
  private static final int LAYOUT_LISTITEMTESTSERIES = 78;
  private static final int LAYOUT_LISTITEMVIDEO = 79;
  private static final int LAYOUT_LOADINGLAYOUT = 80;
  private static final int LAYOUT_OFFERBOTTOMSHEET = 81;
  private static final int LAYOUT_ONBOARDINGCAROUSALPAGE = 82;
  private static final int LAYOUT_ONBOARDINGHEADER = 83;
  private static final int LAYOUT_PACKCONTENTVIEW = 84;
  private static final int LAYOUT_PAGERITEMPLAYERVIDEOLIST = 85;
  private static final int LAYOUT_PAYMENTCONFIRMATIONDIALOG = 86;
  private static final int LAYOUT_PAYMENTSELECTIONBOTTOMSHEET = 87;
  private static final int LAYOUT_PURCHASECOURSELISTITEM = 88;
  private static final int LAYOUT_RECYCLERITEMUPLOADEDIMAGE = 89;
  private static final int LAYOUT_SIGINTERMSBOTTOMSHEET = 90;
  private static final int LAYOUT_SIMILARCOURSESDIALOG = 91;
  private static final int LAYOUT_SINGLEEMIVIEW = 92;
  private static final int LAYOUT_SINGLEPAYMENTGATEWAYVIEW = 93;
  private static final int LAYOUT_SUBFOLDERITEMLAYOUT = 94;
  private static final int LAYOUT_TVFEATUREVIEW = 95;
  private static final int LAYOUT_TYPEONELAYOUT = 96;
  /**
   * 97 is the highest id, and (97 - 1) / 50 = 1, so only groups 0 and 1 occur. An id of 101 or
   * more would give group 2, which matches neither branch in getDataBinder and falls through to
   * return null.
   */
  private static final int LAYOUT_URLVIEWERUI = 97;

  /**
   * Keys are R.layout resource ids and values are the internal ids above. The constructor argument
   * 97 is only an initial capacity. The static block stores 84 pairs, and each stored value has a
   * matching case in one of the two switches. Being public and static, the table is shared by
   * every instance and by the public static helper.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(97);

  static {
    // There must be exactly one entry per constant. A layout left out here is never bound by this
    // mapper even if its switch case exists, because the lookup then yields 0 and getDataBinder
    // returns null. If the same resource id were put twice, the later internal id would replace
    // the earlier one.
    // No entry (constant left unused): layouts nothing inflates through data binding whose binding
    // class is absent (bottom_sheet_alsalor_payment_selection, feed_bookmark_coachmark,
    // feed_coachmark, fragment_more, item_choose_exam, item_environment, item_goals,
    // list_item_add_on, list_item_video, loading_layout, pager_item_player_video_list,
    // payment_confirmation_dialog), and activity_choose_exam (ActivityChooseExamBindingImpl), which
    // no screen in the tree inflates.
    layoutIds.put(com.caldanix.android.R.layout.activity_add_another_account, LAYOUT_ACTIVITYADDANOTHERACCOUNT);
    // The order of these put calls does not matter, because each is keyed by its own resource id.
    // What matters is that the value stored for a layout is the constant whose switch case checks
    // that layout's tag.
    layoutIds.put(com.caldanix.android.R.layout.activity_bookmark, LAYOUT_ACTIVITYBOOKMARK);
    layoutIds.put(com.caldanix.android.R.layout.activity_chat_support, LAYOUT_ACTIVITYCHATSUPPORT);
    // Internal id 4 is skipped between the previous line and this one, so layoutIds never yields 4
    // and no switch case handles it.
    layoutIds.put(com.caldanix.android.R.layout.activity_feed_details, LAYOUT_ACTIVITYFEEDDETAILS);
    layoutIds.put(com.caldanix.android.R.layout.activity_full_screen_exo, LAYOUT_ACTIVITYFULLSCREENEXO);
    layoutIds.put(com.caldanix.android.R.layout.activity_lesson_list_test_series, LAYOUT_ACTIVITYLESSONLISTTESTSERIES);
    layoutIds.put(com.caldanix.android.R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    layoutIds.put(com.caldanix.android.R.layout.activity_package, LAYOUT_ACTIVITYPACKAGE);
    layoutIds.put(com.caldanix.android.R.layout.activity_payment_confirmation, LAYOUT_ACTIVITYPAYMENTCONFIRMATION);
    layoutIds.put(com.caldanix.android.R.layout.activity_payment_selection, LAYOUT_ACTIVITYPAYMENTSELECTION);
    layoutIds.put(com.caldanix.android.R.layout.activity_profile_edit, LAYOUT_ACTIVITYPROFILEEDIT);
    layoutIds.put(com.caldanix.android.R.layout.activity_report_problem, LAYOUT_ACTIVITYREPORTPROBLEM);
    layoutIds.put(com.caldanix.android.R.layout.activity_video_player, LAYOUT_ACTIVITYVIDEOPLAYER);
    layoutIds.put(com.caldanix.android.R.layout.ans_writing_info_bs, LAYOUT_ANSWRITINGINFOBS);
    layoutIds.put(com.caldanix.android.R.layout.answer_writing_fragment, LAYOUT_FRAGMENTANSWERWRITING);
    layoutIds.put(com.caldanix.android.R.layout.assessment_custom_item, LAYOUT_ASSESSMENTCUSTOMITEM);
    layoutIds.put(com.caldanix.android.R.layout.assessment_fra, LAYOUT_ASSESSMENTFRA);
    layoutIds.put(com.caldanix.android.R.layout.bookmark_coachmark, LAYOUT_BOOKMARKCOACHMARK);
    // Id 20 is skipped here; stored values jump from 19 to 21.
    layoutIds.put(com.caldanix.android.R.layout.bottomsheet_address, LAYOUT_BOTTOMSHEETADDRESS);
    layoutIds.put(com.caldanix.android.R.layout.content_load_more_item, LAYOUT_CONTENTLOADMOREITEM);
    layoutIds.put(com.caldanix.android.R.layout.content_quiz_item, LAYOUT_CONTENTQUIZITEM);
    layoutIds.put(com.caldanix.android.R.layout.content_text_item, LAYOUT_CONTENTTEXTITEM);
    layoutIds.put(com.caldanix.android.R.layout.content_video_item, LAYOUT_CONTENTVIDEOITEM);
    layoutIds.put(com.caldanix.android.R.layout.cross_sell_list_item, LAYOUT_CROSSSELLLISTITEM);
    layoutIds.put(com.caldanix.android.R.layout.custom_lesson_package_item, LAYOUT_CUSTOMLESSONPACKAGEITEM);
    layoutIds.put(com.caldanix.android.R.layout.custom_lesson_test_item, LAYOUT_CUSTOMLESSONTESTITEM);
    layoutIds.put(com.caldanix.android.R.layout.custom_my_note_list_view, LAYOUT_CUSTOMMYNOTELISTVIEW);
    layoutIds.put(com.caldanix.android.R.layout.custom_package_offer, LAYOUT_CUSTOMPACKAGEOFFER);
    layoutIds.put(com.caldanix.android.R.layout.custom_quiz_item, LAYOUT_CUSTOMQUIZITEM);
    layoutIds.put(com.caldanix.android.R.layout.dialog_pdf_viewer, LAYOUT_DIALOGPDFVIEWER);
    layoutIds.put(com.caldanix.android.R.layout.dialog_schedule_class_filter, LAYOUT_DIALOGSCHEDULECLASSFILTER);
    layoutIds.put(com.caldanix.android.R.layout.emi_bottom_sheet, LAYOUT_EMIBOTTOMSHEET);
    // Ids 35 and 36 are skipped; the next stored value is 37.
    layoutIds.put(com.caldanix.android.R.layout.feed_custom_current_affair_item, LAYOUT_FEEDCUSTOMCURRENTAFFAIRITEM);
    layoutIds.put(com.caldanix.android.R.layout.feed_filter_type_item, LAYOUT_FEEDFILTERTYPEITEM);
    layoutIds.put(com.caldanix.android.R.layout.feed_language_item, LAYOUT_FEEDLANGUAGEITEM);
    layoutIds.put(com.caldanix.android.R.layout.feed_main_quiz_item, LAYOUT_FEEDMAINQUIZITEM);
    layoutIds.put(com.caldanix.android.R.layout.feed_trending_item, LAYOUT_FEEDTRENDINGITEM);
    layoutIds.put(com.caldanix.android.R.layout.feed_video_custom_item, LAYOUT_FEEDVIDEOCUSTOMITEM);
    layoutIds.put(com.caldanix.android.R.layout.fixed_time_test_carousel, LAYOUT_FIXEDTIMETESTCAROUSEL);
    layoutIds.put(com.caldanix.android.R.layout.fragment_course_list, LAYOUT_FRAGMENTCOURSELIST);
    layoutIds.put(com.caldanix.android.R.layout.fragment_feed, LAYOUT_FRAGMENTFEED);
    layoutIds.put(com.caldanix.android.R.layout.fragment_feed_back_rating_dialog, LAYOUT_FRAGMENTFEEDBACKRATINGDIALOG);
    layoutIds.put(com.caldanix.android.R.layout.fragment_feed_back_rating_item, LAYOUT_FRAGMENTFEEDBACKRATINGITEM);
    layoutIds.put(com.caldanix.android.R.layout.fragment_feed_listing, LAYOUT_FRAGMENTFEEDLISTING);
    layoutIds.put(com.caldanix.android.R.layout.fragment_feed_section, LAYOUT_FRAGMENTFEEDSECTION);
    // fragment_home_flutter_section gets 50 and fragment_language_top_dialog on the next line gets
    // 51. This is the boundary where dispatch moves from getDataBinderForFirstLayouts to
    // getDataBinder's own switch.
    layoutIds.put(com.caldanix.android.R.layout.fragment_home_flutter_section, LAYOUT_FRAGMENTHOMEFLUTTERSECTION);
    layoutIds.put(com.caldanix.android.R.layout.fragment_language_top_dialog, LAYOUT_FRAGMENTLANGUAGETOPDIALOG);
    layoutIds.put(com.caldanix.android.R.layout.fragment_live_classes, LAYOUT_FRAGMENTLIVECLASSES);
    layoutIds.put(com.caldanix.android.R.layout.fragment_live_classes_schedule, LAYOUT_FRAGMENTLIVECLASSESSCHEDULE);
    layoutIds.put(com.caldanix.android.R.layout.fragment_live_classes_schedule_details, LAYOUT_FRAGMENTLIVECLASSESSCHEDULEDETAILS);
    // After id 55 the next stored value is 57; id 56 has no entry.
    layoutIds.put(com.caldanix.android.R.layout.fragment_me_section, LAYOUT_FRAGMENTMESECTION);
    layoutIds.put(com.caldanix.android.R.layout.fragment_new_my_library, LAYOUT_FRAGMENTNEWMYLIBRARY);
    layoutIds.put(com.caldanix.android.R.layout.fragment_onboarding, LAYOUT_FRAGMENTONBOARDING);
    layoutIds.put(com.caldanix.android.R.layout.fragment_otp, LAYOUT_FRAGMENTOTP);
    layoutIds.put(com.caldanix.android.R.layout.fragment_rating_dialog, LAYOUT_FRAGMENTRATINGDIALOG);
    layoutIds.put(com.caldanix.android.R.layout.fragment_signup_or_login, LAYOUT_FRAGMENTSIGNUPORLOGIN);
    layoutIds.put(com.caldanix.android.R.layout.fragment_single_pack, LAYOUT_FRAGMENTSINGLEPACK);
    layoutIds.put(com.caldanix.android.R.layout.fragment_test_series_listing, LAYOUT_FRAGMENTTESTSERIESLISTING);
    layoutIds.put(com.caldanix.android.R.layout.fragment_verify_details, LAYOUT_FRAGMENTVERIFYDETAILS);
    // Ids 65 to 67 have no entry, so stored values jump from 64 to 68.
    layoutIds.put(com.caldanix.android.R.layout.item_loading_state, LAYOUT_ITEMLOADINGSTATE);
    layoutIds.put(com.caldanix.android.R.layout.item_quiz_notification, LAYOUT_ITEMQUIZNOTIFICATION);
    layoutIds.put(com.caldanix.android.R.layout.item_txt_notification, LAYOUT_ITEMTXTNOTIFICATION);
    layoutIds.put(com.caldanix.android.R.layout.item_vc_update, LAYOUT_ITEMVCUPDATE);
    layoutIds.put(com.caldanix.android.R.layout.layout_similar_courses, LAYOUT_LAYOUTSIMILARCOURSES);
    layoutIds.put(com.caldanix.android.R.layout.library_coachmark, LAYOUT_LIBRARYCOACHMARK);
    // Id 74 has no entry; this line stores 75 right after 73.
    layoutIds.put(com.caldanix.android.R.layout.list_item_continue_video, LAYOUT_LISTITEMCONTINUEVIDEO);
    layoutIds.put(com.caldanix.android.R.layout.list_item_live_classes, LAYOUT_LISTITEMLIVECLASSES);
    layoutIds.put(com.caldanix.android.R.layout.list_item_live_classes_schedule, LAYOUT_LISTITEMLIVECLASSESSCHEDULE);
    layoutIds.put(com.caldanix.android.R.layout.list_item_test_series, LAYOUT_LISTITEMTESTSERIES);
    // Ids 79 and 80 have no entry; stored values jump from 78 to 81.
    layoutIds.put(com.caldanix.android.R.layout.offer_bottom_sheet, LAYOUT_OFFERBOTTOMSHEET);
    layoutIds.put(com.caldanix.android.R.layout.onboarding_carousal_page, LAYOUT_ONBOARDINGCAROUSALPAGE);
    layoutIds.put(com.caldanix.android.R.layout.onboarding_header, LAYOUT_ONBOARDINGHEADER);
    layoutIds.put(com.caldanix.android.R.layout.pack_content_view, LAYOUT_PACKCONTENTVIEW);
    // Ids 85 and 86 have no entry; stored values jump from 84 to 87.
    layoutIds.put(com.caldanix.android.R.layout.payment_selection_bottom_sheet, LAYOUT_PAYMENTSELECTIONBOTTOMSHEET);
    layoutIds.put(com.caldanix.android.R.layout.purchase_course_list_item, LAYOUT_PURCHASECOURSELISTITEM);
    layoutIds.put(com.caldanix.android.R.layout.recycler_item_uploaded_image, LAYOUT_RECYCLERITEMUPLOADEDIMAGE);
    layoutIds.put(com.caldanix.android.R.layout.sigin_terms_bottomsheet, LAYOUT_SIGINTERMSBOTTOMSHEET);
    layoutIds.put(com.caldanix.android.R.layout.similar_courses_dialog, LAYOUT_SIMILARCOURSESDIALOG);
    layoutIds.put(com.caldanix.android.R.layout.single_emi_view, LAYOUT_SINGLEEMIVIEW);
    layoutIds.put(com.caldanix.android.R.layout.single_payment_gateway_view, LAYOUT_SINGLEPAYMENTGATEWAYVIEW);
    layoutIds.put(com.caldanix.android.R.layout.subfolder_item_layout, LAYOUT_SUBFOLDERITEMLAYOUT);
    layoutIds.put(com.caldanix.android.R.layout.tv_feature_view, LAYOUT_TVFEATUREVIEW);
    layoutIds.put(com.caldanix.android.R.layout.type_one_layout, LAYOUT_TYPEONELAYOUT);
    // This is the last entry, id 97. The gaps noted above are 4, 20, 35, 36, 56, 65, 66, 67, 74,
    // 79, 80, 85 and 86. That makes 13 of the 97 ids absent and 84 stored.
    layoutIds.put(com.caldanix.android.R.layout.url_viewer_ui, LAYOUT_URLVIEWERUI);
  }

  /**
   * Binds layouts whose internal id is 1 to 50. getDataBinder calls it for group 0 only after it
   * has rejected a null tag. The int passed in must be an internal id: an R.layout value lands in
   * default unless it happens to equal one of these constants. Each case accepts exactly one tag
   * string and throws IllegalArgumentException for any other tag. This includes a tag that is not
   * a String, because String.equals returns false for it. When the method is called directly with
   * a null tag, it throws this IllegalArgumentException instead of getDataBinder's
   * RuntimeException.
   */
  public static ViewDataBinding getDataBinderForFirstLayouts(DataBindingComponent component, View view, int internalId, Object tag) {
    // Cases come in two forms, (view, component) and (component, view); either way the binding's
    // constructor maps the views itself (mapBindings and setRootTag are ViewDataBinding's protected
    // members, out of this class's reach) and runs the finishing steps: set the dirty mask, clear
    // the tags, attach to the root, and invalidate.
    switch(internalId) {
      // Id 1. Binding class names here do not follow the layout names:
      // activity_add_another_account binds AddMobileNumberBinding. The pairing inside each case
      // alone decides the class, so keep it intact when either side is renamed.
      case  LAYOUT_ACTIVITYADDANOTHERACCOUNT: {
        if ("layout/activity_add_another_account_0".equals(tag)) {
          return new AddMobileNumberBinding(view, component);
        }
        // From getDataBinder this throw is reached only for a non-null tag other than
        // layout/activity_add_another_account_0, for example a view whose tag names another layout
        // but which was looked up under this layout's resource id.
        throw new IllegalArgumentException(BindingMessages.concat("The tag for activity_add_another_account is invalid. Received: ", tag));
      }
      // Id 2. activity_bookmark is bound by FeedMainBinding, built in (view, component) order like
      // most cases in this switch.
      case  LAYOUT_ACTIVITYBOOKMARK: {
        if ("layout/activity_bookmark_0".equals(tag)) {
          return new FeedMainBinding(view, component);
        }
        throw new IllegalArgumentException(BindingMessages.concat("The tag for activity_bookmark is invalid. Received: ", tag));
      }
      // Id 3. activity_chat_support builds SupportBinding only for its own tag; the tag of any
      // other layout throws even if that layout also has a case here.
      case  LAYOUT_ACTIVITYCHATSUPPORT: {
        if ("layout/activity_chat_support_0".equals(tag)) {
          return new SupportBinding(view, component);
        }
        throw new IllegalArgumentException(BindingMessages.concat("The tag for activity_chat_support is invalid. Received: ", tag));
      }

      // Id 5. There is no case for 4, because layoutIds never produces it.
      case  LAYOUT_ACTIVITYFEEDDETAILS: {
        if ("layout/activity_feed_details_0".equals(tag)) {
          return new FeedDetailBinding(view, component);
        }
        throw new IllegalArgumentException(BindingMessages.concat("The tag for activity_feed_details is invalid. Received: ", tag));
      }
      // Id 6. activity_full_screen_exo builds GoToCoursePreviewBindingImpl.
      case  LAYOUT_ACTIVITYFULLSCREENEXO: {
        if ("layout/activity_full_screen_exo_0".equals(tag)) {
          return new GoToCoursePreviewBindingImpl(view, component);
        }
        throw new IllegalArgumentException(BindingMessages.concat("The tag for activity_full_screen_exo is invalid. Received: ", tag));
      }
      case  LAYOUT_ACTIVITYLESSONLISTTESTSERIES: {
        if ("layout/activity_lesson_list_test_series_0".equals(tag)) {
          return new LessonListBinding(view, component);
        }
        throw new IllegalArgumentException(BindingMessages.concat("The tag for activity_lesson_list_test_series is invalid. Received: ", tag));
      }
      // activity_onboarding binds EmptyLayoutBinding. A tag of layout/fragment_onboarding_0 looks
      // similar but fails the exact equals and throws; that layout has its own case, id 58, in the
      // second group.
      case  LAYOUT_ACTIVITYONBOARDING: {
        if ("layout/activity_onboarding_0".equals(tag)) {
          return new EmptyLayoutBinding(view, component);
        }
        throw new IllegalArgumentException(BindingMessages.concat("The tag for activity_onboarding is invalid. Received: ", tag));
      }
      case  LAYOUT_ACTIVITYPACKAGE: {
        if ("layout/activity_package_0".equals(tag)) {
          return new BookPackBinding(view, component);
        }
        throw new IllegalArgumentException(BindingMessages.concat("The tag for activity_package is invalid. Received: ", tag));
      }
      case  LAYOUT_ACTIVITYPAYMENTCONFIRMATION: {
        if ("layout/activity_payment_confirmation_0".equals(tag)) {
          return new PaymentStatusBindingImpl(view, component);
        }
        throw new IllegalArgumentException(BindingMessages.concat("The tag for activity_payment_confirmation is invalid. Received: ", tag));
      }
      case  LAYOUT_ACTIVITYPAYMENTSELECTION: {
        if ("layout/activity_payment_selection_0".equals(tag)) {
          return new PaymentSelectionBinding(view, component);
        }
        throw new IllegalArgumentException(BindingMessages.concat("The tag for activity_payment_selection is invalid. Received: ", tag));
      }
      // activity_profile_edit is bound by OtpVerificationBindingImpl, while fragment_otp (id 59)
      // uses OtpBindingImpl. The two classes belong to different layouts, so a swap would hand a
      // binding the wrong view tree.
      case  LAYOUT_ACTIVITYPROFILEEDIT: {
        if ("layout/activity_profile_edit_0".equals(tag)) {
          return new OtpVerificationBindingImpl(view, component);
        }
        throw new IllegalArgumentException(BindingMessages.concat("The tag for activity_profile_edit is invalid. Received: ", tag));
      }
      // From here some cases invert the test: they throw first on a mismatch and then construct
      // with (component, view). Both shapes give the same outcome for the same tag. The argument
      // order follows each binding class's own constructor, so check it against the class when
      // changing which class a case builds.
      case  LAYOUT_ACTIVITYREPORTPROBLEM: {
        if (!"layout/activity_report_problem_0".equals(tag)) {
          throw new IllegalArgumentException(BindingMessages.concat("The tag for activity_report_problem is invalid. Received: ", tag));
        }
        return new ReportProblemBindingImpl(component, view);
      }
      case  LAYOUT_ACTIVITYVIDEOPLAYER: {
        if (!"layout/activity_video_player_0".equals(tag)) {
          throw new IllegalArgumentException(BindingMessages.concat("The tag for activity_video_player is invalid. Received: ", tag));
        }
        // Id 14. PlayerBinding is one of the classes built in (component, view) order.
        return new PlayerBinding(component, view);
      }
      case  LAYOUT_ANSWRITINGINFOBS: {
        if ("layout/ans_writing_info_bs_0".equals(tag)) {
          return new ValriNoSheetBinding(view, component);
        }
        throw new IllegalArgumentException(BindingMessages.concat("The tag for ans_writing_info_bs is invalid. Received: ", tag));
      }
      // Id 16. Although the constant is named like a fragment, its layout answer_writing_fragment
      // sorts among the 'a' names, so it is handled in this first group and binds
      // ValriNoBindingImpl.
      case  LAYOUT_FRAGMENTANSWERWRITING: {
        if ("layout/answer_writing_fragment_0".equals(tag)) {
          return new ValriNoBindingImpl(view, component);
        }
        throw new IllegalArgumentException(BindingMessages.concat("The tag for answer_writing_fragment is invalid. Received: ", tag));
      }
      // Id 17. assessment_custom_item builds AssessmentAttemptBindingImpl, while assessment_fra
      // (id 18) below builds AssessmentBinding. Keep the two cases apart.
      case  LAYOUT_ASSESSMENTCUSTOMITEM: {
        if ("layout/assessment_custom_item_0".equals(tag)) {
          return new AssessmentAttemptBindingImpl(view, component);
        }
        throw new IllegalArgumentException(BindingMessages.concat("The tag for assessment_custom_item is invalid. Received: ", tag));
      }
      case  LAYOUT_ASSESSMENTFRA: {
        if ("layout/assessment_fra_0".equals(tag)) {
          return new AssessmentBinding(view, component);
        }
        throw new IllegalArgumentException(BindingMessages.concat("The tag for assessment_fra is invalid. Received: ", tag));
      }
      // Id 19. bookmark_coachmark binds OkDialogBinding.
      case  LAYOUT_BOOKMARKCOACHMARK: {
        if ("layout/bookmark_coachmark_0".equals(tag)) {
          return new OkDialogBinding(view, component);
        }
        throw new IllegalArgumentException(BindingMessages.concat("The tag for bookmark_coachmark is invalid. Received: ", tag));
      }

      // Id 21 follows 19 directly; 20 has no case because layoutIds stores no layout under it.
      case  LAYOUT_BOTTOMSHEETADDRESS: {
        if ("layout/bottomsheet_address_0".equals(tag)) {
          return new AddressFormBinding(view, component);
        }
        throw new IllegalArgumentException(BindingMessages.concat("The tag for bottomsheet_address is invalid. Received: ", tag));
      }
      // Id 22. content_load_more_item builds MainLoadBindingImpl with (component, view).
      case  LAYOUT_CONTENTLOADMOREITEM: {
        if (!"layout/content_load_more_item_0".equals(tag)) {
          throw new IllegalArgumentException(BindingMessages.concat("The tag for content_load_more_item is invalid. Received: ", tag));
        }
        return new MainLoadBindingImpl(component, view);
      }
      case  LAYOUT_CONTENTQUIZITEM: {
        if (!"layout/content_quiz_item_0".equals(tag)) {
          throw new IllegalArgumentException(BindingMessages.concat("The tag for content_quiz_item is invalid. Received: ", tag));
        }
        return new QuizItemBinding(component, view);
      }
      case  LAYOUT_CONTENTTEXTITEM: {
        if (!"layout/content_text_item_0".equals(tag)) {
          throw new IllegalArgumentException(BindingMessages.concat("The tag for content_text_item is invalid. Received: ", tag));
        }
        return new DownloadTextItemBinding(component, view);
      }
      // Id 25. content_video_item builds DownloadVideoItemBindingImpl and content_text_item (24)
      // builds DownloadTextItemBinding. The classes differ in suffix and in layout, so keep each
      // with its own tag.
      case  LAYOUT_CONTENTVIDEOITEM: {
        if (!"layout/content_video_item_0".equals(tag)) {
          throw new IllegalArgumentException(BindingMessages.concat("The tag for content_video_item is invalid. Received: ", tag));
        }
        return new DownloadVideoItemBindingImpl(component, view);
      }
      // Id 26. cross_sell_list_item uses CourseCardBinding, while fixed_time_test_carousel (43)
      // uses CourseCardBindingImpl. Keep the two apart when editing either case.
      case  LAYOUT_CROSSSELLLISTITEM: {
        if (!"layout/cross_sell_list_item_0".equals(tag)) {
          throw new IllegalArgumentException(BindingMessages.concat("The tag for cross_sell_list_item is invalid. Received: ", tag));
        }
        return new CourseCardBinding(component, view);
      }
      case  LAYOUT_CUSTOMLESSONPACKAGEITEM: {
        if (!"layout/custom_lesson_package_item_0".equals(tag)) {
          throw new IllegalArgumentException(BindingMessages.concat("The tag for custom_lesson_package_item is invalid. Received: ", tag));
        }
        return new PackageItemBinding(component, view);
      }
      // Id 28. custom_lesson_test_item uses TestCardBinding, while custom_quiz_item (31) uses
      // TestCardBindingImpl.
      case  LAYOUT_CUSTOMLESSONTESTITEM: {
        if (!"layout/custom_lesson_test_item_0".equals(tag)) {
          throw new IllegalArgumentException(BindingMessages.concat("The tag for custom_lesson_test_item is invalid. Received: ", tag));
        }
        return new TestCardBinding(component, view);
      }
      // Id 29. custom_my_note_list_view binds CourseItemBinding in (view, component) order.
      case  LAYOUT_CUSTOMMYNOTELISTVIEW: {
        if ("layout/custom_my_note_list_view_0".equals(tag)) {
          return new CourseItemBinding(view, component);
        }
        throw new IllegalArgumentException(BindingMessages.concat("The tag for custom_my_note_list_view is invalid. Received: ", tag));
      }
      case  LAYOUT_CUSTOMPACKAGEOFFER: {
        if ("layout/custom_package_offer_0".equals(tag)) {
          return new OfferBinding(view, component);
        }
        throw new IllegalArgumentException(BindingMessages.concat("The tag for custom_package_offer is invalid. Received: ", tag));
      }
      case  LAYOUT_CUSTOMQUIZITEM: {
        if (!"layout/custom_quiz_item_0".equals(tag)) {
          throw new IllegalArgumentException(BindingMessages.concat("The tag for custom_quiz_item is invalid. Received: ", tag));
        }
        return new TestCardBindingImpl(component, view);
      }
      // Id 32. dialog_pdf_viewer binds PdfViewerBinding.
      case  LAYOUT_DIALOGPDFVIEWER: {
        if ("layout/dialog_pdf_viewer_0".equals(tag)) {
          return new PdfViewerBinding(view, component);
        }
        throw new IllegalArgumentException(BindingMessages.concat("The tag for dialog_pdf_viewer is invalid. Received: ", tag));
      }
      case  LAYOUT_DIALOGSCHEDULECLASSFILTER: {
        if ("layout/dialog_schedule_class_filter_0".equals(tag)) {
          return new SortOptionsBinding(view, component);
        }
        throw new IllegalArgumentException(BindingMessages.concat("The tag for dialog_schedule_class_filter is invalid. Received: ", tag));
      }
      // Id 34. emi_bottom_sheet binds EmiDialogBindingImpl, while single_emi_view (92) binds
      // EmiDetailsBindingImpl.
      case  LAYOUT_EMIBOTTOMSHEET: {
        if ("layout/emi_bottom_sheet_0".equals(tag)) {
          return new EmiDialogBindingImpl(view, component);
        }
        throw new IllegalArgumentException(BindingMessages.concat("The tag for emi_bottom_sheet is invalid. Received: ", tag));
      }


      // Id 37. Ids 35 and 36 have no case, since layoutIds stores neither.
      case  LAYOUT_FEEDCUSTOMCURRENTAFFAIRITEM: {
        if (!"layout/feed_custom_current_affair_item_0".equals(tag)) {
          throw new IllegalArgumentException(BindingMessages.concat("The tag for feed_custom_current_affair_item is invalid. Received: ", tag));
        }
        return new FeedCardBinding(component, view);
      }
      case  LAYOUT_FEEDFILTERTYPEITEM: {
        if ("layout/feed_filter_type_item_0".equals(tag)) {
          return new FeedTypeBindingImpl(view, component);
        }
        throw new IllegalArgumentException(BindingMessages.concat("The tag for feed_filter_type_item is invalid. Received: ", tag));
      }
      case  LAYOUT_FEEDLANGUAGEITEM: {
        if ("layout/feed_language_item_0".equals(tag)) {
          return new FeedLangBindingImpl(view, component);
        }
        throw new IllegalArgumentException(BindingMessages.concat("The tag for feed_language_item is invalid. Received: ", tag));
      }
      // Id 40. feed_main_quiz_item binds FeedMainQuizItemBindingImpl, and content_quiz_item (23)
      // binds QuizItemBinding; each accepts only its own tag.
      case  LAYOUT_FEEDMAINQUIZITEM: {
        if ("layout/feed_main_quiz_item_0".equals(tag)) {
          return new FeedMainQuizItemBindingImpl(view, component);
        }
        throw new IllegalArgumentException(BindingMessages.concat("The tag for feed_main_quiz_item is invalid. Received: ", tag));
      }
      case  LAYOUT_FEEDTRENDINGITEM: {
        if ("layout/feed_trending_item_0".equals(tag)) {
          return new FeedTrendingBinding(view, component);
        }
        throw new IllegalArgumentException(BindingMessages.concat("The tag for feed_trending_item is invalid. Received: ", tag));
      }
      // Id 42. feed_video_custom_item builds FeedPostBindingImpl.
      case  LAYOUT_FEEDVIDEOCUSTOMITEM: {
        if ("layout/feed_video_custom_item_0".equals(tag)) {
          return new FeedPostBindingImpl(view, component);
        }
        throw new IllegalArgumentException(BindingMessages.concat("The tag for feed_video_custom_item is invalid. Received: ", tag));
      }


      // Id 43. This case builds CourseCardBindingImpl with (component, view), unlike
      // cross_sell_list_item above.
      case  LAYOUT_FIXEDTIMETESTCAROUSEL: {
        if (!"layout/fixed_time_test_carousel_0".equals(tag)) {
          throw new IllegalArgumentException(BindingMessages.concat("The tag for fixed_time_test_carousel is invalid. Received: ", tag));
        }
        return new CourseCardBindingImpl(component, view);
      }
      case  LAYOUT_FRAGMENTCOURSELIST: {
        if ("layout/fragment_course_list_0".equals(tag)) {
          return new CheckItemBinding(view, component);
        }
        throw new IllegalArgumentException(BindingMessages.concat("The tag for fragment_course_list is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTFEED: {
        if ("layout/fragment_feed_0".equals(tag)) {
          return new FeedFragmentBinding(view, component);
        }
        throw new IllegalArgumentException(BindingMessages.concat("The tag for fragment_feed is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTFEEDBACKRATINGDIALOG: {
        if ("layout/fragment_feed_back_rating_dialog_0".equals(tag)) {
          return new FragmentFeedBackRatingDialogBinding(view, component);
        }
        throw new IllegalArgumentException(BindingMessages.concat("The tag for fragment_feed_back_rating_dialog is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTFEEDBACKRATINGITEM: {
        if ("layout/fragment_feed_back_rating_item_0".equals(tag)) {
          return new FeedbackRatingBinding(view, component);
        }
        throw new IllegalArgumentException(BindingMessages.concat("The tag for fragment_feed_back_rating_item is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTFEEDLISTING: {
        if ("layout/fragment_feed_listing_0".equals(tag)) {
          return new FeedDetailsBindingImpl(view, component);
        }
        throw new IllegalArgumentException(BindingMessages.concat("The tag for fragment_feed_listing is invalid. Received: ", tag));
      }
      // Id 49. fragment_feed_section builds FeedSectionBinding, and the next case (50) builds
      // FeedSectionBindingImpl for a different layout.
      case  LAYOUT_FRAGMENTFEEDSECTION: {
        if ("layout/fragment_feed_section_0".equals(tag)) {
          return new FeedSectionBinding(view, component);
        }
        throw new IllegalArgumentException(BindingMessages.concat("The tag for fragment_feed_section is invalid. Received: ", tag));
      }
      // Id 50, the last case of the first group. Any layout numbered 51 or above must be handled
      // in getDataBinder instead.
      case  LAYOUT_FRAGMENTHOMEFLUTTERSECTION: {
        if ("layout/fragment_home_flutter_section_0".equals(tag)) {
          return new FeedSectionBindingImpl(view, component);
        }
        throw new IllegalArgumentException(BindingMessages.concat("The tag for fragment_home_flutter_section is invalid. Received: ", tag));
      }
      // Every id that layoutIds stores at or below 50 has a case above, so this default is not
      // reached through getDataBinder. It returns null when the method is called directly with any
      // other int, such as 4, 20 or 51.
      default:
        return null;
    }
  }

  /**
   * Entry point for a single root view. A resource id unknown to layoutIds gives 0, and null is
   * returned without touching the view, so a null view causes a NullPointerException only for
   * known layouts. For known ids the tag must be non-null, and then the internal id picks one of
   * two switches. Example: for url_viewer_ui the internal id is 97, its group is (97 - 1) / 50 =
   * 1, and the case below checks for layout/url_viewer_ui_0 before building UrlViewerBinding.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, which is why no internal id is 0 and the
    // test below uses greater than 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be mapped. It is compared against
      // strings of the form layout/<name>_0.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are dispatched in groups of 50; the first group has its own method.
      int group = (localizedLayoutId - 1) / 50;
      // Worked cases: id 1 gives 0 / 50 = 0, id 50 gives 49 / 50 = 0, id 51 gives 50 / 50 = 1, and
      // id 97 gives 96 / 50 = 1.
      if (group == 0) {
        return getDataBinderForFirstLayouts(component, view, localizedLayoutId, tag);
      }
      // Group 1 is handled inline, not in a second helper. Any group above 1 skips both branches
      // and reaches the final return null.
      if (group == 1) {
        switch(localizedLayoutId) {
          // Id 51. fragment_language_top_dialog binds FenteTixDialogBindingImpl. As in the first
          // group, a non-matching tag throws and does not return null.
          case  LAYOUT_FRAGMENTLANGUAGETOPDIALOG: {
            if ("layout/fragment_language_top_dialog_0".equals(tag)) {
              return new FenteTixDialogBindingImpl(view, component);
            }
            throw new IllegalArgumentException(BindingMessages.concat("The tag for fragment_language_top_dialog is invalid. Received: ", tag));
          }
          // Id 52. fragment_live_classes builds RenleRelBindingImpl, while
          // fragment_live_classes_schedule_details (54) builds RenleRelBinding. The similar names
          // belong to different layouts.
          case  LAYOUT_FRAGMENTLIVECLASSES: {
            if ("layout/fragment_live_classes_0".equals(tag)) {
              return new RenleRelBindingImpl(view, component);
            }
            throw new IllegalArgumentException(BindingMessages.concat("The tag for fragment_live_classes is invalid. Received: ", tag));
          }
          // Id 53. fragment_live_classes_schedule builds LiveClassScheduleBindingImpl with
          // (component, view).
          case  LAYOUT_FRAGMENTLIVECLASSESSCHEDULE: {
            if (!"layout/fragment_live_classes_schedule_0".equals(tag)) {
              throw new IllegalArgumentException(BindingMessages.concat("The tag for fragment_live_classes_schedule is invalid. Received: ", tag));
            }
            return new LiveClassScheduleBindingImpl(component, view);
          }
          case  LAYOUT_FRAGMENTLIVECLASSESSCHEDULEDETAILS: {
            if ("layout/fragment_live_classes_schedule_details_0".equals(tag)) {
              return new RenleRelBinding(view, component);
            }
            throw new IllegalArgumentException(BindingMessages.concat("The tag for fragment_live_classes_schedule_details is invalid. Received: ", tag));
          }
          case  LAYOUT_FRAGMENTMESECTION: {
            if ("layout/fragment_me_section_0".equals(tag)) {
              return new FragmentMeSectionBinding(view, component);
            }
            throw new IllegalArgumentException(BindingMessages.concat("The tag for fragment_me_section is invalid. Received: ", tag));
          }

          // Id 57. There is no case for 56, because layoutIds holds no entry for it.
          case  LAYOUT_FRAGMENTNEWMYLIBRARY: {
            if ("layout/fragment_new_my_library_0".equals(tag)) {
              return new FragmentNewMyLibraryBinding(view, component);
            }
            throw new IllegalArgumentException(BindingMessages.concat("The tag for fragment_new_my_library is invalid. Received: ", tag));
          }
          // Id 58. The tag check runs first, as in every case. A mismatch throws before the
          // binding class is touched.
          case  LAYOUT_FRAGMENTONBOARDING: {
            if (!"layout/fragment_onboarding_0".equals(tag)) {
              throw new IllegalArgumentException(BindingMessages.concat("The tag for fragment_onboarding is invalid. Received: ", tag));
            }
            // This case goes through OnboardingLoginBindingImpl's static bind method instead of a
            // constructor, with the component first.
            return OnboardingLoginBindingImpl.bind(component, view);
          }
          case  LAYOUT_FRAGMENTOTP: {
            if ("layout/fragment_otp_0".equals(tag)) {
              return new OtpBindingImpl(view, component);
            }
            throw new IllegalArgumentException(BindingMessages.concat("The tag for fragment_otp is invalid. Received: ", tag));
          }
          case  LAYOUT_FRAGMENTRATINGDIALOG: {
            if ("layout/fragment_rating_dialog_0".equals(tag)) {
              return new FragmentRatingDialogBindingImpl(view, component);
            }
            throw new IllegalArgumentException(BindingMessages.concat("The tag for fragment_rating_dialog is invalid. Received: ", tag));
          }
          // Id 61. fragment_signup_or_login binds MobileLoginBinding.
          case  LAYOUT_FRAGMENTSIGNUPORLOGIN: {
            if ("layout/fragment_signup_or_login_0".equals(tag)) {
              return new MobileLoginBinding(view, component);
            }
            throw new IllegalArgumentException(BindingMessages.concat("The tag for fragment_signup_or_login is invalid. Received: ", tag));
          }
          case  LAYOUT_FRAGMENTSINGLEPACK: {
            if ("layout/fragment_single_pack_0".equals(tag)) {
              return new PackBindingImpl(view, component);
            }
            throw new IllegalArgumentException(BindingMessages.concat("The tag for fragment_single_pack is invalid. Received: ", tag));
          }
          case  LAYOUT_FRAGMENTTESTSERIESLISTING: {
            if ("layout/fragment_test_series_listing_0".equals(tag)) {
              return new TestSeriesLoaderBinding(view, component);
            }
            throw new IllegalArgumentException(BindingMessages.concat("The tag for fragment_test_series_listing is invalid. Received: ", tag));
          }
          // Id 64. fragment_verify_details binds ProfileDetailsBindingImpl.
          case  LAYOUT_FRAGMENTVERIFYDETAILS: {
            if ("layout/fragment_verify_details_0".equals(tag)) {
              return new ProfileDetailsBindingImpl(view, component);
            }
            throw new IllegalArgumentException(BindingMessages.concat("The tag for fragment_verify_details is invalid. Received: ", tag));
          }



          // Id 68. The three ids 65–67 before it have no case because layoutIds stores none of
          // them.
          case  LAYOUT_ITEMLOADINGSTATE: {
            if ("layout/item_loading_state_0".equals(tag)) {
              return new ItemLoadingStateBinding(view, component);
            }
            throw new IllegalArgumentException(BindingMessages.concat("The tag for item_loading_state is invalid. Received: ", tag));
          }
          case  LAYOUT_ITEMQUIZNOTIFICATION: {
            if ("layout/item_quiz_notification_0".equals(tag)) {
              return new QuizUpdateItemBindingImpl(view, component);
            }
            throw new IllegalArgumentException(BindingMessages.concat("The tag for item_quiz_notification is invalid. Received: ", tag));
          }
          // Id 70. item_txt_notification binds UpdateCardBindingImpl, while item_quiz_notification
          // (69) binds QuizUpdateItemBindingImpl.
          case  LAYOUT_ITEMTXTNOTIFICATION: {
            if ("layout/item_txt_notification_0".equals(tag)) {
              return new UpdateCardBindingImpl(view, component);
            }
            throw new IllegalArgumentException(BindingMessages.concat("The tag for item_txt_notification is invalid. Received: ", tag));
          }
          case  LAYOUT_ITEMVCUPDATE: {
            if ("layout/item_vc_update_0".equals(tag)) {
              return new VersionCardBinding(view, component);
            }
            throw new IllegalArgumentException(BindingMessages.concat("The tag for item_vc_update is invalid. Received: ", tag));
          }
          case  LAYOUT_LAYOUTSIMILARCOURSES: {
            if ("layout/layout_similar_courses_0".equals(tag)) {
              return new TitledListBindingImpl(view, component);
            }
            throw new IllegalArgumentException(BindingMessages.concat("The tag for layout_similar_courses is invalid. Received: ", tag));
          }
          // Id 73. library_coachmark builds CoachMarkBindingImpl with (component, view).
          case  LAYOUT_LIBRARYCOACHMARK: {
            if (!"layout/library_coachmark_0".equals(tag)) {
              throw new IllegalArgumentException(BindingMessages.concat("The tag for library_coachmark is invalid. Received: ", tag));
            }
            return new CoachMarkBindingImpl(component, view);
          }

          // Id 75, directly after 73. There is no case for 74.
          case  LAYOUT_LISTITEMCONTINUEVIDEO: {
            if ("layout/list_item_continue_video_0".equals(tag)) {
              return new ListItemContinueVideoBindingImpl(view, component);
            }
            throw new IllegalArgumentException(BindingMessages.concat("The tag for list_item_continue_video is invalid. Received: ", tag));
          }
          case  LAYOUT_LISTITEMLIVECLASSES: {
            if ("layout/list_item_live_classes_0".equals(tag)) {
              return new LiveClassItemBindingImpl(view, component);
            }
            throw new IllegalArgumentException(BindingMessages.concat("The tag for list_item_live_classes is invalid. Received: ", tag));
          }
          case  LAYOUT_LISTITEMLIVECLASSESSCHEDULE: {
            if (!"layout/list_item_live_classes_schedule_0".equals(tag)) {
              throw new IllegalArgumentException(BindingMessages.concat("The tag for list_item_live_classes_schedule is invalid. Received: ", tag));
            }
            return new ListItemLiveClassesScheduleBindingImpl(component, view);
          }
          // Id 78. list_item_test_series builds TestDetailsBindingImpl with (component, view).
          case  LAYOUT_LISTITEMTESTSERIES: {
            if (!"layout/list_item_test_series_0".equals(tag)) {
              throw new IllegalArgumentException(BindingMessages.concat("The tag for list_item_test_series is invalid. Received: ", tag));
            }
            return new TestDetailsBindingImpl(component, view);
          }


          // Id 81. There are no cases for 79 and 80. offer_bottom_sheet builds CouponOfferBinding,
          // while custom_package_offer (30) builds OfferBinding.
          case  LAYOUT_OFFERBOTTOMSHEET: {
            if (!"layout/offer_bottom_sheet_0".equals(tag)) {
              throw new IllegalArgumentException(BindingMessages.concat("The tag for offer_bottom_sheet is invalid. Received: ", tag));
            }
            return new CouponOfferBinding(component, view);
          }
          case  LAYOUT_ONBOARDINGCAROUSALPAGE: {
            if ("layout/onboarding_carousal_page_0".equals(tag)) {
              return new CarouselItemBindingImpl(view, component);
            }
            throw new IllegalArgumentException(BindingMessages.concat("The tag for onboarding_carousal_page is invalid. Received: ", tag));
          }
          // Id 83. The tag is checked before anything is built.
          case  LAYOUT_ONBOARDINGHEADER: {
            if (!"layout/onboarding_header_0".equals(tag)) {
              throw new IllegalArgumentException(BindingMessages.concat("The tag for onboarding_header is invalid. Received: ", tag));
            }
            // Like fragment_onboarding, this layout is bound through a static bind method, here
            // ToolbarBindingImpl.bind, with the component first.
            return ToolbarBindingImpl.bind(component, view);
          }
          case  LAYOUT_PACKCONTENTVIEW: {
            if ("layout/pack_content_view_0".equals(tag)) {
              return new PackContentViewBinding(view, component);
            }
            throw new IllegalArgumentException(BindingMessages.concat("The tag for pack_content_view is invalid. Received: ", tag));
          }


          // Id 87. There are no cases for 85 and 86. payment_selection_bottom_sheet binds
          // PaymentSummaryBinding, while activity_payment_selection (11) binds
          // PaymentSelectionBinding.
          case  LAYOUT_PAYMENTSELECTIONBOTTOMSHEET: {
            if ("layout/payment_selection_bottom_sheet_0".equals(tag)) {
              return new PaymentSummaryBinding(view, component);
            }
            throw new IllegalArgumentException(BindingMessages.concat("The tag for payment_selection_bottom_sheet is invalid. Received: ", tag));
          }
          case  LAYOUT_PURCHASECOURSELISTITEM: {
            if (!"layout/purchase_course_list_item_0".equals(tag)) {
              throw new IllegalArgumentException(BindingMessages.concat("The tag for purchase_course_list_item is invalid. Received: ", tag));
            }
            return new CourseListItemBindingImpl(component, view);
          }
          case  LAYOUT_RECYCLERITEMUPLOADEDIMAGE: {
            if ("layout/recycler_item_uploaded_image_0".equals(tag)) {
              return new RecyclerItemUploadedImageBinding(view, component);
            }
            throw new IllegalArgumentException(BindingMessages.concat("The tag for recycler_item_uploaded_image is invalid. Received: ", tag));
          }
          case  LAYOUT_SIGINTERMSBOTTOMSHEET: {
            // The mismatch throws first; OfferTermBinding maps the views.
            if (!"layout/sigin_terms_bottomsheet_0".equals(tag)) {
              throw new IllegalArgumentException(BindingMessages.concat("The tag for sigin_terms_bottomsheet is invalid. Received: ", tag));
            }
            // OfferTermBinding is written with its full package because the file has no import for
            // it. The prefix is what lets this line resolve.
            return new app.databinding2.OfferTermBinding(component, view);
          }
          case  LAYOUT_SIMILARCOURSESDIALOG: {
            if ("layout/similar_courses_dialog_0".equals(tag)) {
              return new SimilarCoursesDialogBinding(view, component);
            }
            throw new IllegalArgumentException(BindingMessages.concat("The tag for similar_courses_dialog is invalid. Received: ", tag));
          }
          case  LAYOUT_SINGLEEMIVIEW: {
            if ("layout/single_emi_view_0".equals(tag)) {
              return new EmiDetailsBindingImpl(view, component);
            }
            throw new IllegalArgumentException(BindingMessages.concat("The tag for single_emi_view is invalid. Received: ", tag));
          }
          case  LAYOUT_SINGLEPAYMENTGATEWAYVIEW: {
            if ("layout/single_payment_gateway_view_0".equals(tag)) {
              return new PaymentOptionBindingImpl(view, component);
            }
            throw new IllegalArgumentException(BindingMessages.concat("The tag for single_payment_gateway_view is invalid. Received: ", tag));
          }
          // Id 94. subfolder_item_layout builds SubFolderItemBinding, while type_one_layout (96)
          // builds FolderItemBinding. Both use (component, view).
          case  LAYOUT_SUBFOLDERITEMLAYOUT: {
            if (!"layout/subfolder_item_layout_0".equals(tag)) {
              throw new IllegalArgumentException(BindingMessages.concat("The tag for subfolder_item_layout is invalid. Received: ", tag));
            }
            return new SubFolderItemBinding(component, view);
          }
          case  LAYOUT_TVFEATUREVIEW: {
            if (!"layout/tv_feature_view_0".equals(tag)) {
              throw new IllegalArgumentException(BindingMessages.concat("The tag for tv_feature_view is invalid. Received: ", tag));
            }
            return new TvFeatureViewBinding(component, view);
          }
          case  LAYOUT_TYPEONELAYOUT: {
            if (!"layout/type_one_layout_0".equals(tag)) {
              throw new IllegalArgumentException(BindingMessages.concat("The tag for type_one_layout is invalid. Received: ", tag));
            }
            return new FolderItemBinding(component, view);
          }
          // Id 97, the last case. A layout added after it needs a constant, a layoutIds entry and
          // a case here.
          case  LAYOUT_URLVIEWERUI: {
            if ("layout/url_viewer_ui_0".equals(tag)) {
              return new UrlViewerBinding(view, component);
            }
            throw new IllegalArgumentException(BindingMessages.concat("The tag for url_viewer_ui is invalid. Received: ", tag));
          }
          // Every stored id from 51 to 97 has a case above. This break is therefore reached only
          // for ids in that range without a layoutIds entry, which getDataBinder never produces.
          default:
            break;
        }
      }
    }
    // This point is reached for resource ids missing from layoutIds and for groups above 1.
    // Callers get null, not an exception, for layouts this mapper does not bind.
    return null;
  }

  /**
   * Overload that the data binding library uses when a layout inflates to several root views. A
   * null or empty array returns null before any lookup. For a layout known to layoutIds, the first
   * view must carry a tag, or a RuntimeException is thrown.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length check comes first, so views[0] below cannot be out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a tag string back to its resource id. Null and unknown tags both give 0.
   * InnerLayoutIdLookup is given tags such as layout/activity_choose_exam_0 whose layouts have no
   * layoutIds entry, and getDataBinder returns null for those resource ids.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key. The null test on the next line keeps that null
    // from being unboxed into an int, which would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric variable id into its name using InnerBrLookup. SparseArray.get returns null
   * for a missing key, so ids 0–18 give the names below and any other id gives null. Example: 4
   * gives data, 19 gives null.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Declares the mappers this one depends on. Here there is one, the data binding library's
   * base-adapters mapper, and a new instance is created on every call.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Id-to-name table for binding variables. Keys 0 to 18 are dense, which makes 19 entries,
   * matching the capacity given to the SparseArray.
   */
  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(19);

    static {
      // Entry 0 is _all. The names after it run in ASCII order, with uppercase before lowercase,
      // which is why viewState comes before viewmodel and vm.
      sKeys.put(0, "_all");
      sKeys.put(1, "amount");
      sKeys.put(2, "clickListener");
      sKeys.put(3, "courseName");
      sKeys.put(4, "data");
      sKeys.put(5, "isDragging");
      sKeys.put(6, "isPlayButtonVisible");
      sKeys.put(7, "isPrevious");
      sKeys.put(8, "isStreamPaused");
      sKeys.put(9, "item");
      sKeys.put(10, "joined");
      sKeys.put(11, "pagingViewState");
      sKeys.put(12, "participant");
      sKeys.put(13, "videoDuration");
      sKeys.put(14, "videoTitle");
      sKeys.put(15, "viewState");
      sKeys.put(16, "viewmodel");
      sKeys.put(17, "vm");
      sKeys.put(18, "vodProgress");
    }
  }

  /**
   * Tag-to-resource-id table read by getLayoutId. Keys are strings of the form layout/<name>_0 and
   * values are R.layout ids. Layouts are handed in two at a time: 48 LayoutTagRegistry.putPair
   * calls name 96 layouts, and url_viewer_ui is put directly. That makes 97 in all, the capacity
   * given to the HashMap.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(97);

    static {
      // Each call passes the first layout id, the map, the first tag, then the second id and tag.
      // The order differs between the two halves, so follow it exactly when adding or splitting a
      // pair.
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.activity_add_another_account, sKeys, "layout/activity_add_another_account_0",
          com.caldanix.android.R.layout.activity_bookmark, "layout/activity_bookmark_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.activity_chat_support, sKeys, "layout/activity_chat_support_0",
          com.caldanix.android.R.layout.activity_choose_exam, "layout/activity_choose_exam_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.activity_feed_details, sKeys, "layout/activity_feed_details_0",
          com.caldanix.android.R.layout.activity_full_screen_exo, "layout/activity_full_screen_exo_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.activity_lesson_list_test_series, sKeys, "layout/activity_lesson_list_test_series_0",
          com.caldanix.android.R.layout.activity_onboarding, "layout/activity_onboarding_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.activity_package, sKeys, "layout/activity_package_0",
          com.caldanix.android.R.layout.activity_payment_confirmation, "layout/activity_payment_confirmation_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.activity_payment_selection, sKeys, "layout/activity_payment_selection_0",
          com.caldanix.android.R.layout.activity_profile_edit, "layout/activity_profile_edit_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.activity_report_problem, sKeys, "layout/activity_report_problem_0",
          com.caldanix.android.R.layout.activity_video_player, "layout/activity_video_player_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.ans_writing_info_bs, sKeys, "layout/ans_writing_info_bs_0",
          com.caldanix.android.R.layout.answer_writing_fragment, "layout/answer_writing_fragment_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.assessment_custom_item, sKeys, "layout/assessment_custom_item_0",
          com.caldanix.android.R.layout.assessment_fra, "layout/assessment_fra_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.bookmark_coachmark, sKeys, "layout/bookmark_coachmark_0",
          com.caldanix.android.R.layout.bottom_sheet_alsalor_payment_selection, "layout/bottom_sheet_alsalor_payment_selection_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.bottomsheet_address, sKeys, "layout/bottomsheet_address_0",
          com.caldanix.android.R.layout.content_load_more_item, "layout/content_load_more_item_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.content_quiz_item, sKeys, "layout/content_quiz_item_0",
          com.caldanix.android.R.layout.content_text_item, "layout/content_text_item_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.content_video_item, sKeys, "layout/content_video_item_0",
          com.caldanix.android.R.layout.cross_sell_list_item, "layout/cross_sell_list_item_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.custom_lesson_package_item, sKeys, "layout/custom_lesson_package_item_0",
          com.caldanix.android.R.layout.custom_lesson_test_item, "layout/custom_lesson_test_item_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.custom_my_note_list_view, sKeys, "layout/custom_my_note_list_view_0",
          com.caldanix.android.R.layout.custom_package_offer, "layout/custom_package_offer_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.custom_quiz_item, sKeys, "layout/custom_quiz_item_0",
          com.caldanix.android.R.layout.dialog_pdf_viewer, "layout/dialog_pdf_viewer_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.dialog_schedule_class_filter, sKeys, "layout/dialog_schedule_class_filter_0",
          com.caldanix.android.R.layout.emi_bottom_sheet, "layout/emi_bottom_sheet_0");
      // Both layouts in this pair have no layoutIds entry, so getDataBinder returns null for their
      // resource ids.
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.feed_bookmark_coachmark, sKeys, "layout/feed_bookmark_coachmark_0",
          com.caldanix.android.R.layout.feed_coachmark, "layout/feed_coachmark_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.feed_custom_current_affair_item, sKeys, "layout/feed_custom_current_affair_item_0",
          com.caldanix.android.R.layout.feed_filter_type_item, "layout/feed_filter_type_item_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.feed_language_item, sKeys, "layout/feed_language_item_0",
          com.caldanix.android.R.layout.feed_main_quiz_item, "layout/feed_main_quiz_item_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.feed_trending_item, sKeys, "layout/feed_trending_item_0",
          com.caldanix.android.R.layout.feed_video_custom_item, "layout/feed_video_custom_item_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.fixed_time_test_carousel, sKeys, "layout/fixed_time_test_carousel_0",
          com.caldanix.android.R.layout.fragment_course_list, "layout/fragment_course_list_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.fragment_feed, sKeys, "layout/fragment_feed_0",
          com.caldanix.android.R.layout.fragment_feed_back_rating_dialog, "layout/fragment_feed_back_rating_dialog_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.fragment_feed_back_rating_item, sKeys, "layout/fragment_feed_back_rating_item_0",
          com.caldanix.android.R.layout.fragment_feed_listing, "layout/fragment_feed_listing_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.fragment_feed_section, sKeys, "layout/fragment_feed_section_0",
          com.caldanix.android.R.layout.fragment_home_flutter_section, "layout/fragment_home_flutter_section_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.fragment_language_top_dialog, sKeys, "layout/fragment_language_top_dialog_0",
          com.caldanix.android.R.layout.fragment_live_classes, "layout/fragment_live_classes_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.fragment_live_classes_schedule, sKeys, "layout/fragment_live_classes_schedule_0",
          com.caldanix.android.R.layout.fragment_live_classes_schedule_details, "layout/fragment_live_classes_schedule_details_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.fragment_me_section, sKeys, "layout/fragment_me_section_0",
          com.caldanix.android.R.layout.fragment_more, "layout/fragment_more_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.fragment_new_my_library, sKeys, "layout/fragment_new_my_library_0",
          com.caldanix.android.R.layout.fragment_onboarding, "layout/fragment_onboarding_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.fragment_otp, sKeys, "layout/fragment_otp_0",
          com.caldanix.android.R.layout.fragment_rating_dialog, "layout/fragment_rating_dialog_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.fragment_signup_or_login, sKeys, "layout/fragment_signup_or_login_0",
          com.caldanix.android.R.layout.fragment_single_pack, "layout/fragment_single_pack_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.fragment_test_series_listing, sKeys, "layout/fragment_test_series_listing_0",
          com.caldanix.android.R.layout.fragment_verify_details, "layout/fragment_verify_details_0");
      // item_choose_exam, item_environment and item_goals on the next call have no layoutIds
      // entry. item_loading_state, paired on the next call, does have one, as id 68.
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.item_choose_exam, sKeys, "layout/item_choose_exam_0",
          com.caldanix.android.R.layout.item_environment, "layout/item_environment_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.item_goals, sKeys, "layout/item_goals_0",
          com.caldanix.android.R.layout.item_loading_state, "layout/item_loading_state_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.item_quiz_notification, sKeys, "layout/item_quiz_notification_0",
          com.caldanix.android.R.layout.item_txt_notification, "layout/item_txt_notification_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.item_vc_update, sKeys, "layout/item_vc_update_0",
          com.caldanix.android.R.layout.layout_similar_courses, "layout/layout_similar_courses_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.library_coachmark, sKeys, "layout/library_coachmark_0",
          com.caldanix.android.R.layout.list_item_add_on, "layout/list_item_add_on_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.list_item_continue_video, sKeys, "layout/list_item_continue_video_0",
          com.caldanix.android.R.layout.list_item_live_classes, "layout/list_item_live_classes_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.list_item_live_classes_schedule, sKeys, "layout/list_item_live_classes_schedule_0",
          com.caldanix.android.R.layout.list_item_test_series, "layout/list_item_test_series_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.list_item_video, sKeys, "layout/list_item_video_0",
          com.caldanix.android.R.layout.loading_layout, "layout/loading_layout_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.offer_bottom_sheet, sKeys, "layout/offer_bottom_sheet_0",
          com.caldanix.android.R.layout.onboarding_carousal_page, "layout/onboarding_carousal_page_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.onboarding_header, sKeys, "layout/onboarding_header_0",
          com.caldanix.android.R.layout.pack_content_view, "layout/pack_content_view_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.pager_item_player_video_list, sKeys, "layout/pager_item_player_video_list_0",
          com.caldanix.android.R.layout.payment_confirmation_dialog, "layout/payment_confirmation_dialog_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.payment_selection_bottom_sheet, sKeys, "layout/payment_selection_bottom_sheet_0",
          com.caldanix.android.R.layout.purchase_course_list_item, "layout/purchase_course_list_item_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.recycler_item_uploaded_image, sKeys, "layout/recycler_item_uploaded_image_0",
          com.caldanix.android.R.layout.sigin_terms_bottomsheet, "layout/sigin_terms_bottomsheet_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.similar_courses_dialog, sKeys, "layout/similar_courses_dialog_0",
          com.caldanix.android.R.layout.single_emi_view, "layout/single_emi_view_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.single_payment_gateway_view, sKeys, "layout/single_payment_gateway_view_0",
          com.caldanix.android.R.layout.subfolder_item_layout, "layout/subfolder_item_layout_0");
      LayoutTagRegistry.putPair(com.caldanix.android.R.layout.tv_feature_view, sKeys, "layout/tv_feature_view_0",
          com.caldanix.android.R.layout.type_one_layout, "layout/type_one_layout_0");
      // url_viewer_ui is the 97th layout and has no partner, so it is stored directly as tag to
      // resource id, the direction that getLayoutId reads.
      sKeys.put("layout/url_viewer_ui_0", com.caldanix.android.R.layout.url_viewer_ui);
    }
  }
}
