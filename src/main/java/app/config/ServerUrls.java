package app.config;

import errors2.Environment2;

import org.jetbrains.annotations.NotNull;

/**
 * Fixed base URLs for Environment2. Each value ends with a slash, so a relative path can be
 * appended directly.
 */
public final class ServerUrls implements Environment2 {

    @Override
    public @NotNull String getProfileApiUrl() {
        return "https://profile-api.example/";
    }

    @Override
    public @NotNull String getFeedbackApiUrl() {
        return "https://feedback-api.example/";
    }

    @Override
    public @NotNull String getPresenceApiUrl() {
        return "https://presence-api.example/";
    }

    @Override
    public @NotNull String getHadesUrl() {
        return "https://api-gateway.example/";
    }

    @Override
    public @NotNull String getWwwUrl() {
        return "https://www.example/";
    }

    @Override
    public @NotNull String getShortLinkUrl() {
        return "https://short.example/";
    }

    @Override
    public @NotNull String getUserRecsUrl() {
        return "https://recommendations.example/";
    }
}
