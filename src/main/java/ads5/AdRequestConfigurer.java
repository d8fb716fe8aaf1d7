/*
 * Single-method contract: an implementation gets a non-null ad request builder and returns
 * nothing, so its effect lands on that builder.
 */
package ads5;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import org.jetbrains.annotations.NotNull;

/**
 * Configures an {@link AdManagerAdRequest.Builder}.
 */
public interface AdRequestConfigurer {

    void configure(@NotNull AdManagerAdRequest.Builder builder);
}
