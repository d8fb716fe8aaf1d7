/*
 * Builds a SpannableString, text that can carry styling spans, from an AdSearch.
 */
package app.items;

import android.text.SpannableString;

import org.jetbrains.annotations.NotNull;

import search3.AdSearch;

public interface SearchHighlighter {

    @NotNull
    SpannableString highlightFilter(@NotNull AdSearch state);

}
