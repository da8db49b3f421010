package com.caldanix.android.models.moEngage

import app.attributes.AttributeStore
import com.solsavik.sdk.SolsavikEvent
import com.solsavik.sdk.SolsavikSDK

/**
 * Each subtype stands for one analytics event. Screen events give an eventName and properties, and
 * the sign-up events build a Solsavik event instead.
 */
sealed class MoEngageEvent {


	data class Login(

		val screenName: String?,
		val mobileNumber: String?,
		val isgoogle: Boolean?
	) : MoEngageEvent() {

		override val eventName: String
			get() = "signup_page_displayed"

		/**
		 * Replaces the generated data-class toString, so the phone number and other fields are not
		 * printed through it.
		 */
		override fun toString(): String {
			return super.toString()
		}
		override val properties: AttributeStore
			get() {
				// A new store is built on every read. putAttribute takes the value first and the
				// attribute name second.
				val attributeStore = AttributeStore()
				attributeStore.putAttribute(screenName, "screen_name")
				attributeStore.putAttribute(mobileNumber, "phone_number")
				attributeStore.putAttribute(isgoogle, "isGoogleLogin")
				return attributeStore
			}
	}


	data class OnBoarding(
		val screenName: String?,
		val boardselected: String?,
		val classselected: String?,
		val streamSelected: String?,
		val subjectSelected: String?,
	) : MoEngageEvent() {


		override val eventName: String
			get() = "Onboarding_page_displayed"

		override fun toString(): String {
			return super.toString()
		}
		override val properties: AttributeStore
			get() {
				val attributeStore = AttributeStore()
				attributeStore.putAttribute(screenName, "screen_name")
				attributeStore.putAttribute(boardselected, "board_selected")
				attributeStore.putAttribute(classselected, "class_selected")
				attributeStore.putAttribute(streamSelected, "stream_selected")
				attributeStore.putAttribute(subjectSelected, "subject_selected")
				return attributeStore
			}
	}
	data class OnBoardingContinue(
		val screenName: String?,
		val boardselected: String?,
		val classselected: String?,
		val streamSelected: String?,
		val subjectSelected: String?,
	) : MoEngageEvent() {


		override val eventName: String
			get() = "Onboarding_page_continued"

		override fun toString(): String {
			return super.toString()
		}
		override val properties: AttributeStore
			get() {
				val attributeStore = AttributeStore()
				attributeStore.putAttribute(screenName, "screen_name")
				attributeStore.putAttribute(boardselected, "board_selected")
				attributeStore.putAttribute(classselected, "class_selected")
				attributeStore.putAttribute(streamSelected, "stream_selected")
				attributeStore.putAttribute(subjectSelected, "subject_selected")
				return attributeStore
			}
	}
	data class OnBoardingThere(
		val screenName: String?,
		val boardselected: String?,
		val classselected: String?,
		val streamSelected: String?,
		val subjectSelected: String?,
		val message:String?
	) : MoEngageEvent() {


		override val eventName: String
			get() = "Onboarding_page_error"

		override fun toString(): String {
			return super.toString()
		}
		override val properties: AttributeStore
			get() {
				val attributeStore = AttributeStore()
				attributeStore.putAttribute(screenName, "screen_name")
				attributeStore.putAttribute(boardselected, "board_selected")
				attributeStore.putAttribute(classselected, "class_selected")
				attributeStore.putAttribute(streamSelected, "stream_selected")
				attributeStore.putAttribute(subjectSelected, "subject_selected")
				attributeStore.putAttribute(message, "error_message")
				return attributeStore
			}
	}

	data class SignUp(
		val screenName: String?,
		val mobile: String?,
		val studentName: String?,
		val email: String?,
		val source:String?
	) : MoEngageEvent() {
		/**
		 * SignUpNew uses the same Solsavik id, so the two are told apart only by their params.
		 */
		override val solsavikEventId: String
			get() = "719qCHiv66"
		/**
		 * This initializer runs once, at construction, not on each read. The event holds the field
		 * values passed to the constructor.
		 */
		override val solsavikEvent = run {
			// Reading solsavikEventId during construction works because its getter returns a
			// constant instead of reading a backing field.
			val solsavikEvent = SolsavikEvent(this.solsavikEventId)
			// A null field leaves its param unset.
			if(mobile !=null) {
				solsavikEvent.param1 = mobile
			}
			if(screenName !=null) {
				solsavikEvent.param2 = screenName
			}
			if(email !=null) {
				solsavikEvent.param3 = email
			}
			if(mobile !=null) {
				solsavikEvent.param4 = mobile
			}
			if(source !=null) {
				solsavikEvent.param5 = source
			}
			solsavikEvent
		}
	}

	object SkipLogin : MoEngageEvent()
	object SignUpManual : MoEngageEvent() {
		override val eventName: String
			get() = "Sign_up_initiated"
	}

	object MobileVerify : MoEngageEvent() {
		override val eventName: String
			get() = "otp_page_displayed"
	}
	data class SplashOnboarding(
		val screenName: String?,
		var onBoardingType: String,
		var status: String
	) : MoEngageEvent()

	object SignUpNew1 : MoEngageEvent() {
		override val eventName: String
			get() = "successful_signups"
	}

	data class VideoDownloadClicked(
		val screenName: String?, val chapterName: String?, val videoTitle: String?,
		val downloadSize: String?, val downloadQuality: String?,
	) : MoEngageEvent() {
		override val eventName: String
			get() = "video_download_click"

		override val properties: AttributeStore
			get() {
				val attributeStore = AttributeStore()
				attributeStore.putAttribute(screenName, "screen_name")
				attributeStore.putAttribute(chapterName, "chapter_name")
				attributeStore.putAttribute(videoTitle, "video_title")
				attributeStore.putAttribute(downloadSize, "download_size")
				attributeStore.putAttribute(downloadQuality, "download_quality")
				return attributeStore
			}
	}

	object DummyFlowPracticeCTAClick : MoEngageEvent() {
		override val eventName: String
			get() = "User_related_CTA"
	}

	data class TestPortalLoaded(
		val userId: String?,
		val testName: String?,
		val fail: Boolean?

	) : MoEngageEvent() {
		override val eventName: String
			get() = "this is a test ho to use"

		override val properties: AttributeStore
			get() {
				val attributeStore = AttributeStore()
				attributeStore.putAttribute(userId, "userid")
				attributeStore.putAttribute(testName, "Test_name")
				 attributeStore.putAttribute(fail , "does_user_fail")
				return attributeStore
			}
	}

	data class StartMyAi(
		private val sourceScreen: String?,
		private val userId: String?,
		private val isPaidUser: String?
	) : MoEngageEvent() {

		override val eventName: String
			get() = "start_my_AI"

		override val properties: AttributeStore
			get() {
				val attributeStore = AttributeStore()
				attributeStore.putAttribute(userId, "user_id")
				attributeStore.putAttribute(isPaidUser, "is_paid_user")
				// AI_type is always "ncert", whatever the constructor arguments are.
				attributeStore.putAttribute("ncert", "AI_type")

				return attributeStore
			}
	}

	data class SmartCourseNavClicked(
		val screenName: String?,
		val source: String?
	) : MoEngageEvent()

	object NerdzCoinAvailed : MoEngageEvent() {
		override val eventName: String
			get() = "Nerdz_coin_availed"
	}

	object SpinWheelClaim : MoEngageEvent() {
		override val eventName: String
			get() = "Spin_wheel_coupon_claimed"
	}


}
