package scoring;

import lists.ListBuilder;

import org.jetbrains.annotations.NotNull;

/**
 * Computes an integer score for the builder. The flag changes how it is scored.
 */
public interface Scorer {
   int score(@NotNull ListBuilder builder, boolean flag);
}
