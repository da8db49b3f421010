/*
 * Forwards system memory callbacks and network state to an image loader that is held only through
 * a weak reference. Each callback first checks that the loader is still reachable. Once the loader
 * has been collected, shutdown unregisters from the context, stops the network observer and clears
 * the reference, and the shutdownFlag makes later shutdowns return at once. All methods
 * synchronize on this object, so networkOnline, networkObserver and the shutdown state change
 * under one lock.
 */
package image.loader;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;

import image.engine.ImageLoaderInstance;
import image.memory.MemoryCache;
import image.network.NetworkObserver;
import image.network.NetworkObserverFactory;
import image.network.NoOpNetworkObserver;

import java.lang.ref.WeakReference;

import kotlin.Lazy;
import kotlin.Unit;

public final class ComponentCallbacksListener implements ComponentCallbacks2, NetworkObserver.Listener {
    public Context context;
    public final WeakReference<ImageLoaderInstance> imageLoaderRef;
    /**
     * Assumed online until an observer says otherwise; the value is updated from the observer at
     * registration and on each setNetworkOnline callback.
     */
    public boolean networkOnline;
    public NetworkObserver networkObserver;
    public boolean shutdownFlag;

    public ComponentCallbacksListener(ImageLoaderInstance imageLoaderInstance) {
        this.imageLoaderRef = new WeakReference<>(imageLoaderInstance);
        this.networkOnline = true;
    }

    @Override
    public final synchronized void setNetworkOnline(boolean online) {
        Unit unit;
        ImageLoaderInstance imageLoaderInstance = this.imageLoaderRef.get();
        if (imageLoaderInstance != null) {
            this.networkOnline = online;
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            shutdown();
        }
    }

    /**
     * Creates the observer only once: a real one from NetworkObserverFactory when the loader's
     * options enable it, otherwise a NoOpNetworkObserver, and then seeds networkOnline from it.
     * Later calls keep the existing observer.
     */
    public final synchronized void registerNetworkObserver() {
        Unit unit;
        ImageLoaderInstance imageLoaderInstance = this.imageLoaderRef.get();
        if (imageLoaderInstance != null) {
            if (this.networkObserver == null) {
                this.networkObserver = imageLoaderInstance.options.networkObserverEnabled ? NetworkObserverFactory.create(imageLoaderInstance.context, this) : new NoOpNetworkObserver();
                this.networkOnline = this.networkObserver.isOnline();
            }
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            shutdown();
        }
    }

    public final synchronized void shutdown() {
        // The flag makes teardown run at most once, so a second call from any callback does
        // nothing.
        if (this.shutdownFlag) {
            return;
        }
        this.shutdownFlag = true;
        Context context = this.context;
        if (context != null) {
            context.unregisterComponentCallbacks(this);
        }
        NetworkObserver networkObserver = this.networkObserver;
        if (networkObserver != null) {
            networkObserver.shutdown();
        }
        this.imageLoaderRef.clear();
    }

    @Override
    public final synchronized void onConfigurationChanged(Configuration configuration) {
        // A configuration change needs no work here; the call only serves to detect a loader that
        // has been collected.
        if ((this.imageLoaderRef.get() != null ? Unit.INSTANCE : null) == null) {
            shutdown();
        }
    }

    @Override
    public final synchronized void onLowMemory() {
        // 80 is ComponentCallbacks2.TRIM_MEMORY_COMPLETE, so low memory is handled as the
        // strongest trim level.
        onTrimMemory(80);
    }

    @Override
    public final synchronized void onTrimMemory(int level) {
        Unit unit;
        ImageLoaderInstance imageLoaderInstance = this.imageLoaderRef.get();
        if (imageLoaderInstance != null) {
            // Reading the Lazy's value creates the memory cache if it does not exist yet. A null
            // Lazy or a null cache skips trimming, and the level is passed on unchanged.
            Lazy lazy = imageLoaderInstance.memoryCache;
            if (lazy != null) {
                MemoryCache memoryCache = (MemoryCache) lazy.getValue();
                if (memoryCache != null) {
                    memoryCache.trimMemory(level);
                }
            }
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            shutdown();
        }
    }
}
