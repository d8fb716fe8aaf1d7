/*
 * Picks between two injectors by the id given at construction: 0 gives an
 * ImagePickerMembersInjector that also receives the activity, and any other id gives a
 * ShopLoaderInjector that receives only the component. A null argument in either branch ends in
 * NullPointerException.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.imagepickercompose.impl.ImagePickerActivity;
import it.subito.shops.impl.detail.ShopLoaderFragment;

final class ImagePickerInjectorFactory implements AndroidInjector.Factory {

    public ImagePickerInjectorFactory(AppComponentImpl component, int i) {
        this.id = i;
        this.component = component;
    }

    public final int id;

    private final AppComponentImpl component;

    @Override
    public AndroidInjector create(Object obj) {
        switch (this.id) {
            case 0:
                ImagePickerActivity imagePickerActivity = (ImagePickerActivity) obj;
                if (imagePickerActivity != null) {
                    return new ImagePickerMembersInjector(this.component,
                            imagePickerActivity );
                }
                break;
            default:
                ShopLoaderFragment shopLoaderFragment = (ShopLoaderFragment) obj;
                if (shopLoaderFragment != null) {
                    // The fragment is only checked for null; ShopLoaderInjector is built from the
                    // component alone.
                    return new ShopLoaderInjector(this.component
                    );
                }
        }
        throw new NullPointerException();
    }
}
