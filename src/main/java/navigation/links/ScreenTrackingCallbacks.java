/*
 * Fragment lifecycle callbacks whose subclasses must also implement trackScreen, which receives a
 * url string.
 */
package navigation.links;

import androidx.fragment.app.FragmentManager;

import org.jetbrains.annotations.NotNull;

public abstract class ScreenTrackingCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
    public abstract void trackScreen(@NotNull String url);
}
