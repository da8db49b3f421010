/*
 * Activity-retained component contract: it pairs Hilt's ActivityRetainedComponent with the entry
 * points for building activity components and reading the retained lifecycle, and ScopedComponent
 * implements it.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ComponentBase implements ActivityComponentManager.ActivityComponentBuilderEntryPoint, ActivityRetainedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
}
