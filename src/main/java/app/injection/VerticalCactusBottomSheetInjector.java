/*
 * Sets the single tracker field of a VerticalCactusBottomSheet from the AppComponentImpl kept
 * since construction.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.vertical.api.view.widget.VerticalCactusBottomSheet;

/** Injects a VerticalCactusBottomSheet's link launcher (written from ShipmentInjectorFactory, which makes it). */
final class VerticalCactusBottomSheetInjector implements AndroidInjector {
    private final AppComponentImpl component;

    VerticalCactusBottomSheetInjector(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    /**
     * Casts without checking, so any other type throws ClassCastException; nothing is cached
     * between calls.
     */
    @Override
    public final void inject(Object instance) {
        ((VerticalCactusBottomSheet) instance).tracker = AppComponentImpl.getCmpConfig(this.component);
    }
}
