/*
 * Factory for a single screen type: create() casts its argument to ImageGalleryFragment and
 * returns a new ImageGalleryFragmentInjector bound to the component and that fragment. Null throws
 * NullPointerException and any other class throws ClassCastException.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.imagepickercompose.impl.gallery.ImageGalleryFragment;

final class ImageGalleryFragmentFactory implements AndroidInjector.Factory {

    private final AppComponentImpl component;

    ImageGalleryFragmentFactory(AppComponentImpl component) {

        this.component = component;
    }

    @Override
    public AndroidInjector create(Object instance) {
        ImageGalleryFragment imageGalleryFragment = (ImageGalleryFragment) instance;
        if (imageGalleryFragment != null) {
            return new ImageGalleryFragmentInjector(this.component, imageGalleryFragment
            );
        }
        throw new NullPointerException();
    }
}
