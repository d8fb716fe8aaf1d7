package orders;

import com.oblera.shared.events.schema.objects.Page;

import org.jetbrains.annotations.NotNull;

/**
 * The page of the orders feature's tracker events; each call builds a new Page.
 */
public final class OrderPages {

    private OrderPages() {
    }

    @NotNull
    public static Page create() {
        Page page = new Page("examplemarket", "page", "orders");
        page.pageName = "orders";
        return page;
    }
}
