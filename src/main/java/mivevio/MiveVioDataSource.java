/*
 * Contract for building a MiveVioData from a page placement and a page source, with non-null
 * arguments and result.
 */
package mivevio;

import app.ads.banner.PagePlacement;
import ads.source.PageSource;

import org.jetbrains.annotations.NotNull;

public abstract interface MiveVioDataSource {
    @NotNull
    public abstract MiveVioData create(@NotNull PagePlacement placement, @NotNull PageSource pageSource);

}
