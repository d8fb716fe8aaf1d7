package app.injection;

import android.view.View;

import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselViewImpl;
import binding.ViewBinder;

/**
 * Created by PromoteCarouselViewBuilder.build and holds no component.
 */
final class PromoteCarouselViewInjector implements ViewBinder {

    public PromoteCarouselViewInjector() {

    }

    @Override
    public void bind(View obj) {
        // Nothing to inject; the cast only checks the type.
        PromoteCarouselViewImpl target = (PromoteCarouselViewImpl) obj;
    }
}
