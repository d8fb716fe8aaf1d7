/*
 * Fills fields on one of two targets, picked by the fixed id. Id 0 gives a ShopContactDialog its
 * session, credentials, tracking, shop repository, logging, toast, preferences and two schedulers
 * from the component. Any other id gives a WebFragment only its custom-tab launcher, taken from
 * the same getCmpConfig call that the dialog uses for its event logger.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.browser.impl.WebFragment;
import it.subito.shops.impl.contact.ShopContactDialog;
import session.credentials.SessionState;
import tracking.ContactTracker;

// Injects the target selected by switchId.
final class ShopContactAndWebInjector implements AndroidInjector {
  public final int switchId;

  private final AppComponentImpl component;

  public ShopContactAndWebInjector(AppComponentImpl component, int switchId) {
    this.switchId = switchId;
    this.component = component;
  }

  @Override
  public final void inject(Object instance) {
    switch(switchId) {
      case 0: {
        ShopContactDialog dialog = (ShopContactDialog) instance;
        // The provider results here and for contactTracker are cast, so a provider of another type
        // throws ClassCastException partway through, leaving the earlier fields set.
        dialog.sessionStatusProvider = (SessionState) AppComponentImpl.broadcastProvider(component).get();
        dialog.credentialsRepository = AppComponentImpl.getCredentialsRepository(component);
        dialog.contactTracker = (ContactTracker) AppComponentImpl.getPushTokenProvider(component).get();
        dialog.shopDetailRepository = AppComponentImpl.createShopsDomainUseCase(component);
        dialog.eventLogger = AppComponentImpl.getCmpConfig(component);
        dialog.toastProxy = AppComponentImpl.createToastProxy(component);
        dialog.sharedPreferences = AppComponentImpl.provideShopsPreferences(component);
        dialog.backgroundScheduler = AppComponent.getRecommenderTimeProvider(component).get();
        dialog.uiScheduler = AppComponent.rewardProvider(component).get();
        return;
      }
      default: ((WebFragment) instance).chromeCustomTabsLauncher = AppComponentImpl.getCmpConfig(component);
      return;
    }
  }
}
