/*
 * Gives a ZalroRenSettingsDialog its repository and snackbar proxy. Both are built from the
 * component on each inject call.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.zalroren.impl.adname.ZalroRenSettingsDialog;
import snackbar.SnackbarProxyFactory;

final class ZalroRenSettingsInjector implements AndroidInjector {
    private final AppComponent component;

    ZalroRenSettingsInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(Object dialog) {
        ZalroRenSettingsDialog zalroRenSettingsDialog = (ZalroRenSettingsDialog) dialog;
        AppComponent appCompenent = this.component;
        AppComponent.getAppResourcesProvider(appCompenent);
        // getClass throws NullPointerException for a null dialog, which the cast alone would not
        // do. Inject therefore stops before either field is set.
        zalroRenSettingsDialog.getClass();

        zalroRenSettingsDialog.repository = AppComponent.createUserDataService(appCompenent);
        // The proxy is made by SnackbarProxyFactory from the component's app info.
        zalroRenSettingsDialog.snackbarProxy = SnackbarProxyFactory.create(AppComponent.getAppInfo(appCompenent));
    }
}
