package app.di;

import entrypoint.ComponentProvider;
import managers.ComponentManager;
import managers.ComponentRegistry;
import components.HiltComponentBase;

/**
 * Base of ScopedComponent, which supplies the component pair and the lazily created binding.
 */
public abstract class ComponentBase implements ComponentProvider, ComponentManager.Factory, ComponentRegistry.Listener, HiltComponentBase {
}
