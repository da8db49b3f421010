package app.di;

import app.sync.VideoSyncCallback;
import compat.fragment.FragmentContextFix;
import managers.ComponentCache;
import managers.ComponentRegistry;
import components.HiltComponentBase;

/**
 * Activity-level contract. As an AppInitializer it also carries the one-time initialize call.
 */
public abstract class ActivityInjector implements AppInitializer, VideoSyncCallback, FragmentContextFix.FlagsProvider, ComponentRegistry.Binder, ComponentCache.Entry, HiltComponentBase {
}
