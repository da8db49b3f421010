/*
 * Service component contract joining the injectors for the downloads sync service and the Firebase
 * service with Hilt's ServiceComponent.
 */
package app.di;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;
import firebaseinject.FirebaseServiceInjector;
import syncservice.DownloadsSyncService_GeneratedInjector;

public abstract class ServiceInjector implements DownloadsSyncService_GeneratedInjector, FirebaseServiceInjector, ServiceComponent, GeneratedComponent {
}
