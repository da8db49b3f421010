/*
 * Service component builder: the service passed in is ignored, and each build call returns a new
 * ServiceInjectorImpl wired to the same AppModule.
 */
package app.di;

import android.app.Service;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

public final class ComponentRef implements ServiceComponentBuilder {
    public final AppModule component;

    public ComponentRef(AppModule appModule) {
        this.component = appModule;
    }

    @Override
    public final ComponentRef service(Service service) {
        return this;
    }

    @Override
    public final ServiceInjectorImpl build() {
        return new ServiceInjectorImpl(this.component);
    }
}
