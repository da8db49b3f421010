// Stand-in for Fetch2's OkHttp downloader (not served): the OkHttp client the downloads run on.
package com.tonyodev.fetch2okhttp;

import okhttp3.OkHttpClient;

public class OkHttpDownloader {
    private final OkHttpClient client;

    public OkHttpDownloader() {
        this(new OkHttpClient());
    }

    public OkHttpDownloader(OkHttpClient client) {
        this.client = client;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
