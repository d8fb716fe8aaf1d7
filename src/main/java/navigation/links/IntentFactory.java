/*
 * Builds share and view Intents for a Uri; the two OrNull methods may return null, while the other
 * two are declared non-null.
 */
package navigation.links;

import android.content.Intent;
import android.net.Uri;

import org.jetbrains.annotations.NotNull;

public interface IntentFactory {
    @NotNull
    Intent createShareIntent(@NotNull Uri uri);

    Intent createShareIntentOrNull(@NotNull Uri uri);

    @NotNull
    Intent createViewIntent(@NotNull Uri uri);

    Intent createViewIntentOrNull(@NotNull Uri uri);
}
