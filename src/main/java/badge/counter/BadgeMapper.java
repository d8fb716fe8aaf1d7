/*
 * Converts SavedSearch API objects to SavedAdSearch values, either singly or a whole
 * SavedSearchesList at once into a list.
 */
package badge.counter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import savedsearches.api.SavedSearch;
import savedsearches.api.SavedSearchesList;

public interface BadgeMapper {

    @NotNull
    SavedAdSearch map(SavedSearch searches);

    @NotNull
    List<SavedAdSearch> mapAll(@NotNull SavedSearchesList list);

}
