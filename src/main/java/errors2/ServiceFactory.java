/*
 * Contract for creating a service of the given type bound to a base URL and authenticator.
 */
package errors2;

import okhttp3.Authenticator;

import org.jetbrains.annotations.NotNull;

public interface ServiceFactory {
    <S> S createService(@NotNull Class<S> service, @NotNull String baseUrl, @NotNull Authenticator authenticator);
}
