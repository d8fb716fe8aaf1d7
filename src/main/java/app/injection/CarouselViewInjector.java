/*
 * Binds a CarouselViewImpl by setting tabsLauncher from the component's getCmpConfig and
 * snackBarProxy from a widget that SocialLoginModuleProvider.createWidget builds around the
 * component's message display provider.
 */
package app.injection;

import android.view.View;

import binding.ViewBinder;
import it.subito.home.impl.widgets.carousel.CarouselViewImpl;
import it.subito.sociallogin.impl.datasource.SocialLoginModuleProvider;

final class CarouselViewInjector implements ViewBinder {
    private final AppComponentImpl component;

    CarouselViewInjector(AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void bind(View view) {
        CarouselViewImpl target = (CarouselViewImpl)view;
        target.tabsLauncher = AppComponentImpl.getCmpConfig(this.component);
        // createWidget is called again on every bind.
        target.snackBarProxy = SocialLoginModuleProvider.createWidget(AppComponent.messageDisplayProvider(this.component));
    }
}
