package backhandler

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleOwner

/**
 * A composable that provides the ability to consume back presses if [enabled] is set to true.
 * When the user clicks the by default system back button [onBack] will be called.
 */
@Composable
public fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) {
    // Reading through this state lets the once-created callback always call the latest onBack.
    val currentOnBack by rememberUpdatedState(onBack);
    // Created once per composition slot, so recompositions keep the same registered callback.
    val backCallback: OnBackPressedCallback = remember {
        object : OnBackPressedCallback(enabled) {
            override fun handleOnBackPressed() {
                currentOnBack();
            }
        };
    };

    // Runs after every successful composition and copies the latest enabled flag onto the
    // callback.
    SideEffect {
        backCallback.isEnabled = enabled;
    };

    val dispatcherOwner = findDispatcherOwner();
    // A missing owner is a hard error rather than a silent no-op.
    if (dispatcherOwner == null) {
        error("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner");
    }
    val backDispatcher: OnBackPressedDispatcher = dispatcherOwner.onBackPressedDispatcher;
    val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current;

    // Keyed on both values, so if either changes, the callback is removed and added again.
    DisposableEffect(lifecycleOwner, backDispatcher) {
        backDispatcher.addCallback(lifecycleOwner, backCallback);
        onDispose {
            backCallback.remove();
        };
    };
}
