/*
 * Records a CarouselViewImpl, then produces a CarouselViewInjector for the same component; view
 * must come before build, or the builder requirement check throws.
 */
package app.injection;

import android.view.View;

import binding.ViewBinder;
import it.subito.home.impl.widgets.carousel.CarouselViewImpl;

final class CarouselViewBuilder implements ViewBinder.ViewBuilder {
    private final AppComponentImpl component;
    private CarouselViewImpl carouselView;

    CarouselViewBuilder(AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public final ViewBinder.ViewBuilder view(View view) {
        CarouselViewImpl view2 = (CarouselViewImpl)view;
        // Null input throws NullPointerException here, leaving carouselView unchanged.
        view2.getClass();
        this.carouselView = view2;
        return this;
    }

    @Override
    public final ViewBinder build() {
        dagger.internal.Preconditions.checkBuilderRequirement(this.carouselView, CarouselViewImpl.class);
        // A fresh injector is returned on every build.
        return new CarouselViewInjector(this.component);
    }
}
