package app.di;

import hiltviewmodel.HiltViewModelFactory2;
import components.HiltComponentBase;

/**
 * Builder contract for fragment view model factories, kept on the Hilt component base.
 */
public abstract class FragmentInjector implements HiltViewModelFactory2.Builder, HiltComponentBase {
}
