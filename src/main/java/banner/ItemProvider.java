/*
 * Maps a non-null MiveVioData value to a list of BannerConfiguration items.
 */
package banner;

import mivevio.MiveVioData;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ItemProvider {
    List<BannerConfiguration> getItems(@NotNull MiveVioData data);
}
