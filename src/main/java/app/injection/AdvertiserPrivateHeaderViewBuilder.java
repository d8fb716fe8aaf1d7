/*
 * Collects an AdvertiserPrivateHeaderView through view() and then, in build(), returns an
 * AdvertiserPrivateHeaderViewInjector that binds dependencies from the component. Calls go view()
 * first, then build(); build() hands the stored field, still null if view() was never called, to
 * Preconditions2.checkBuilderRequirement.
 */
package app.injection;

import android.view.View;

import app.preconditions.Preconditions2;
import it.subito.addetail.impl.ui.blocks.advertiser.AdvertiserPrivateHeaderView;
import binding.ViewBinder;
import binding.ViewBinder.ViewComponentBuilder;

final class AdvertiserPrivateHeaderViewBuilder implements ViewComponentBuilder {

    private final AppComponentImpl component;

    private AdvertiserPrivateHeaderView view;

    AdvertiserPrivateHeaderViewBuilder(AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public ViewComponentBuilder view(View obj) {
        AdvertiserPrivateHeaderView advertiserPrivateHeaderView = (AdvertiserPrivateHeaderView) obj;
        // A null view throws NullPointerException here; a non-null view of another class has
        // already failed the cast with ClassCastException.
        if (advertiserPrivateHeaderView != null) {
            this.view = advertiserPrivateHeaderView;
            return this;
        }
        throw new NullPointerException();
    }

    @Override
    public ViewBinder build() {
        Preconditions2.checkBuilderRequirement(this.view, AdvertiserPrivateHeaderView.class);
        // The stored view serves only the check; the injector receives just the component and gets
        // its view later through bind().
        return new AdvertiserPrivateHeaderViewInjector(this.component);
    }
}
