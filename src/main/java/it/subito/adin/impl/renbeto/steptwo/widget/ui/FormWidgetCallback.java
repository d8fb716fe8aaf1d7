/*
 * One-argument callback with four behaviours chosen by kind; each branch forwards ref and the
 * argument to a static handler and returns its result.
 */
package it.subito.adin.impl.renbeto.steptwo.widget.ui;

import it.subito.adv.impl.banners.admanager.BranoTixMiveVio;
import it.subito.main.impl.MainActivity;
import it.subito.settings.core.impl.MainSettingsPresenter;
import it.subito.settings.core.impl.SettingsKeys;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FormWidgetCallback implements Function1 {

    public final int kind;

    /**
     * The type must match kind: FormWidgetDescription for 0, BranoTixMiveVio for 1, MainActivity
     * for 2 and MainSettingsPresenter otherwise. A mismatch throws ClassCastException in invoke.
     */
    public final Object ref;

    public FormWidgetCallback(
        Object ref,
        int kind
    ) {
        this.kind = kind;
        this.ref = ref;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                // Unboxing makes a null argument throw NullPointerException here.
                boolean z2 = ((Boolean) obj).booleanValue();

                return FormWidgetDescription.notifyFocusChanged(
                    (FormWidgetDescription) ref,
                    z2
                );
            }

            case 1: {
                return BranoTixMiveVio.stopTracking((BranoTixMiveVio) this.ref, (Function0) obj);
            }

            case 2: {
                return MainActivity.handleMessagingState((MainActivity) this.ref, (Pair) obj);
            }

            // Every kind above 2, or below 0, lands here.
            default: {
                return MainSettingsPresenter.handleSettingsAction((MainSettingsPresenter) this.ref, (SettingsKeys) obj);
            }
        }
    }
}
