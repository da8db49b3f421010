/*
 * Fetches a text response from a resolver by trying candidate URLs in turn and recording each
 * attempt's outcome, time and estimated size in a HostStats record. resolveUrl drives this: it
 * takes the candidates from ResolverClient's singleton, calls UrlFetcher.fetch on each and sizes
 * the result with estimateSize, whose formula depends on the fetcher's requestType.
 */
package app.config;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import http.HttpFetcher;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class HostResolver {

    /**
     * fetch adds each KeyValuePair as a query parameter through Uri.Builder, which encodes it; a
     * null list uses the URL as given.
     */
    public static final class UrlFetcher extends HttpFetcher {
        public final String fetch(Context context, String url, ArrayList arrayList) throws MalformedURLException {
            URL httpUrl;
            if (arrayList == null) {
                httpUrl = new URL(url);
            } else {
                android.net.Uri.Builder builder = Uri.parse(url).buildUpon();
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    KeyValuePair keyValuePair = (KeyValuePair) it.next();
                    builder.appendQueryParameter(keyValuePair.getKey(), keyValuePair.getValue());
                }
                httpUrl = new URL(builder.toString());
            }
            return NetworkUtil.requestString(context, httpUrl);
        }
    }

    // Rough estimate of the bytes transferred by a request, reported with the host statistics
    public static int estimateSize(UrlFetcher urlFetcher, String url, ArrayList params, String content) {
        // Type 1 counts URL characters plus the content's UTF-8 bytes; type 2 also counts
        // parameter characters; any other type gives -1.
        if (urlFetcher.requestType == 1) {
            int len = url.length();
            int estimateLen2 = 0;
            if (!TextUtils.isEmpty(content)) {
                try {
                    estimateLen2 = content.getBytes("UTF-8").length;
                } catch (UnsupportedEncodingException e) {
                }
            }
            // Example: a 40-character URL with 2000 content bytes gives (2000 + 243) / 1448 = 1 in
            // integer division, so 132 + 40 + 1080 + 2000 = 3252.
            return ((estimateLen2 + 243) / 1448 * 132) + (len + 1080 + estimateLen2);
        }
        if (urlFetcher.requestType == 2) {
            // Type 2 needs a non-null params list; null or empty keys and values add nothing, and
            // the character total is doubled below.
            Iterator it = params.iterator();
            int paramsLen = 0;
            while (it.hasNext()) {
                KeyValuePair keyValuePair = (KeyValuePair) it.next();
                if (!TextUtils.isEmpty(keyValuePair.getKey())) {
                    paramsLen += keyValuePair.getKey().length();
                }
                if (!TextUtils.isEmpty(keyValuePair.getValue())) {
                    paramsLen += keyValuePair.getValue().length();
                }
            }
            int paramsBytes = paramsLen * 2;
            int len2 = url.length();
            int estimateLen = 0;
            if (!TextUtils.isEmpty(content)) {
                try {
                    estimateLen = content.getBytes("UTF-8").length;
                } catch (UnsupportedEncodingException e2) {
                }
            }
            // Example: key "a" and value "bc" give 3 characters, doubled to 6; with a 20-character
            // URL and no content, (6 + 200) / 1448 = 0, so the result is 6 + 1011 + 20 = 1037.
            return ((paramsBytes + 200) / 1448 * 132) + (paramsBytes + 1011 + len2 + estimateLen);
        } else {
            return -1;
        }
    }

    /**
     * Returns the first non-empty response, or null without a network connection; if every
     * candidate fails it returns the value of the last fetch that did not throw, which is null or
     * empty.
     */
    public static String resolveUrl(Context context) {
        UrlFetcher urlFetcher = new UrlFetcher();
        urlFetcher.requestType = 1;
        String responseText = null;
        boolean connected = NetworkUtil.isNetworkConnected(context);
        if (connected) {
            try {
                ArrayList<KeyValuePair> params = new ArrayList<KeyValuePair>();
                ResolverClient resolverClient = ResolverClient.getInstance();
                String resolveUrl = "https://resolver.msg.global.xiaomi.net/psc/?t=a";
                if (TextUtils.isEmpty(resolveUrl)) {
                    throw new IllegalArgumentException("the url is empty");
                } else {
                    URL url = new URL(resolveUrl);
                    HostStats host = resolverClient.getHostStats(url.getHost(), true);
                    ArrayList<String> allUrls = host.getUrls(resolveUrl);
                    // The resolver URL is appended if missing, so it is tried unless an earlier
                    // candidate succeeds.
                    if (!allUrls.contains(resolveUrl)) {
                        allUrls.add(resolveUrl);
                    }
                    // Try each candidate URL until one returns a non-empty response
                    Iterator<String> iterator = allUrls.iterator();
                    while (iterator.hasNext()) {
                        String candidateUrl = iterator.next();
                        long startTime = System.currentTimeMillis();
                        try {
                            responseText = urlFetcher.fetch(context, candidateUrl, null);
                            long cost = System.currentTimeMillis() - startTime;
                            long size = estimateSize(urlFetcher, candidateUrl, null, responseText);
                            if (!TextUtils.isEmpty(responseText)) {
                                try {
                                    // Code 0 records success; an unparseable candidate skips the
                                    // record but the response is still returned.
                                    host.recordAccess(new URL(candidateUrl).getHost(), 0, cost, size, null);
                                } catch (MalformedURLException e) {
                                }
                                return responseText;
                            }
                            // An empty response is recorded as a failure (-1) without an
                            // exception, and the loop moves on to the next candidate.
                            try {
                                host.recordAccess(new URL(candidateUrl).getHost(), -1, cost, size, null);
                            } catch (MalformedURLException e) {
                            }
                        } catch (IOException ioException) {
                            // MalformedURLException is an IOException, so a malformed candidate
                            // lands here too and its record is skipped.
                            long cost1 = System.currentTimeMillis() - startTime;
                            long estimateSize = estimateSize(urlFetcher, candidateUrl, null, responseText);
                            try {
                                host.recordAccess(new URL(candidateUrl).getHost(), -1, cost1, estimateSize, ioException);
                            } catch (MalformedURLException e) {
                            }
                            ioException.printStackTrace();
                        }
                    }
                }
                return responseText;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        return responseText;
    }
}
