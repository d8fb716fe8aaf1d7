package app.injection;

import dagger.android.AndroidInjector;
import it.subito.addetail.impl.ui.blocks.share.AdDetailShareChooserReceiver;
import app.tracking.event.Tracker2;

/**
 * Holds no host. The tracker is fetched from the component on each inject call and set on the
 * receiver passed in.
 */
final class ShareChooserReceiverInjector implements AndroidInjector {
    private final AppComponent component;

    ShareChooserReceiverInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(Object object) {
        ((AdDetailShareChooserReceiver) object).tracker = (Tracker2) AppComponent.getPushTokenProvider(this.component).get();
    }
}
