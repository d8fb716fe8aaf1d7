/*
 * Fills an AdDetailShareChooserReceiver's tracker field from the component.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.addetail.impl.ui.blocks.share.AdDetailShareChooserReceiver;

final class ShareChooserReceiverInjector implements AndroidInjector {
    private final AppComponent component;

    ShareChooserReceiverInjector(AppComponent component) {
        this.component = component;
    }

    /**
     * The tracker is fetched with get on every call. A host that is not an
     * AdDetailShareChooserReceiver throws ClassCastException.
     */
    @Override
    public void inject(Object object) {
        ((AdDetailShareChooserReceiver) object).tracker = AppComponent.getPushTokenProvider(this.component).get();
    }
}
