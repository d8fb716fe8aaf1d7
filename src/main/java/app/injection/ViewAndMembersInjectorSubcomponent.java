/*
 * Combines a ViewBinder and an AndroidInjector in one class, switching on the same switchId in
 * both methods. inject handles id 1 as a PrivacySettingsFragment and any other id as a
 * ShopContactActivity. bind handles id 0 as an AdPromoteView and any other id as a
 * VerticalsWidgetViewImpl. So the same id routes differently in each method: with id 0, bind
 * targets AdPromoteView but inject would cast to ShopContactActivity.
 */
package app.injection;

import android.view.View;

import binding.ViewBinder;
import app.feed.item.SearchIntentProvider;
import app.messages.MessageDisplay;
import app.navigation.NavigationIntentFactory;
import app.toggles.settings.SettingsToggle;
import app.tracking.event.Tracker2;
import dagger.android.AndroidInjector;
import feature.toggles.RemoteToggleProvider;
import it.subito.addetail.impl.ui.blocks.promote.AdPromoteView;
import it.subito.home.impl.widgets.verticals.VerticalsWidgetViewImpl;
import it.subito.settings.core.impl.privacy.PrivacySettingsFragment;
import it.subito.shops.impl.contact.ShopContactActivity;

final class ViewAndMembersInjectorSubcomponent implements ViewBinder, AndroidInjector {
    /**
     * AdPromoteViewSubcomponentBuilder creates instances with id 0.
     */
    public final int switchId;
    private final AppComponentImpl component;

    public ViewAndMembersInjectorSubcomponent(AppComponentImpl appComponentImpl, int i) {
        this.switchId = i;
        this.component = appComponentImpl;
    }

    @Override
    public void inject(Object obj) {
        switch (this.switchId) {
            case 1:
                PrivacySettingsFragment privacySettingsFragment = (PrivacySettingsFragment) obj;
                AppComponentImpl appComponentImpl = this.component;
                // The remote toggle provider's value is cast to RemoteToggleProvider and wrapped
                // in a new SettingsToggle on each inject.
                privacySettingsFragment.privacyTracker = new SettingsToggle((RemoteToggleProvider) AppComponentImpl.getRemoteToggleProvider(appComponentImpl).get());
                privacySettingsFragment.termsRouter = AppComponentImpl.createTermsRouter(appComponentImpl);
                privacySettingsFragment.settingsRouter = (NavigationIntentFactory) AppComponentImpl.getNavigationIntentFactoryProvider(appComponentImpl).get();
                return;
            default:
                ((ShopContactActivity) obj).injected = (MessageDisplay) AppComponentImpl.getMessageDisplayProvider(this.component).get();
                return;
        }
    }

    @Override
    public void bind(View view) {
        switch (this.switchId) {
            case 0:
                AdPromoteView adPromoteView = (AdPromoteView) view;
                AppComponentImpl appComponentImpl = this.component;
                adPromoteView.promoteRouter = AppComponentImpl.createPromoteRouter(appComponentImpl);
                // The push token provider's output is cast to Tracker2 before assignment, so a
                // value of another type throws ClassCastException here.
                adPromoteView.promoteHelper = (Tracker2) AppComponentImpl.getPushTokenProvider(appComponentImpl).get();
                return;
            default:
                VerticalsWidgetViewImpl verticalsWidgetViewImpl = (VerticalsWidgetViewImpl) view;
                AppComponentImpl appComponentImpl2 = this.component;
                verticalsWidgetViewImpl.viewModelProvider = (SearchIntentProvider) AppComponentImpl.getResultRouter(appComponentImpl2).get();
                // The category router comes from a component factory method rather than from a
                // provider's get.
                verticalsWidgetViewImpl.categorySelectionRouter = AppComponentImpl.createCategorySelectionRouter(appComponentImpl2);
                return;
        }
    }
}
