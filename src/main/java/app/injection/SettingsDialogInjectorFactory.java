/*
 * Builds the injector for one host type per instance, chosen by the kind fixed at construction.
 * Create casts and null-checks the host before building the injector. The shop directory and web
 * navigation hosts share SwitchingMembersInjector and are told apart by its last argument.
 */
package app.injection;

import java.util.Objects;

import dagger.android.AndroidInjector;
import it.subito.adinweb.impl.WebNavigationDialogFragment;
import it.subito.zalroren.impl.adname.ZalroRenSettingsDialog;
import it.subito.shops.impl.directory.ShopDirectoryActivity;

/**
 * Kind 0 accepts ZalroRenSettingsDialog, 1 ShopDirectoryActivity, and any other value
 * WebNavigationDialogFragment. A host of another type throws ClassCastException.
 */
final class SettingsDialogInjectorFactory implements AndroidInjector.Factory {
    private final AppComponent component;
    public final int i;

    public SettingsDialogInjectorFactory(AppComponent component, int kind) {
        this.i = kind;
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object object) {
        switch (this.i) {
            case 0:
                ZalroRenSettingsDialog dialog = (ZalroRenSettingsDialog) object;
                Objects.requireNonNull(dialog);
                // The settings injector gets only the component. The dialog is type-checked here
                // but not handed to it.
                return new ZalroRenSettingsInjector(this.component);
            case 1:
                ShopDirectoryActivity activity = (ShopDirectoryActivity) object;
                Objects.requireNonNull(activity);
                // Mode 0 here and mode 1 below must stay matched to the host types, since the
                // shared injector receives both the host and the mode.
                return new SwitchingMembersInjector(this.component, activity, 0);
            default:
                WebNavigationDialogFragment dialogFragment = (WebNavigationDialogFragment) object;
                Objects.requireNonNull(dialogFragment);
                return new SwitchingMembersInjector(this.component, dialogFragment, 1);
        }
    }
}
