package activity.backpress;

import androidx.lifecycle.LifecycleOwner;

/**
 * Identifies classes that own a back navigation dispatcher.
 */
public interface OnBackPressedOwner extends LifecycleOwner {

    /**
     * The back navigation dispatcher.
     */
    BackPressedDispatcher getOnBackPressedDispatcher();
}
