/*
 * Builds one listing Page in the static initializer, sets its pageType to Listing, and hands that
 * same object to every getPage call.
 */
package app.listing;

import com.oblera.shared.events.schema.objects.Page;

import org.jetbrains.annotations.NotNull;

public final class ListingPage {
    @NotNull
    private static final Page page;

    static {
        Page listingPage = new Page("example", "page", "listing");
        listingPage.pageType = Page.PageType.Listing;
        page = listingPage;
    }

    @NotNull
    public static final Page getPage() {
        return page;
    }
}
