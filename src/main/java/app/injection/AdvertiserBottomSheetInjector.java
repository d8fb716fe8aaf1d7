package app.injection;

import dagger.android.AndroidInjector;
import it.subito.publishedadsbottomsheet.impl.AdvertiserBottomSheet;

/**
 * No members are injected for this type, so inject only checks the argument type.
 */
final class AdvertiserBottomSheetInjector implements AndroidInjector {

    @Override
    public void inject(Object instance) {
        // Nothing to inject; the cast only checks the type.
        AdvertiserBottomSheet target = (AdvertiserBottomSheet) instance;
    }

    public AdvertiserBottomSheetInjector() {
    }
}
