/*
 * Abstract base for bindings with a caller-chosen observable-field count. Its inflate factory
 * builds a NetworkStatusBinding from item_network_state.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ConfigurableBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS;

  static {
    DEFAULT_FLAGS = 0;
  }

  public ConfigurableBinding(Object bindingComponent, @NonNull View root,
      int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  /**
   * When attachToParent is true, LayoutInflater.inflate returns parent rather than the inflated
   * layout, so the binding is then built on parent.
   */
  public static ConfigurableBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    return new NetworkStatusBinding(inflater.inflate(com.caldanix.android.R.layout.item_network_state, parent, attachToParent), null);
  }
}
