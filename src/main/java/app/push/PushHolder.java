package app.push;

import com.moengage.pushbase.push.PushMessageListener;

/**
 * Holds one PushMessageListener instance, created together with the holder.
 */
public final class PushHolder {
    public PushMessageListener pushListener = new PushMessageListener();
}
