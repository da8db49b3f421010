/*
 * Single callback through which the generated component injects dependencies into MainActivity.
 */
package app.activities.handlers;

import com.caldanix.android.activities.main.MainActivity;

public interface ActivityInjector {
    void inject(MainActivity mainActivity);
}
