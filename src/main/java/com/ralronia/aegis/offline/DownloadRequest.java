/*
 * Immutable description of an offline download: the selected streams and target folder, plus an
 * optional key string, a notification flag and notification text. The two-argument constructor
 * fills only selections and folder, leaving the strings null and the flag true. The nested Builder
 * takes the same two required values up front, collects the optional strings through chained
 * setters, and build() passes everything to the private constructor.
 */
package com.ralronia.aegis.offline;

public final class DownloadRequest {
    public final DownloadSelections downloadSelections;
    public final String localStorageFolder;
    public final String safetyNetApiKey;
    public final boolean showNotification;
    public final String notificationTitle;
    public final String notificationDescription;

    /**
     * Leaves the key, title and description null and turns the notification flag on.
     */
    public DownloadRequest(DownloadSelections selections, String localStorageFolder) {
        this(selections, localStorageFolder, null, true, null, null);
    }

    /**
     * Private so that the optional fields can only be supplied through Builder.
     */
    private DownloadRequest(DownloadSelections downloadSelections,
                            String localStorageFolder,
                            String safetyNetApiKey,
                            boolean showNotification,
                            String notificationTitle,
                            String notificationDescription) {
        this.downloadSelections = downloadSelections;
        this.localStorageFolder = localStorageFolder;
        this.safetyNetApiKey = safetyNetApiKey;
        this.showNotification = showNotification;
        this.notificationTitle = notificationTitle;
        this.notificationDescription = notificationDescription;
    }

    /**
     * Required values are final and fixed when the builder is created; each setter returns the
     * builder so calls can be chained before build().
     */
    public static class Builder {
        private final DownloadSelections downloadSelections;
        private final String localStorageFolder;

        private String safetyNetApiKey;
        /**
         * Starts false and build() copies it unchanged, unlike the two-argument constructor, which
         * passes true.
         */
        private boolean showNotification = false;
        private String notificationTitle;
        private String notificationDescription;

        public Builder(DownloadSelections downloadSelections, String localStorageFolder) {
            this.downloadSelections = downloadSelections;
            this.localStorageFolder = localStorageFolder;
        }

        /**
         * Each call creates a new request from the builder's current values, so one builder can
         * produce several requests.
         */
        public DownloadRequest build() {
            return new DownloadRequest(downloadSelections, localStorageFolder, safetyNetApiKey,
                    showNotification, notificationTitle, notificationDescription);
        }

        public Builder setNotificationDescription(String notificationDescription) {
            this.notificationDescription = notificationDescription;
            return this;
        }

        public Builder setNotificationTitle(String notificationTitle) {
            this.notificationTitle = notificationTitle;
            return this;
        }

        public Builder setSafetyNetApiKey(String safetyNetApiKey) {
            this.safetyNetApiKey = safetyNetApiKey;
            return this;
        }
    }
}
