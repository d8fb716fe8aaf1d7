/*
 * Keeps two compiled regular expressions as shared static constants, so no use recompiles them.
 */
package app.lookup2;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.text.Regex;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class RegexPatterns {

    @NotNull
    private static final Regex placeholderPattern = new Regex("\\{(\\/|.)[A-Za-z\\/.0-9_]*\\}");

    @NotNull
    private static final Regex suffixPattern = new Regex("(?<=.)(/min|/max)$");

    @NotNull
    public static final Regex getSuffixPattern() {
        return suffixPattern;
    }

    @NotNull
    public static Regex getPlaceholderPattern() {
        return placeholderPattern;
    }
}
