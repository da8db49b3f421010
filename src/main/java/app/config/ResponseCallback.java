/*
 * Pairs a request hook, which may throw ez_2, with a response handler.
 */
package app.config;

import com.xiaomi.push.ez_2;

public interface ResponseCallback {

    /**
     * 响应回调函数
     */
    void onResponse(Response2 response);

    void onRequest(Request2 request) throws ez_2;
}
