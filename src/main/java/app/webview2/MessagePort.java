/*
 * Abstract message port that can be closed, exposes the platform WebMessagePort and an
 * InvocationHandler, posts WebMessages, and accepts a MessageCallback. The callback's onMessage
 * does nothing unless a subclass overrides it.
 */
package app.webview2;

import android.webkit.WebMessagePort;

import java.lang.reflect.InvocationHandler;

public abstract class MessagePort {
    public abstract void close();

    public abstract WebMessagePort getMessagePort();

    public abstract void postMessage(WebMessage webMessage);

    public abstract void setMessageCallback(MessageCallback messageCallback);

    public abstract InvocationHandler getInvocationHandler();

    public static abstract class MessageCallback {
        public void onMessage(MessagePort messagePort, WebMessage webMessage) {
        }
    }
}
