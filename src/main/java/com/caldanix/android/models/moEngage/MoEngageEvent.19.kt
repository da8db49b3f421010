package com.caldanix.android.models.moEngage

import com.solsavik.sdk.SolsavikEvent
import java.util.HashMap
import app.attributes.AttributeStore

sealed class MoEngageEvent {

    open val eventName: String = ""


    open fun getProperties(): AttributeStore {
        return AttributeStore()
    }

    open val solsavikEventId: String=""

    open fun getSolsavikParams(): HashMap<String, Any> {
        return HashMap()
    }

    /**
     * Builds a new SolsavikEvent on every read, using the subclass's id and params at that moment.
     */
    open val solsavikEvent: SolsavikEvent
        get() {
            val solsavikEvent = SolsavikEvent(solsavikEventId)
            solsavikEvent.ev = getSolsavikParams()
            return solsavikEvent
        }


    data class FilterDownloads(val source: String) : MoEngageEvent() {
        override val eventName = "filter_downloads"

        /**
         * putAttribute takes the value first and the key second, so "Source" is always set to
         * "downloads" here.
         */
        override fun getProperties(): AttributeStore {
            val properties = AttributeStore()
            properties.putAttribute("downloads","Source")
            properties.putAttribute(source, "source_screen")
           return properties
        }
    }

    data class FreeLiveClassTapped(private val source:String): MoEngageEvent() {
        override val eventName = "free_live_class_tapped"

        override fun getProperties(): AttributeStore {
            val properties = AttributeStore()
            properties.putAttribute(source,"source_screen")
            return properties
        }
    }

   data class FeedbackClicked(private val courseCat:String,private val couseId:String?,private val courseStatus:String?,
                         private val courseType:String?,private val sourceScreen:String?,
                         private val feedback:String?
    ) : MoEngageEvent(){
       override val eventName = "feedback_clicked"

       override fun getProperties(): AttributeStore {
           val properties = AttributeStore()
           properties.putAttribute(courseCat,"course_category")
           properties.putAttribute(couseId,"course_id")
           properties.putAttribute(courseStatus,"course_status")
           properties.putAttribute(courseType,"course_type")
           properties.putAttribute(sourceScreen,"source_screen")
           properties.putAttribute(feedback,"feedback")
           return properties
       }

    }
    data class FeedbackSubmitted(private val courseCat:String,private val couseId:String?,private val courseStatus:String?,
                            private val courseType:String?,private val sourceScreen:String?,
                            private val feedbackText:String?
    ) : MoEngageEvent(){
        override val eventName = "feedback_submitted"

        override fun getProperties(): AttributeStore {
            val properties = AttributeStore()
            properties.putAttribute(courseCat,"course_category")
            properties.putAttribute(couseId,"course_id")
            properties.putAttribute(courseStatus,"course_status")
            properties.putAttribute(courseType,"course_type")
            properties.putAttribute(sourceScreen,"source_screen")
            properties.putAttribute(feedbackText,"feedback_text")
            return properties
        }

    }
    data class FinalBuyNowTapped(val screenName: String?, val packageName: String?, val paymentType: Int?, val couponCode: String?, val courseId: Int?, val courseTitle: String?, val finalPrice: Long?, val discountAmount: Long?) : MoEngageEvent()
    {
        companion object {
            private const val TRACKIERID = "h9KZOwTzzC"
            private const val COURSE_ID = "course_id"
            private const val PACKAGE_TYPE = "package_type"
            private const val PAY_TYPE_ID = "pay_type_id"
        }

        /**
         * Only non-null fields are added, so a missing course, package or payment type leaves its
         * key out instead of sending a null.
         */
        override fun getSolsavikParams(): HashMap<String, Any> {
            val hMap = HashMap<String, Any>()
            courseId?.let {
                hMap[COURSE_ID] = it
            }
            packageName?.let {
                hMap[PACKAGE_TYPE] = it
            }
            paymentType?.let {
                hMap[PAY_TYPE_ID] = it
            }
            return hMap
        }

        override val solsavikEventId = TRACKIERID
        /**
         * Built once at construction, unlike the base getter, which builds a new event on every
         * read. It must stay below solsavikEventId, because Kotlin initializes properties in
         * declaration order and an earlier read of the override would find it not yet set.
         */
        override val solsavikEvent:SolsavikEvent =  SolsavikEvent(solsavikEventId).apply {
            ev = getSolsavikParams()
            // param1 and param2 keep the SolsavikEvent defaults when the title or package name is
            // null.
            courseTitle?.let { param1 = it }
            packageName?.let { param2 = it }
        }
    }
    /**
     * Overrides nothing, so it sends an empty eventName, empty properties and no Solsavik params.
     */
    data class GetOTP(val screenName: String?,val mobile: String?
    ) : MoEngageEvent()
}
