package app.config;

import errors2.Environment2;

import org.jetbrains.annotations.NotNull;

/**
 * Fixed base URLs for Environment2. Each value ends with a slash, so a relative path can be
 * appended directly. The system property stub.server.url (e.g. http://127.0.0.1:8080/) points
 * every host at the replacement server in stubs/server.
 */
public final class ServerUrls implements Environment2 {

    private static String host(String fixed) {
        return System.getProperty("stub.server.url", fixed);
    }

    @Override
    public @NotNull String getProfileApiUrl() {
        return host("https://profile-api.example/");
    }

    @Override
    public @NotNull String getFeedbackApiUrl() {
        return host("https://feedback-api.example/");
    }

    @Override
    public @NotNull String getPresenceApiUrl() {
        return host("https://presence-api.example/");
    }

    @Override
    public @NotNull String getHadesUrl() {
        return host("https://api-gateway.example/");
    }

    @Override
    public @NotNull String getWwwUrl() {
        return host("https://www.example/");
    }

    @Override
    public @NotNull String getShortLinkUrl() {
        return host("https://short.example/");
    }

    @Override
    public @NotNull String getUserRecsUrl() {
        return host("https://recommendations.example/");
    }
}
