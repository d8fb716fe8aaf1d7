/*
 * Holds one Page object for the homepage, built once in the static initializer. Every getHomePage
 * call returns that same instance, so a change to its public fields is seen by every caller.
 */
package it.subito.home.impl;

import com.oblera.shared.events.schema.objects.Page;

import org.jetbrains.annotations.NotNull;

public final class HomePage {
    @NotNull
    private static final Page homePage;

    @NotNull
    public static final Page getHomePage() {
        return homePage;
    }

    static {
        var page = new Page("subito", "page", "homepage");
        page.pageType = Page.PageType.Homepage;
        page.pageName = "Homepage";
        homePage = page;
    }
}
