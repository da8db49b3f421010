/*
 * A WebView client that serves images requested from http or https s3 URLs out of a local folder
 * instead of the network. The last path segment of the URL names the file under basePath. If the
 * URL does not match or the file cannot be opened, the request falls back to the superclass.
 */
package app.testanalysis;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.analytics.AnalyticsTracker;
import app.content.util.DownloadType;
import app.content.util.ViewUtils;
import app.ui.WebPageStyler;

import java.io.FileInputStream;

public class LocalAssetWebViewClient extends WebPageStyler {
    public final String basePath;

    public LocalAssetWebViewClient(String basePath) {
        this.basePath = basePath;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (ViewUtils.isEmpty(url) || (!url.startsWith("https://s3") && !url.startsWith("http://s3"))) {
            return super.shouldInterceptRequest(view, url);
        }

        // For example, a URL ending in /img/a.png yields a.png, which is looked up under basePath.
        String[] splitUrl = url.split("/");
        if (splitUrl == null || splitUrl.length == 0) {
            return super.shouldInterceptRequest(view, url);
        }

        String imageName = splitUrl[splitUrl.length - 1];
        DownloadType downloadType = DownloadType.TEST_SERIES;
        String filePath = ViewUtils.buildFilePath(basePath, imageName);
        try {
            FileInputStream fis = new FileInputStream(filePath);
            // The response declares any image type rather than one derived from the file name.
            return new WebResourceResponse("image/*", "base64", fis);
        } catch (Exception e) {
            e.toString();
            AnalyticsTracker.INSTANCE.getClass();
            return super.shouldInterceptRequest(view, url);
        }
    }
}
