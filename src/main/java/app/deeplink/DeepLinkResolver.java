package app.deeplink;

import it.subito.deeplink.impl.DeepLink2;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Resolves a deep link into a list of deep links.
 */
public interface DeepLinkResolver {

    /**
     * Both the argument and the returned list must be non-null.
     */
    @NotNull
    List<DeepLink2> resolve(@NotNull DeepLink2 deepLink);
}
