/*
 * Exposes an API's version, base URL and initialization state, and lets it be refreshed.
 */
package app.adsdk;

import java.net.MalformedURLException;

import org.jetbrains.annotations.NotNull;

public interface ApiConfig {
    int getVersion();

    @NotNull
    String getBaseUrl();

    boolean isInitialized();

    void refresh() throws MalformedURLException;
}
