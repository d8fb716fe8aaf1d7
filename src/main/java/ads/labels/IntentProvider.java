/*
 * Builds a non-null Android Intent from a given AdSearch.
 */
package ads.labels;

import android.content.Intent;

import org.jetbrains.annotations.NotNull;

import search3.AdSearch;

public interface IntentProvider {
    @NotNull
    Intent createIntent(@NotNull AdSearch adSearch);
}
