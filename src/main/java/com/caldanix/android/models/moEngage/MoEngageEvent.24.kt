package com.caldanix.android.models.moEngage

import app.attributes.AttributeStore

/**
 * Sealed, so the subclasses below are the only events, and a `when` over MoEngageEvent can be
 * exhaustive without an else branch.
 */
sealed class MoEngageEvent {

    // Offline Resources
    data class OfflineTapped(private val source: String) : MoEngageEvent() {
        override val eventName: String = "offline_tapped"

        /**
         * A getter, not a stored value, so every read builds a new AttributeStore from source.
         */
        override val properties: AttributeStore
            get() = AttributeStore().apply { putAttribute(source, "source_screen") }
    }

    data class PackageVisited(
        val screenName: String?,
        val courseId: Int?,
        val languageName: String?,
        val courseName: String?,
        val packagesCount: Int?,
        val courseTypeName: String?,
    ) : MoEngageEvent()

    /**
     * These vars are part of equals and hashCode, so changing one after the event is put in a
     * hash-based collection breaks lookups.
     */

    data class PDFSolutionClicked(
        val testSeriesName: String,
        val testFolderName: String,
        val testName: String,
        val testID: String,
        val quizType: String,
        val quizStatus: String
    ) : MoEngageEvent()

    data class OurOfferClicked(
        val screenName: String?,
        val languageSelected: String?,
        val courseId: String?,
        val courseName: String?,
        val courseCat: String?,
        val courseType: String?,
        val packageId: String?,
        val packageName: String?,
        val paymentType: String?,
        val validity: String?,
    ) : MoEngageEvent()

    /**
     * An object, so all uses share one instance with no data.
     */
}
