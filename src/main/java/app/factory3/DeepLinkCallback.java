/*
 * Single-method callback that receives a deep link declared non-null.
 */
package app.factory3;

import org.jetbrains.annotations.NotNull;

import it.subito.deeplink.impl.DeepLink2;

public interface DeepLinkCallback {
    void handleDeepLink(@NotNull DeepLink2 deepLink);
}
