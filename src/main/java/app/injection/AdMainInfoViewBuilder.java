/*
 * Records an AdMainInfoViewImpl through view(), and build() then returns a new
 * AdMainInfoViewInjector. view() must be called before build(). The cast and getClass() in view()
 * reject other types and null.
 */
package app.injection;

import android.view.View;
import it.subito.admaininfo.impl.AdMainInfoViewImpl;
import binding.ViewBinder;

final class AdMainInfoViewBuilder implements ViewBinder.Builder {
    private AdMainInfoViewImpl view;

    @Override
    public final ViewBinder build() {
        // Dagger throws IllegalStateException here if view() never stored a view.
        dagger.internal.Preconditions.checkBuilderRequirement(this.view, AdMainInfoViewImpl.class);
        return new AdMainInfoViewInjector();
    }

    @Override
    public final ViewBinder.Builder view(View view) {
        AdMainInfoViewImpl adMainInfoViewImpl = (AdMainInfoViewImpl) view;
        adMainInfoViewImpl.getClass();
        this.view = adMainInfoViewImpl;
        return this;
    }

    public AdMainInfoViewBuilder() {
    }
}
