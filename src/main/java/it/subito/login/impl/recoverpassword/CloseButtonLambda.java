/*
 * Composable content for the toolbar's navigation slot: an icon button that calls onClose when
 * tapped and draws the shared close icon inside.
 */
package it.subito.login.impl.recoverpassword;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class CloseButtonLambda
		implements Function2 {
	final Function0<Unit> onClose;

	CloseButtonLambda(Function0<Unit> onClose) {
		super();
		this.onClose = onClose;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer) composerArg;
		int changed = ((Number) changedArg).intValue();
		// If the low two flag bits are 2 (binary 10) and the composer allows skipping, the last
		// output is reused and nothing is redrawn; a value of 3, or a composer that cannot skip,
		// runs the body.
		if ((changed & 3) == 2) {
			if (composer.getSkipping()) {
				composer.skipToGroupEnd();
				return Unit.INSTANCE;
			}
		}
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventStart(-2002677963, changed, -1,
					"it.subito.login.impl.recoverpassword.RecoverPasswordContent.<anonymous>.<anonymous> (RecoverPasswordContent.kt:74)"
			);
		}
		ComposableLambda closeIcon = RecoverPasswordComposables.toolbarCloseIconLambda;
		// The mask 30 sets bits 1 to 4, so the null, false, null, null placeholders after onClose
		// give way to IconButton's defaults.
		IconButtonKt.IconButton(this.onClose, null, false, null, null, (Function2) closeIcon, composer, 196608, 30);
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventEnd();
		}
		return Unit.INSTANCE;
	}
}
