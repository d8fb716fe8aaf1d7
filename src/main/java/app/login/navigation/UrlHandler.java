/*
 * Exposes a URL through getUrl and accepts a non-null URL for handling.
 */
package app.login.navigation;

import org.jetbrains.annotations.NotNull;

public interface UrlHandler {
    String getUrl();

    void handleUrl(@NotNull String url);
}
