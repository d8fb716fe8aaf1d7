/*
 * Holds a SellerWidgetViewImpl set through view(). Once it is set, build() returns a new
 * SellerWidgetViewMembersInjector with id 0, the branch that binds seller widget views.
 */
package app.injection;

import android.view.View;
import it.subito.home.impl.widgets.seller.SellerWidgetViewImpl;
import binding.ViewBinder;

final class SellerWidgetViewBuilder implements ViewBinder.Builder {
    private final AppComponentImpl component;
    private SellerWidgetViewImpl view;

    @Override
    public final ViewBinder build() {
        // Throws if view() was not called first, which enforces the view-then-build call order.
        dagger.internal.Preconditions.checkBuilderRequirement(this.view, SellerWidgetViewImpl.class);
        return new SellerWidgetViewMembersInjector(this.component, 0);
    }

    @Override
    public final ViewBinder.Builder view(View view) {
        SellerWidgetViewImpl sellerWidgetViewImpl = (SellerWidgetViewImpl) view;
        sellerWidgetViewImpl.getClass();
        this.view = sellerWidgetViewImpl;
        return this;
    }

    SellerWidgetViewBuilder(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }
}
