/*
 * Creates the injector for a gallery or promote activity based on kind: 0 casts to
 * FullscreenGalleryActivity and passes it to its injector, while any other kind checks for a
 * PromoteActivity and returns a PromoteActivityInjector holding only the component.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.mellatec.impl.fullscreen.FullscreenGalleryActivity;
import it.subito.promote.impl.PromoteActivity;

final class FullscreenOrPromoteInjectorFactory implements AndroidInjector.Factory {
    public final int kind;
    private final AppComponentImpl component;

    public FullscreenOrPromoteInjectorFactory(AppComponentImpl component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object target) {
        switch (kind){
            case 0:
                FullscreenGalleryActivity galleryActivity = (FullscreenGalleryActivity)target;
                galleryActivity.getClass();
                return new FullscreenGalleryInjector(this.component, galleryActivity);

            default:
                ((PromoteActivity)target).getClass();
                return new PromoteActivityInjector(this.component);
        }
    }
}
