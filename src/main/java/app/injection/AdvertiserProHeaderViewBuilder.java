/*
 * Same two-step pattern as the private header: view() stores the AdvertiserProHeaderView after a
 * cast and a null check, and build() checks the stored field through
 * Preconditions2.checkBuilderRequirement before returning an AdvertiserProHeaderViewInjector.
 * view() must run before build(), since the field starts out null.
 */
package app.injection;

import android.view.View;

import app.preconditions.Preconditions2;
import it.subito.addetail.impl.ui.blocks.advertiser.AdvertiserProHeaderView;
import binding.ViewBinder;
import binding.ViewBinder.ViewComponentBuilder;

final class AdvertiserProHeaderViewBuilder implements ViewComponentBuilder {

    private final AppComponentImpl component;

    private AdvertiserProHeaderView view;

    AdvertiserProHeaderViewBuilder(AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public ViewComponentBuilder view(View obj) {
        AdvertiserProHeaderView advertiserProHeaderView = (AdvertiserProHeaderView) obj;
        // Returning this lets view() and build() be chained; a null argument throws
        // NullPointerException instead.
        if (advertiserProHeaderView != null) {
            this.view = advertiserProHeaderView;
            return this;
        }
        throw new NullPointerException();
    }

    @Override
    public ViewBinder build() {
        Preconditions2.checkBuilderRequirement(this.view, AdvertiserProHeaderView.class);
        return new AdvertiserProHeaderViewInjector(this.component);
    }
}
