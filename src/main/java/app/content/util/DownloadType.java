/*
 * Lists the downloadable content kinds. Each kind carries a numeric type id, the database table it
 * is recorded in, and event names for completion, failure and progress. The constructor also
 * receives a file-name prefix and suffix, a category name and a callback type but does not store
 * them, so only these five values can be read from a constant. Lookups by type id go through the
 * byId cache, which is filled once at class load.
 */
package app.content.util;

import android.util.SparseArray;

/**
 * Download types for content.
 *
 */
public enum DownloadType {
    /**
     * Ids 1 to 8 are the regular kinds, and the PDF variants and the demo use 101 to 103, so ids
     * are not contiguous and cannot index values().
     */
    CURRENT_AFFAIRS(1, "Acme_CurrentAffairs_", ".html",
            "currentAffairs", "t_ca",
            "current_affair_download_complete",
            "current_affair_download_failed",
            "current_affair_download_progress_changed",
            CallbackType.INTERNAL),

    JOB_ALERTS(2, "Acme_JobAlerts_", ".html",
            "jobAlerts", "t_ja",
            "job_alert_download_complete",
            "job_alert_download_failed",
            "job_alert_download_progress_changed",
            CallbackType.INTERNAL),

    MAGAZINES(3, "Acme_Magazine_", ".epub",
            "mag", "t_magazine",
            "mag_download_complete",
            "mag_download_failed",
            "magazine_download_progress_changed",
            CallbackType.CONFIGURABLE),

    /**
     * TEST_SERIES and STOREFRONT_PACKAGE_TEST_SERIES share all three event names, so listeners
     * cannot tell them apart by event name alone.
     */
    TEST_SERIES(4, "Acme_Quiz_", ".zip",
            "tests", "t_test_series",
            "storefront_quiz_download_complete",
            "storefront_quiz_download_failed",
            "storefront_quiz_download_progress",
            CallbackType.INTERNAL),

    ARTICLES(5, "Acme_Articles_", ".html",
            "articles", "t_article",
            "article_download_complete",
            "article_download_failed",
            "article_download_progress_changed",
            CallbackType.INTERNAL),

    CAPSULES(6, "Acme_Capsule_", ".epub",
            "cap", "t_capsule",
            "cap_download_complete",
            "cap_download_failed",
            "capsule_download_progress_changed",
            CallbackType.CONFIGURABLE),

    APP_ALERT(7, "Acme_AppAlert_", ".html",
            "app_alert", "t_cp_app_alert",
            "app_alert_download_complete",
            "app_alert_download_failed",
            "app_alert_download_progress_changed",
            CallbackType.INTERNAL),

    STOREFRONT_PACKAGE_TEST_SERIES(8, "Acme_Storefront_Test_Series_", ".zip",
            "storefrontTestSeries", "t_p_child_free",
            "storefront_quiz_download_complete",
            "storefront_quiz_download_failed",
            "storefront_quiz_download_progress",
            CallbackType.INTERNAL),

    /**
     * MAGAZINES_PDF shares t_magazine with MAGAZINES, as CAPSULES_PDF shares t_capsule with
     * CAPSULES; the pairs differ only by type id and event names.
     */
    MAGAZINES_PDF(101, "Acme_Magazine_", ".pdf",
            "magazines_pdf", "t_magazine",
            "mag_pdf_download_complete",
            "mag_pdf_download_failed",
            "magazine_pdf_download_progress_changed",
            CallbackType.EXTERNAL),

    CAPSULES_PDF(102, "Acme_Capsule_", ".pdf",
            "capsules_pdf", "t_capsule",
            "cap_pdf_download_complete",
            "cap_pdf_download_failed",
            "capsule_pdf_download_progress_changed",
            CallbackType.EXTERNAL),

    /**
     * PAID_CONTENT_DEMO has a null table name, so code that reads tableName has to handle null for
     * this type.
     */
    PAID_CONTENT_DEMO(103, null, ".zip",
            "paidContentDemo", null,
            "pc_demo_d_complete",
            "pc_demo_d_fail",
            "pc_demo_d_progress_c",
            CallbackType.INTERNAL);


    /**
     * Filled by the static block after all constants exist. All eleven ids are distinct, so no
     * entry is overwritten, and byId.get returns null for an unknown id such as 9.
     */
    public static final SparseArray<DownloadType> byId = new SparseArray<>();

    static {
        //cache for lookup by typeId
        for (DownloadType e : values()) {
            byId.put(e.typeId, e);
        }
    }


    /**
     * Key used by byId; the PDF and demo values start at 101.
     */
    public final int typeId;

    public final String tableName;
    public final String completeEvent;
    public final String failedEvent;
    public final String progressEvent;


    DownloadType(int typeId, String prefix, String suffix,
                String categoryName, String tableName,
                String completeEvent, String failedEvent, String progressEvent,
                CallbackType callbackType) {
        this.typeId = typeId;
        this.tableName = tableName;
        this.completeEvent = completeEvent;
        this.failedEvent = failedEvent;
        this.progressEvent = progressEvent;
    }

}
