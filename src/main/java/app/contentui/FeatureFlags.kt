/*
 * Holds the shared Firebase Remote Config instance, a map of fallback values keyed by parameter
 * name, and boolean getters that each read one flag. Some defaults keys are literals and others
 * come from RK keys, so a literal key must match the string its getter passes exactly. Nothing in
 * this object registers the map with remoteConfig. "enable_kill_notifications_service" has no
 * entry in defaults, so without a remote value it reads false.
 */
package app.contentui

import app.contentui.RemoteConfigKey as RK
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * FeatureFlags
 *
 * This object centralizes all Remote Config feature flag checks
 */
object FeatureFlags {

    /**
     * Each getter here, and AppIconUpdater, reads this directly, so any read before assignment
     * throws UninitializedPropertyAccessException. Values come from the last activated fetch, then
     * from registered defaults, and otherwise from Remote Config's static defaults.
     */
    lateinit var remoteConfig: FirebaseRemoteConfig

    // ----------------------------
    // Default values
    // ----------------------------

    val defaults: HashMap<String, Any> = hashMapOf(
        "ws_support" to "910000000001",
        "ws_login" to "910000000001",
        "ws_user_profile" to "910000000001",
        "ws_payment_history" to "910000000001",
        "ws_payment_confirmation" to "910000000002",
        "version_code" to "65",
        "remove_guest_login" to RK.REMOVE_GUEST_LOGIN.defaultValue,
        "direct_guest_login" to RK.DIRECT_GUEST_LOGIN.defaultValue,
        "support_call_number" to "9000000003",
        "show_exam_preference" to RK.SHOW_EXAM_PREFERENCE.defaultValue,
        "paid_user_screen" to "home",
        "free_user_screen" to "home",
        "share_course_details_url" to "https://brightpath.example/course-detail/",
        "caution" to "Brightpath never requests payment or sensitive info like passwords or OTPs. Don't click on links or share OTPs. Keep your info safe.",
        "show_old_pdf_flow" to RK.SHOW_OLD_PDF_FLOW.defaultValue,
        "support_deeplink_domai" to "brightpath.example",
        "new_tag_in_me_section" to RK.NEW_TAG_ME_SECTION.defaultValue,
        "how_to_use_ans_writing_des" to """<p>Answer writing is an art that can not be learnt in a single day. So don&rsquo;t get bogged down by strict reviews. You are not on the platform to appease anyone, but to improve every single day. Write the answers everyday and learn from the comments of the Brightpath mentors and the feedback of your peers. We can assure you, by the end of the process, you will internalise the process of answer writing.</p>
<p><strong>Maintain a Structure of Your Answer:</strong> Almost every answer should maintain the three stages:Introduction, body, and conclusion.</p>
<p><strong>Answer will have following major parts</strong><br><strong>Introduction:&nbsp;</strong>A brief contextual beginning to the answer. For 250 word answer it should be 30-35 words and for a 150 word answer it should be about20-25 words in length. The beginning to the answer can vary according to the question.The students can begin their answer with either of the following:</p>
<p>1. <strong>Definition</strong>: Define a keyword mentioned in the question and then connect it with the main demand of the question</p>
<p>2. <strong>Historical Background:&nbsp;</strong>Students may give a historical background as an introduction to the answer and then address the main demand of the question.</p>
<p>3. <strong>Fact and/or data:&nbsp;</strong>In certain questions, data or facts could be used to begin the answer.</p>
<p>4. <strong>Current context:</strong> Answers to questions which have been framed primarily on current affairs can be started with contextual information related to the news.</p>
<p><strong>Body:</strong> Must address the main demand of the question using suitable heading for each part of the answer. Only relevant information addressing the main demand should be written. Any information that does not directly or indirectly address the main demand of the question or adds value should be avoided. It can be in points and each point must convey a different idea. Such a presentation will make the answer legible and comprehensible for the examiner. Moreover, each idea must be backed up by reason or explanation. So, that it makes complete sense and does not appear to have been crammed up. It is also in consonance with the UPSC guidelines for mains exam where it mentions that this exam intends to check depth of understanding rather than mere range of information.</p>
<p><strong>Conclusion:</strong><br>A brief closing paragraph to the answer. This paragraph can be written differently for different questions in accordance with the tail words or directive words. Word limit for the conclusion will be the same as mentioned for the introduction part.</p>""",
        "is_dvr_enabled" to RK.IS_DVR_ENABLED.defaultValue,
        "is_one_to_one_enabled_v2" to RK.IS_ONR_TO_ONE_ENABLE.defaultValue,
        "min_stages_android_version" to RK.MIN_STAGES_ANDROID_VERSION.defaultValue,
        "is_auto_config_enabled" to RK.IS_AUTO_CONFIG_ENABLED.defaultValue,
        "auto_config_quality_value" to "360p",
        "live_latency_interval" to RK.LIVE_LATENCY_INTERVAL.defaultValue,
        "assessment_ans_word_limit" to "15000",
        "show_emi_total_amount" to RK.SHOW_EMI_TOTAL_AMOUNT.defaultValue,
        "rating_dialog_config" to RK.RATING_DIALOG.defaultValue,
        "show_new_quiz" to RK.SHOW_NEW_QUIZ.defaultValue,
        "show_free_live_classes_banner" to RK.SHOW_FREE_LIVE_CLASSES.defaultValue,
        RK.ONBOARDING_TYPE.key to RK.ONBOARDING_TYPE.defaultValue,
        RK.ENABLE_BACKGROUND_AUDIO.key to RK.ENABLE_BACKGROUND_AUDIO.defaultValue,
        RK.SHOW_NCERT_KEY.key to RK.SHOW_NCERT_KEY.defaultValue,
        RK.OFFLINE_MENU_ID.key to RK.OFFLINE_MENU_ID.defaultValue
    )


    // ----------------------------
    // Boolean-based feature checks
    // ----------------------------

    fun isShowNewQuizEnabled(): Boolean =
        remoteConfig.getBoolean("show_new_quiz")


    /**
     * The key here is a literal, and the matching entry in defaults is also a literal, so renaming
     * one without the other breaks the link. Its default comes from RK.SHOW_OLD_PDF_FLOW.defaultValue. If a
     * key has no value, Remote Config's getBoolean returns false.
     */
    @JvmStatic
    fun isShowOldPdfFlowEnabled(): Boolean =
        remoteConfig.getBoolean("show_old_pdf_flow")

    /**
     * Both this getter and the defaults entry read the key from RK.ENABLE_BACKGROUND_AUDIO.key, so
     * they always stay in step.
     */
    fun isBackgroundAudioEnabled(): Boolean =
        remoteConfig.getBoolean(RK.ENABLE_BACKGROUND_AUDIO.key)

    /** Whether the main screen binds the service that clears the app's notifications when it is killed. */
    fun isKillServiceEnabled(): Boolean =
        remoteConfig.getBoolean("enable_kill_notifications_service")

}
