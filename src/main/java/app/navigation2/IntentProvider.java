/*
 * Contract for objects that build an Intent on demand; result declared non-null.
 */
package app.navigation2;

import android.content.Intent;

import org.jetbrains.annotations.NotNull;

/**
 * Provides an {@link Intent}.
 */
public interface IntentProvider {

    @NotNull
    public Intent createIntent();
}
