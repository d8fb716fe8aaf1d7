/*
 * Picks the injector for a FavoriteThresholdDialogFragment (kind 0) or a ShippingComposeActivity
 * (any other kind). It first casts the host and rejects null.
 */
package app.injection;

import java.util.Objects;

import dagger.android.AndroidInjector;
import it.subito.adinshipment.impl.ShippingComposeActivity;
import it.subito.favorites.impl.dialog.FavoriteThresholdDialogFragment;

final class DialogInjectorFactory2 implements AndroidInjector.Factory {
    private final AppComponent component;
    public final int i;

    public DialogInjectorFactory2(AppComponent component, int kind) {
        this.i = kind;
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object object) {
        switch (this.i) {
            case 0:
                FavoriteThresholdDialogFragment dialog = (FavoriteThresholdDialogFragment) object;
                Objects.requireNonNull(dialog);
                // Only the component is passed on. The dialog is type-checked but not kept by the
                // injector.
                return new FavoriteThresholdDialogInjector(this.component);
            default:
                ShippingComposeActivity activity = (ShippingComposeActivity) object;
                Objects.requireNonNull(activity);
                return new ShippingComposeInjector(this.component, activity);
        }
    }
}
