/*
 * Serves three placeholder composables that each take only a modifier, with type choosing which
 * one invoke runs: 0 is the CyleRen placeholder, 1 the category suggestion placeholder, and any
 * other value the payout loading placeholder. Each receives the stored changed value unaltered,
 * and its return value is passed back to the caller.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.subito.adin.impl.categoryselection.categorysuggestion.components.CategorySuggestionContentKt;
import it.subito.fenlato.ui.CyleRenKt;
import it.subito.transactions.impl.actions.sellershowpurchase.payout.PayoutMethodsContent;

import kotlin.jvm.functions.Function2;

public final class ModifierComposable implements Function2 {
    public final int type;
    public final Modifier modifier;
    public final int changed;

    public ModifierComposable(Modifier modifier, int changed, int type) {
        this.type = type;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int type = this.type;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();

        // The modifier is read once and shared by all three branches, since every placeholder
        // takes the same argument.
        Modifier modifier = this.modifier;
        switch (type) {
            case 0:
                return CyleRenKt.renderCyleRenPlaceholder(modifier, composer, this.changed);
            case 1:
                return CategorySuggestionContentKt.renderCategorySuggestionPlaceholder(modifier, composer, this.changed);
            default:
                return PayoutMethodsContent.updatePayoutLoadingPlaceholder(modifier, composer, this.changed);
        }
    }
}
