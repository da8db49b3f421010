package app.di;

import app.download.migration.DownloadMigrationInjector;
import service.ServiceComponent;
import components.HiltComponentBase;

/**
 * Service-level contract. ServiceInjectorImpl fills each service's fields before use.
 */
public abstract class ServiceInjector implements DownloadMigrationInjector, ServiceComponent, HiltComponentBase {
}
