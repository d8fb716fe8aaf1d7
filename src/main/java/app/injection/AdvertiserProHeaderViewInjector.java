/*
 * Sets three fields of an AdvertiserProHeaderView from the shared component each time bind() runs:
 * the shop use case, the thread API as contextProvider, and the user data.
 */
package app.injection;

import android.view.View;

import it.subito.addetail.impl.ui.blocks.advertiser.AdvertiserProHeaderView;
import binding.ViewBinder;

final class AdvertiserProHeaderViewInjector implements ViewBinder {

    private final AppComponentImpl component;

    AdvertiserProHeaderViewInjector(
            AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public void bind(View obj) {
        // A view of any other class fails this cast with ClassCastException.
        AdvertiserProHeaderView target = (AdvertiserProHeaderView) obj;
        target.shopDomain = AppComponentImpl.createShopsDomainUseCase(this.component);
        target.contextProvider = AppComponentImpl.getThreadApi(
                this.component);
        target.userDataRepository = AppComponentImpl.createUserData(this.component);
    }
}
