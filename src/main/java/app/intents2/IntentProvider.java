/*
 * Lets an implementer supply an Intent on demand through createIntent, which is declared never to
 * return null.
 */
package app.intents2;

import android.content.Intent;

import org.jetbrains.annotations.NotNull;

public interface IntentProvider {
    @NotNull
    Intent createIntent();
}
