/*
 * Adapts a snackbar update to the Compose Function2 shape. Invoke casts the composer, checks that
 * the second argument is an Integer, and delegates to OfferScreenKt.updateSnackbar with the stored
 * flags and scaffold state, returning its result.
 */
package it.subito.makeprooffer.impl.ui.offer;

import androidx.compose.material.ScaffoldState;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class OfferScreenComposable implements Function2 {
    public final ScaffoldState scaffoldState;
    public final int firstFlags;
    public final int secondFlags;

    public OfferScreenComposable(ScaffoldState scaffoldState2, int i, int i2) {
        this.scaffoldState = scaffoldState2;
        this.firstFlags = i;
        this.secondFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The incoming int is ignored; the flags captured at construction are passed instead.
        return OfferScreenKt.updateSnackbar(this.firstFlags, this.secondFlags, this.scaffoldState, composer);
    }
}
