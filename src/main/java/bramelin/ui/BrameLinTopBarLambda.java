/*
 * Renders the top bar with a fixed title and a click callback that does nothing.
 * ComposableSingletons wraps it as a shared composable lambda.
 */
package bramelin.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class BrameLinTopBarLambda implements Function2 {
	public static final BrameLinTopBarLambda instance;

	public BrameLinTopBarLambda() {
	}

	@Override
	public final Object invoke(Object obj, Object obj1) {
		Composer composer = (Composer)obj;
		int i = ((Number)obj1).intValue();
		if((i & 3) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			if(ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(1399894984, i, -1, "it.subito.transactions.impl.actions.addetailprotectionmodal.composable.ComposableSingletons$BrameLinTopBarKt.lambda-2.<anonymous> (BrameLinTopBar.kt:54)");
			}
			// Inside a replace group, the callback is created on first composition, when the slot
			// holds Composer's empty marker, and is reused afterward. The top bar therefore
			// receives the same instance on every recomposition.
			composer.startReplaceGroup(-435443311);
			Object remembered = composer.rememberedValue();
			if(remembered == Composer.Companion.getEmpty()) {
				remembered = new DefaultCallback(0);
				composer.updateRememberedValue(remembered);
			}
			composer.endReplaceGroup();
			BrameLinTopBarKt.BrameLinTopBar("Servizio Acquisto Sicuro", (Function0)remembered, null, composer, 54, 4);
			if(ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
		return Unit.INSTANCE;
	}

	static 
	{
		instance = new BrameLinTopBarLambda();
	}
}
