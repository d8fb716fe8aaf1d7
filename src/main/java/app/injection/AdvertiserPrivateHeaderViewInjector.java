package app.injection;

import android.view.View;

import it.subito.addetail.impl.ui.blocks.advertiser.AdvertiserPrivateHeaderView;
import messaging.contract.MessageSource;
import app.text2.StringCombiner;
import app.tracking.event.Tracker2;
import binding.ViewBinder;

/**
 * Sets the header view's fields from the component. AdvertiserPrivateHeaderViewBuilder creates
 * this only after a view has been bound.
 */
final class AdvertiserPrivateHeaderViewInjector implements ViewBinder {

    private final AppComponentImpl component;

    AdvertiserPrivateHeaderViewInjector(
            AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public void bind(View obj) {
        AdvertiserPrivateHeaderView target = (AdvertiserPrivateHeaderView) obj;
        // The schedulers are requested but not stored on the view.
        AppComponent.getRecommenderTimeProvider(this.component).get();
        // The field named accountsRepository holds a MessageSource. The cast fails if the provider
        // yields another type.
        target.accountsRepository = (MessageSource) AppComponentImpl.getMessageSourceProvider(
                this.component).get();
        target.contextProvider = AppComponentImpl.getThreadApi(
                this.component);
        AppComponent.rewardProvider(this.component).get();
        target.seniorityFormatter = (StringCombiner) AppComponentImpl.getStringCombinerProvider(
                this.component).get();
        // The presence toggle, trust service and user data are requested from the component again
        // for each view injected.
        target.presenceToggle = AppComponentImpl.createPresenceToggle(this.component);
        target.trustRepository = AppComponentImpl.createTrustService(
                this.component);
        target.tracker = (Tracker2) AppComponentImpl.getPushTokenProvider(
                this.component).get();
        target.userDataRepository = AppComponentImpl.createUserData(this.component);
    }
}
