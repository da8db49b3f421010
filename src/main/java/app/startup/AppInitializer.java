/*
 * Lazily runs startup Initializer classes, starting each component's dependencies first, and
 * caches each create() result by class in mInitialized. discoverComponents collects classes named
 * as metadata keys whose string value equals a resource string, then initializes all of them. Each
 * initializeComponent call threads an in-progress set through its recursion to detect dependency
 * cycles. getComponent returns a cached result or triggers the same initialization path under the
 * shared lock.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;

import app.tracing.TraceCompat;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AppInitializer {

    /**
     * Volatile so the unlocked null check in getInstance sees a fully constructed instance.
     */
    public static volatile AppInitializer sInstance;
    public static final Object sLock = new Object();
    public final Context mContext;
    public final HashSet<Class<? extends Initializer<?>>> mDiscovered;
    public final HashMap<Class<?>, Object> mInitialized;

    public AppInitializer(Context context) {
        // Keeping the application context ties the singleton to the process rather than to the
        // context passed in.
        mContext = context.getApplicationContext();
        mDiscovered = new HashSet<>();
        mInitialized = new HashMap<>();
    }

    /**
     * Double-checked locking: the second null check inside the lock stops two threads from each
     * creating an instance. Later calls ignore their context argument.
     */
    public static AppInitializer getInstance(Context context) {
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new AppInitializer(context);
                }
            }
        }
        return sInstance;
    }

    public Object initializeComponent(
            Class<? extends Initializer<?>> component,
            HashSet<Class<?>> initializing
    ) {
        try {
            if (TraceCompat.isEnabled()) {
                Trace.beginSection(TraceCompat.truncatedLabel(component.getSimpleName()));
            }
            // For example, if A depends on B and B on A, A is added, then B is added, then B's
            // dependency A is found in the set and the call throws.
            if (initializing.contains(component)) {
                String message = String.format(
                        "Cannot initialize %s. Cycle detected.", component.getName()
                );
                throw new IllegalStateException(message);
            }
            Object result;
            if (!mInitialized.containsKey(component)) {
                initializing.add(component);
                try {
                    // Requires a no-arg constructor; any reflection failure is caught below and
                    // wrapped in StartupException.
                    Object instance = component.getDeclaredConstructor().newInstance();
                    Initializer<?> initializer = (Initializer<?>) instance;
                    List<Class<? extends Initializer<?>>> dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<? extends Initializer<?>> dependency : dependencies) {
                            // Dependencies already cached are skipped, and the rest recurse
                            // depth-first with the same in-progress set.
                            if (!mInitialized.containsKey(dependency)) {
                                initializeComponent(dependency, initializing);
                            }
                        }
                    }
                    result = initializer.create(mContext);
                    // The class leaves the in-progress set only after create succeeds, so a later
                    // sibling that depends on it finds it cached rather than seeing a false cycle.
                    initializing.remove(component);
                    mInitialized.put(component, result);
                } catch (Throwable cause) {
                    // A cycle detected in a nested call is thrown inside this try, so it reaches
                    // the caller wrapped in StartupException rather than as a bare
                    // IllegalStateException.
                    throw new StartupException(cause);
                }
            } else {
                result = mInitialized.get(component);
            }
            return result;
        } finally {
            Trace.endSection();
        }
    }

    /**
     * Get the initialized component.
     *
     * @param component The id of the {@link Initializer}.
     * @param <T>       The return type.
     * @return The result of {@link Initializer#create(Context)}.
     */
    @SuppressWarnings("TypeParameterUnusedInFormals")
    public <T> T getComponent(Class<? extends Initializer<T>> component) {
        synchronized (sLock) {
            Object initialized = mInitialized.get(component);
            // A cached null result also lands here, but initializeComponent finds the key and
            // returns the cached null without creating it again.
            if (initialized == null) {
                initialized = initializeComponent(component, new HashSet<>());
            }

            return (T) initialized;
        }
    }

    public void discoverComponents(Bundle metadata) {
        String key = mContext.getString(StartupResourceIds.androidx_startup);
        if (metadata != null) {
            try {
                HashSet<Class<?>> initializing = new HashSet<>();
                Set<String> keys = metadata.keySet();
                for (String k : keys) {
                    String value = metadata.getString(k, null);
                    // Only metadata entries whose string value equals the resource string are
                    // treated as component names; others are ignored.
                    if (key.equals(value)) {
                        Class<?> clazz = Class.forName(k);
                        // Classes that do not implement Initializer are skipped silently. A name
                        // that cannot be loaded fails the whole discovery with StartupException.
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            Class<? extends Initializer<?>> component =
                                    (Class<? extends Initializer<?>>) clazz;
                            mDiscovered.add(component);
                        }
                    }
                }

                // Classes added by earlier calls are visited again, but a component that is
                // already cached just returns its stored result.
                for (Class<? extends Initializer<?>> component : mDiscovered) {
                    initializeComponent(component, initializing);
                }
            } catch (ClassNotFoundException exception) {
                throw new StartupException(exception);
            }
        }
    }
}
