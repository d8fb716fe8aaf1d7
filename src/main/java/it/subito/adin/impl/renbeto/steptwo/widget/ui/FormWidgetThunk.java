/*
 * Zero-argument thunk whose behaviour is chosen by kind. ref is cast in each branch, so its
 * runtime type must match the kind it was built with.
 */
package it.subito.adin.impl.renbeto.steptwo.widget.ui;

import android.content.Intent;
import android.os.CountDownTimer;

import it.subito.home.impl.HomeFragmentImpl;
import it.subito.settings.deletion.impl.DeletionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FormWidgetThunk implements Function0 {

    public final int kind;

    public final Object ref;

    public FormWidgetThunk(
        Object ref,
        int kind
    ) {
        this.kind = kind;
        this.ref = ref;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return FormWidgetPrice.findPriceTextField((FormWidgetPrice) this.ref);
            }

            case 1: {
                int defaultFlags = DeletionActivity.DEFAULT_FLAGS;

                DeletionActivity deletionActivity = (DeletionActivity) this.ref;
                Intent intent = deletionActivity.getIntent();
                // Returns null when the activity has no intent or the extra is absent.
                return intent != null ? intent.getStringExtra("deletion_token") : null;
            }

            // Stops the CountDownTimer held in ref; this branch always returns Unit.
            case 2: {
                ((CountDownTimer) ref).cancel();
                return Unit.INSTANCE;
            }

            default: {
                // Reads a fixed dimension resource from the fragment's resources and returns its
                // pixel size boxed as an Integer.
                int dimensionPixelSize = ((HomeFragmentImpl) ref).getResources().getDimensionPixelSize(
                    2131165558);
                return Integer.valueOf(dimensionPixelSize);

            }
        }
    }
}
