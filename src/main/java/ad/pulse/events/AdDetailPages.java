/*
 * Holds one Page describing the ad detail screen; it is built once when the class loads, and the
 * getter returns that same shared instance on every call.
 */
package ad.pulse.events;

import com.oblera.shared.events.schema.objects.Page;

import org.jetbrains.annotations.NotNull;

public final class AdDetailPages {
    @NotNull
    private static final Page adDetailPage;

    @NotNull
    public static final Page getAdDetailPage() {
        return adDetailPage;
    }

    static {
        Page page = new Page("examplemarket", "page", "ad_detail");
        page.pageType = Page.PageType.AdDetail;
        page.pageName = "Ad Detail";
        adDetailPage = page;
    }
}
