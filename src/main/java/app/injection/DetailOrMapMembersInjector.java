/*
 * Injects one of two screen types chosen by kind. Kind 0 gives an AdDetailWebViewBottomSheet a
 * CustomTabsParamsFactory built on the component's getCmpConfig; any other kind fills a
 * MapFragment's toast proxy, map initialization toggle and coroutine context provider.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.addetail.impl.ui.webview.AdDetailWebViewBottomSheet;
import it.subito.browser.impl.CustomTabsParamsFactory;
import it.subito.map.impl.MapFragment;
import toggles.addetail.MapInitializationModeToggle;

final class DetailOrMapMembersInjector implements AndroidInjector {
    /**
     * Set by the factory that creates this injector; inject casts the target to the type this
     * value selects, so a mismatched target throws ClassCastException.
     */
    public final int kind;
    private final AppComponentImpl component;

    public DetailOrMapMembersInjector(AppComponentImpl component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final void inject(Object target) {
        switch (kind){
            case 0:
                AdDetailWebViewBottomSheet sheet = (AdDetailWebViewBottomSheet)target;
                sheet.browser = new CustomTabsParamsFactory(AppComponentImpl.getCmpConfig(this.component));
                break;

            default:
                MapFragment mapFragment = (MapFragment)target;
                mapFragment.toastProxy = AppComponentImpl.createToastProxy(this.component);
                mapFragment.mapInitializationModeToggle = new MapInitializationModeToggle(AppComponentImpl.getRemoteToggleProvider(this.component).get());
                mapFragment.coroutineContextProvider = AppComponentImpl.getThreadApi(this.component);
                break;
        }
    }
}
