// Stand-in for Fetch2 (not served): how a Fetch instance downloads.
package com.tonyodev.fetch2;

import android.content.Context;

import com.tonyodev.fetch2okhttp.OkHttpDownloader;

public class FetchConfiguration {
    final Context context;
    final String namespace;
    final int concurrentLimit;
    final OkHttpDownloader httpDownloader;
    final DefaultFetchNotificationManager notificationManager;

    private FetchConfiguration(Builder builder) {
        context = builder.context;
        namespace = builder.namespace;
        concurrentLimit = builder.concurrentLimit;
        // With no downloader set, this stub uses OkHttp; Fetch's default is its HttpURLConnection
        // downloader.
        httpDownloader = builder.httpDownloader != null ? builder.httpDownloader : new OkHttpDownloader();
        notificationManager = builder.notificationManager;
    }

    public static class Builder {
        private final Context context;
        private String namespace = "LibGlobalFetchLib";
        private int concurrentLimit = 1;
        private OkHttpDownloader httpDownloader;
        private DefaultFetchNotificationManager notificationManager;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setNamespace(String namespace) { this.namespace = namespace; return this; }
        public Builder setDownloadConcurrentLimit(int limit) { this.concurrentLimit = limit; return this; }
        public Builder setHttpDownloader(OkHttpDownloader downloader) { this.httpDownloader = downloader; return this; }
        public Builder setNotificationManager(DefaultFetchNotificationManager manager) { this.notificationManager = manager; return this; }

        public FetchConfiguration build() {
            return new FetchConfiguration(this);
        }
    }
}
