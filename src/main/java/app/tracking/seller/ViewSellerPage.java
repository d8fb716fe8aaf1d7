/*
 * Holds one Page for the public seller profile, built once in the static initializer with type
 * Other and a display name, and returned by getPage.
 */
package app.tracking.seller;

import com.oblera.shared.events.schema.objects.Page;

import org.jetbrains.annotations.NotNull;

public final class ViewSellerPage {

    @NotNull
    private static final Page PAGE;

    static {
        Page page = new Page("examplemarket", "page", "public_profile");
        page.pageType = Page.PageType.Other;
        page.pageName = "View Seller Page";
        PAGE = page;
    }

    @NotNull
    public static final Page getPage() {
        // Returns the same shared object on every call, so any change a caller makes to its fields
        // is seen by all later callers.
        return PAGE;
    }
}
