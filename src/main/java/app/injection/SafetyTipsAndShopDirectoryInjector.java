/*
 * Acts as both the binder for AdSafetyTipsView and the injector for ShopDirectoryFiltersActivity
 * over one component. bind sets the view's tracker, a SafetyTipUrlConfigToggle over the remote
 * toggle provider and a new AdDetailWebViewLauncher; inject hands the activity a suggestions
 * adapter and a new GeoSuggestionPlaceholder through ShopDirectoryFiltersInjector's static
 * setters.
 */
package app.injection;

import android.view.View;

import dagger.android.AndroidInjector;
import binding.ViewBinder;
import app.tracking.event.Tracker2;
import addetail.AdDetailWebViewLauncher;
import it.subito.addetail.impl.ui.blocks.safetytips.AdSafetyTipsView;
import it.subito.geoautocomplete.impl.GeoSuggestionPlaceholder;
import it.subito.shops.impl.directory.ShopDirectoryFiltersActivity;
import it.subito.shops.impl.directory.ShopDirectoryFiltersInjector;
import toggles.addetail.SafetyTipUrlConfigToggle;

final class SafetyTipsAndShopDirectoryInjector implements ViewBinder, AndroidInjector {
    private final AppComponentImpl component;

    public SafetyTipsAndShopDirectoryInjector(AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public void bind(View view) {
        AdSafetyTipsView target = (AdSafetyTipsView)view;
        target.tracker = AppComponentImpl.getPushTokenProvider(this.component).get();
        // The toggle wraps the provider's value, which is fetched afresh on each bind.
        target.safetyTipUrlConfigToggle = new SafetyTipUrlConfigToggle(AppComponentImpl.getRemoteToggleProvider(this.component).get());
        target.adDetailWebViewRouter = new AdDetailWebViewLauncher();
    }

    @Override
    public void inject(Object target) {
        // A target of any other type throws ClassCastException.
        ShopDirectoryFiltersActivity activity = (ShopDirectoryFiltersActivity)target;
        ShopDirectoryFiltersInjector.setSuggestionsAdapter(activity, AppComponentImpl.locationFormatterProvider(this.component).get());
        ShopDirectoryFiltersInjector.setLocationAutocomplete(activity, new GeoSuggestionPlaceholder());
    }
}
