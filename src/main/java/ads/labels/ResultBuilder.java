/*
 * Combines two strings and two raw lists into a non-null ArrayList; the element types are
 * unchecked.
 */
package ads.labels;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ResultBuilder {
    @NotNull
    ArrayList buildResults(@NotNull String first, @NotNull String second, @NotNull List firstList, @NotNull List secondList);
}
