package it.subito.adinshipment.impl.composable.carriers;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.favorites.ui.FavoriteButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * One class backs two different composable calls, and the constructor that is used sets source to
 * choose between them.
 */
public final class CarriersComposableLambda implements Function2 {
    // 0: carriers screen, 1: favorite button
    public final int source;
    public final Modifier modifier;
    /**
     * Typed Object because it holds a Function2 for source 0 and a Function0 for source 1, and
     * invoke casts it back to the matching type.
     */
    public final Object function;
    /**
     * Holds the view model for source 0 and the interaction source for source 1.
     */
    public final Object argument;
    public final int changedFlags;

    public CarriersComposableLambda(Modifier modifier, Function2 function2, ShipmentCarriersComposableViewModel shipmentCarriersComposableViewModel, int changedFlags) {
        this.source = 0;
        this.modifier = modifier;
        this.function = function2;
        this.argument = shipmentCarriersComposableViewModel;
        this.changedFlags = changedFlags;
    }

    public CarriersComposableLambda(Function0 function0, MutableInteractionSource mutableInteractionSource, Modifier modifier, int changedFlags) {
        this.source = 1;
        this.function = function0;
        this.argument = mutableInteractionSource;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int selectedSource = this.source;
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // Only 0 selects the screen; every other value falls to the default branch and the
        // favorite button.
        switch (selectedSource) {
            case 0:
                // Before recalling the screen, bit 0 is set in the stored flags and the result
                // goes through updateChangedFlags; for example, 4 becomes 5 before normalizing.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function2 function2 = (Function2) this.function;
                ShipmentCarriersComposableViewModel shipmentCarriersComposableViewModel = (ShipmentCarriersComposableViewModel) this.argument;
                ShipmentCarriersComposableScreenKt.ShipmentCarriersComposableScreen(this.modifier, function2, shipmentCarriersComposableViewModel, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                // Unlike case 0, this path passes changedFlags unchanged and returns what
                // updateFavoriteOn returns rather than Unit.
                Modifier modifier = this.modifier;
                return FavoriteButtonKt.updateFavoriteOn(this.changedFlags, (MutableInteractionSource) this.argument, composer, modifier, (Function0) this.function);
        }
    }
}
