/*
 * Computes an integer score from a list of feed items and a boolean flag.
 */
package scoring;

import app.feed.item.ListItem2;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface Scorer {
   int score(@NotNull List<ListItem2> builder, boolean flag);
}
