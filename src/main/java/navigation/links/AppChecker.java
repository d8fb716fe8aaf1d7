package navigation.links;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

/**
 * Answers whether an app for url is installed on the device.
 */
public interface AppChecker {
    boolean isAppInstalled(@NotNull Context context, @NotNull String url);
}
