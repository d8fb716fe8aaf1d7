package navigation.links;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

/**
 * Answers whether the app named by str is installed on the device.
 */
public interface AppChecker {
    boolean isAppInstalled(@NotNull Context context, @NotNull String str);
}
