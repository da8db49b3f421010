/*
 * Lists the remote configuration entries the app reads, pairing each entry's lookup key string
 * with a local default value. Defaults have mixed runtime types: String, Boolean, Integer, a
 * RatingConfig instance and an ArrayList. Any reader must cast defaultValue to the type that
 * matches the entry.
 */
package app.contentui;

import app.rating.RatingConfig;

import java.util.ArrayList;

/**
 * A value's Java type is set only by the literal in its constant. For example, VERSION_CODE holds
 * the String "65", while MIN_STAGES_ANDROID_VERSION holds an Integer.
 */
public enum RemoteConfigKey {
    /**
     * Values that look numeric are stored as Strings wherever the literal is quoted, as here and
     * in ASSESSMENT_ANS_WORD_LIMIT.
     */
    SUPPORT_NUMBER("support_call_number", "0000000000"),
    VERSION_CODE("version_code", "65"),
    REMOVE_GUEST_LOGIN("remove_guest_login", Boolean.FALSE),
    DIRECT_GUEST_LOGIN("direct_guest_login", Boolean.FALSE),
    WS_SUPPORT("ws_support", "910000000001"),
    WS_LOGIN("ws_login", "910000000001"),
    WS_USER_PROFILE("ws_user_profile", "910000000001"),
    WS_PAYMENT_HISTORY("ws_payment_history", "910000000001"),
    WS_PAYMENT_CONFIRMATION("ws_payment_confirmation", "910000000002"),
    SHOW_EXAM_PREFERENCE("show_exam_preference", Boolean.TRUE),
    PAID_USER_SCREEN("paid_user_screen", "home"),
    FREE_USER_SCREEN("free_user_screen", "home"),
    SHARE_COURSE_URL("share_course_details_url","https://learnhub.example/course-detail/"),
    CAUTION_TEXT("caution", "LearnHub never requests payment or sensitive info like passwords or OTPs. Don't click on links or share OTPs. Keep your info safe."),
    /**
     * The lookup string is used exactly as written; renaming the constant does not change which
     * remote key is read.
     */
    SUPPORT_HYPER_LINK_DOMAIN_FOR_COMMENT("support_deeplink_domai", "learnhub.example"),
    SHOW_OLD_PDF_FLOW("show_old_pdf_flow", Boolean.TRUE),
    NEW_TAG_ME_SECTION("new_tag_in_me_section", Boolean.TRUE),
    IS_DVR_ENABLED("is_dvr_enabled", Boolean.FALSE),
    IS_ONR_TO_ONE_ENABLE("is_one_to_one_enabled_v2", Boolean.FALSE),
    /**
     * An unquoted int literal autoboxes to Integer, so casting this default to Long or String
     * would fail at runtime.
     */
    MIN_STAGES_ANDROID_VERSION("min_stages_android_version", 29),
    IS_AUTO_CONFIG_ENABLED("is_auto_config_enabled", Boolean.FALSE),
    AUTO_CONFIG_QUALITY_VALUE("auto_config_quality_value", "360p"),
    LIVE_LATENCY_INTERVAL("live_latency_interval", 0),
    /**
     * The default is HTML markup with entities and literal newline escapes, not plain text, so it
     * needs a consumer that renders markup.
     */
    HOW_TO_USE_ANSWER_WRITING_DES("how_to_use_ans_writing_des", "<p>Answer writing is an art that can not be learnt in a single day. So don&rsquo;t get bogged down by strict reviews. You are not on the platform to appease anyone, but to improve every single day. Write the answers everyday and learn from the comments of the LearnHub mentors and the feedback of your peers. We can assure you, by the end of the process, you will internalise the process of answer writing.</p>\n<p><strong>Maintain a Structure of Your Answer:</strong> Almost every answer should maintain the three stages:Introduction, body, and conclusion.</p>\n<p><strong>Answer will have following major parts</strong><br><strong>Introduction:&nbsp;</strong>A brief contextual beginning to the answer. For 250 word answer it should be 30-35 words and for a 150 word answer it should be about20-25 words in length. The beginning to the answer can vary according to the question.The students can begin their answer with either of the following:</p>\n<p>1. <strong>Definition</strong>: Define a keyword mentioned in the question and then connect it with the main demand of the question</p>\n<p>2. <strong>Historical Background:&nbsp;</strong>Students may give a historical background as an introduction to the answer and then address the main demand of the question.</p>\n<p>3. <strong>Fact and/or data:&nbsp;</strong>In certain questions, data or facts could be used to begin the answer.</p>\n<p>4. <strong>Current context:</strong> Answers to questions which have been framed primarily on current affairs can be started with contextual information related to the news.</p>\n<p><strong>Body:</strong> Must address the main demand of the question using suitable heading for each part of the answer. Only relevant information addressing the main demand should be written. Any information that does not directly or indirectly address the main demand of the question or adds value should be avoided. It can be in points and each point must convey a different idea. Such a presentation will make the answer legible and comprehensible for the examiner. Moreover, each idea must be backed up by reason or explanation. So, that it makes complete sense and does not appear to have been crammed up. It is also in consonance with the UPSC guidelines for mains exam where it mentions that this exam intends to check depth of understanding rather than mere range of information.</p>\n<p><strong>Conclusion:</strong><br>A brief closing paragraph to the answer. This paragraph can be written differently for different questions in accordance with the tail words or directive words. Word limit for the conclusion will be the same as mentioned for the introduction part.</p>"),
    ASSESSMENT_ANS_WORD_LIMIT("assessment_ans_word_limit","15000"),
    SHOW_EMI_TOTAL_AMOUNT("show_emi_total_amount", Boolean.FALSE),
    /**
     * One RatingConfig is created when the enum class initializes, and every reader of this
     * default shares that single object, so mutating it changes the default everywhere.
     */
    RATING_DIALOG("rating_dialog_config", new RatingConfig()),
    SHOW_NEW_QUIZ("show_new_quiz", Boolean.FALSE),
    SHOW_FREE_LIVE_CLASSES("show_free_live_classes_banner", Boolean.TRUE),
    /**
     * With an Object target the diamond infers ArrayList<Object>, a single mutable list shared by
     * all readers like the RatingConfig above.
     */
    APP_ICON_CONFIG("app_icon_config", new ArrayList<>()),
    ONBOARDING_TYPE("onboarding_type", "android"),
    ENABLE_BACKGROUND_AUDIO("enable_background_audio", Boolean.TRUE),
    SHOW_NCERT_KEY("SHOW_NCERT_KEY", Boolean.TRUE),
    OFFLINE_MENU_ID("offline_menu_id", 49),
    YOUTUBE_KEY("youtube_key", "");

    /**
     * Remote lookups use this string, which often differs from the constant name: RATING_DIALOG
     * reads "rating_dialog_config", for example.
     */
    public final String key;
    /**
     * Typed as Object so one field can hold every kind of default. Nothing checks that the cast
     * type a caller uses matches the literal given here.
     */
    public final Object defaultValue;

    RemoteConfigKey(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
