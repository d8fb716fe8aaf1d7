/*
 * Stores a PromoteCarouselViewImpl from view() and, once build() has checked it, returns a
 * PromoteCarouselViewInjector. Unlike the other view builders, this one holds no component, so the
 * injector it builds takes no dependencies.
 */
package app.injection;

import android.view.View;

import app.preconditions.Preconditions2;
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselViewImpl;
import binding.ViewBinder;
import binding.ViewBinder.ViewComponentBuilder;

final class PromoteCarouselViewBuilder implements ViewComponentBuilder {

    private PromoteCarouselViewImpl view;

    public PromoteCarouselViewBuilder() {
    }

    @Override
    public ViewComponentBuilder view(View obj) {
        PromoteCarouselViewImpl promoteCarouselViewImpl = (PromoteCarouselViewImpl) obj;
        if (promoteCarouselViewImpl != null) {
            this.view = promoteCarouselViewImpl;
            return this;
        }
        // Null is refused here; the field stays null only if view() was never called.
        throw new NullPointerException();
    }

    @Override
    public ViewBinder build() {
        Preconditions2.checkBuilderRequirement(this.view, PromoteCarouselViewImpl.class);
        return new PromoteCarouselViewInjector();
    }
}
