/*
 * Contract for producing an Android Intent, which must not be null.
 */
package intents;

import android.content.Intent;

import org.jetbrains.annotations.NotNull;

public interface IntentFactory {

    @NotNull
    Intent createIntent();
}
