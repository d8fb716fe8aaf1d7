/*
 * Injects a FullscreenGalleryActivity with a presenter, a CMP component and a toast proxy. The
 * presenter and its FullscreenNavigator are built around the activity captured by the constructor,
 * while the fields are written on the target given to inject.
 */
package app.injection;

import dagger.android.AndroidInjector;
import app.mellatec.fullscreen.FullscreenNavigator;
import app.mellatec.fullscreen.FullscreenPresenter;
import it.subito.mellatec.impl.fullscreen.FullscreenGalleryActivity;

final class FullscreenGalleryInjector implements AndroidInjector {
    private final AppComponentImpl component;
    private final FullscreenGalleryActivity activity;

    FullscreenGalleryInjector(AppComponentImpl appComponentImpl, FullscreenGalleryActivity fullscreenGalleryActivity) {
        component = appComponentImpl;
    activity = fullscreenGalleryActivity;
    }

    @Override
    public final void inject(Object target) {
        FullscreenGalleryActivity galleryActivity = (FullscreenGalleryActivity)target;
        // getCmpComponent is called three times: for the navigator, the presenter and the
        // cmpComponent field.
        galleryActivity.presenter = new FullscreenPresenter(this.activity, new FullscreenNavigator(this.activity, AppComponentImpl.getCmpComponent(this.component)), AppComponentImpl.getCmpComponent(this.component), AppComponent.getPushTokenProvider(this.component).get());
        galleryActivity.cmpComponent = AppComponentImpl.getCmpComponent(this.component);
        galleryActivity.toastProxy = AppComponentImpl.createToastProxy(this.component);
    }
}
