package app.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import components.HiltComponentBase;

/**
 * Builder contract for fragment view model factories, kept on the Hilt component base.
 */
public abstract class FragmentInjector implements DefaultViewModelFactories.FragmentEntryPoint, HiltComponentBase {
}
