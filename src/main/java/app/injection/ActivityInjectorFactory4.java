/*
 * Maps a host object to its injector, with the kind given at construction deciding which host type
 * create expects. Kind 0 yields a ZalroRenActivityInjector and kind 1 a
 * FilterInfoBottomSheetDialogFragmentInjector. Kind 2 and every other value yield a
 * SwitchingInjector in mode 0 or 1.
 */
package app.injection;

import java.util.Objects;

import dagger.android.AndroidInjector;
import it.subito.zalroren.impl.messaging.ZalroRenActivity;
import it.subito.browser.impl.WebFragment;
import it.subito.selvora.impl.bottomsheet.info.FilterInfoBottomSheetDialogFragmentImpl;
import it.subito.shops.impl.contact.ShopContactDialog;

final class ActivityInjectorFactory4 implements AndroidInjector.Factory {
    private final AppComponent component;
    /**
     * Set once in the constructor. Every value other than 0, 1 and 2 falls to the WebFragment
     * branch.
     */
    public final int i;

    public ActivityInjectorFactory4(AppComponent component, int kind) {
        this.i = kind;
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object object) {
        switch (this.i) {
            case 0:
                ZalroRenActivity activity = (ZalroRenActivity) object;
                // A cast lets null through, so this check is what throws NullPointerException for
                // a null host. A host of the wrong type has already thrown ClassCastException.
                Objects.requireNonNull(activity);
                return new ZalroRenActivityInjector(this.component, activity);
            case 1:
                FilterInfoBottomSheetDialogFragmentImpl bottomSheet = (FilterInfoBottomSheetDialogFragmentImpl) object;
                Objects.requireNonNull(bottomSheet);
                return new FilterInfoBottomSheetDialogFragmentInjector(this.component, bottomSheet);
            case 2:
                ShopContactDialog dialog = (ShopContactDialog) object;
                Objects.requireNonNull(dialog);
                // The dialog is only checked and is not handed on. The injector gets just the
                // component and its mode number.
                return new SwitchingInjector(this.component, 0);
            default:
                WebFragment fragment = (WebFragment) object;
                Objects.requireNonNull(fragment);
                return new SwitchingInjector(this.component, 1);
        }
    }
}
