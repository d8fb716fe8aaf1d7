package navigation.links;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

/**
 * Opens url in the app that handles it or in a custom tab, and answers whether something handled it.
 */
public interface AppChecker {
    boolean launch(@NotNull Context context, @NotNull String url);
}
