/*
 * Holds an AdInfocarView given through view() so that build() can check that one was supplied
 * before returning an AdInfocarViewInjector bound to the component. The stored view is only
 * checked and is not handed to the injector, which receives the view again through bind.
 */
package app.injection;

import android.view.View;

import binding.ViewBinder;
import it.subito.addetail.impl.ui.blocks.infocar.view.AdInfocarView;

final class AdInfocarViewBuilder implements ViewBinder.ViewComponentBuilder {
    private final AppComponentImpl appComponent;
    private AdInfocarView infoView;

    AdInfocarViewBuilder(AppComponentImpl appComponent2) {
        this.appComponent = appComponent2;
    }

    @Override
    public final ViewBinder.ViewComponentBuilder view(View view) {
        AdInfocarView adInfocarView = (AdInfocarView) view;
        if (adInfocarView == null) {
            // A null view raises a NullPointerException here, so infoView is set only to a
            // non-null view.
            throw null;
        }
        this.infoView = adInfocarView;
        return this;
    }

    @Override
    public final ViewBinder build() {
        // If view() was never called, infoView is still null and Dagger's checkBuilderRequirement
        // throws an IllegalStateException naming AdInfocarView.
        dagger.internal.Preconditions.checkBuilderRequirement(this.infoView, AdInfocarView.class);
        return new AdInfocarViewInjector(this.appComponent);
    }
}
