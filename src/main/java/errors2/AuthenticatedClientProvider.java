/*
 * Contract for producing an OkHttp client that uses the given authenticator.
 */
package errors2;

import okhttp3.Authenticator;
import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

public interface AuthenticatedClientProvider {
    @NotNull OkHttpClient newClient(@NotNull Authenticator authenticator);
}
