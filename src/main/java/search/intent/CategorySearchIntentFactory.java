/*
 * Declares a single method that turns a CategorySearchValue into a non-null Intent, leaving how it
 * is built to implementations.
 */
package search.intent;

import android.content.Intent;

import it.subito.networking.models.search.CategorySearchValue;

import org.jetbrains.annotations.NotNull;

public interface CategorySearchIntentFactory {

    @NotNull
    Intent createIntent(@NotNull CategorySearchValue searchValue);
}
