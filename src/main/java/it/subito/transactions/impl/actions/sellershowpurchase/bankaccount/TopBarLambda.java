/*
 * Navigation icon slot for the form's top bar: a Material 3 icon button that calls the stored back
 * callback, carries a test tag, and shows a shared icon lambda as its content.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.bankaccount;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class TopBarLambda implements Function2 {
    final Function0<Unit> onBack;

    TopBarLambda(Function0<Unit> function0) {
        this.onBack = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low two bits equal to 2 with skipping allowed means the icon button is not recomposed.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2141887433, intValue, -1, "it.subito.transactions.impl.actions.sellershowpurchase.bankaccount.TopBar.<anonymous> (BankAccountFormScreen.kt:264)");
            }
            // The trailing 28 sets bits 2, 3 and 4 (4 + 8 + 16), so the false and the two nulls in
            // those positions take IconButton's defaults. The supplied values are onClick, the
            // modifier tagged topBackButtonTag and the icon content.
            IconButtonKt.IconButton(this.onBack, TestTagKt.testTag(Modifier.Companion, "topBackButtonTag"), false, null, null, (Function2) BankAccountFormComposables.iconLambda, composer, 196656, 28);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
