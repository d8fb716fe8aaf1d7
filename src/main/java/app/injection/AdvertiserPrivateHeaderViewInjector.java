/*
 * Fills the dependency fields of an AdvertiserPrivateHeaderView each time bind() is called, taking
 * every value from the shared AppComponentImpl. Binding the same view twice fetches all values
 * again and overwrites its fields with what the component returns then.
 */
package app.injection;

import android.view.View;

import it.subito.addetail.impl.ui.blocks.advertiser.AdvertiserPrivateHeaderView;
import binding.ViewBinder;

final class AdvertiserPrivateHeaderViewInjector implements ViewBinder {

    private final AppComponentImpl component;

    AdvertiserPrivateHeaderViewInjector(
            AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public void bind(View obj) {
        // Any other view class fails this cast with ClassCastException; a null view passes the
        // cast and fails on the first field assignment.
        AdvertiserPrivateHeaderView target = (AdvertiserPrivateHeaderView) obj;
        target.accountsRepository = AppComponentImpl.createAccountsRepository(this.component);
        target.contextProvider = AppComponentImpl.getThreadApi(this.component);
        target.seniorityFormatter = AppComponentImpl.getSeniorityFormatter(this.component);
        target.presenceToggle = AppComponentImpl.createPresenceToggle(this.component);
        target.trustRepository = AppComponentImpl.createTrustService(this.component);
        // The tracker comes from a provider's get(), while the other fields come from direct
        // component calls.
        target.tracker = AppComponent.getPushTokenProvider(this.component).get();
        target.userDataRepository = AppComponentImpl.createUserData(this.component);
    }
}
