/*
 * Draws one icon from a drawable resource, tinted with the icon color of the theme colors read
 * from the composition. ComposableSingletons wraps the single shared instance as a composable
 * lambda.
 */
package bramelin.ui;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class BrameLinIconLambda implements Function2 {
	public static final BrameLinIconLambda instance;

	public BrameLinIconLambda() {
	}

	@Override
	public final Object invoke(Object obj, Object obj1) {
		Composer composer = (Composer)obj;
		int i = ((Number)obj1).intValue();
		// The body is skipped only when the low two flag bits equal 2 and the composer reports
		// skipping; for example, flags 2 skip, while flags 0 or 3 always redraw.
		if((i & 3) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			if(ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-1170613263, i, -1, "it.subito.transactions.impl.actions.addetailprotectionmodal.composable.ComposableSingletons$BrameLinTopBarKt.lambda-1.<anonymous> (BrameLinTopBar.kt:32)");
			}
			Painter painter = PainterResources_androidKt.painterResource(2131231758, composer, 0);
			if(ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
			}
			// The colors come from the LocalColors composition local, so the tint follows whatever
			// theme is provided above this call; the inner trace pair wraps only this read.
			CactusColors colors = (CactusColors)composer.consume(ThemeKt.getLocalColors());
			if(ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
			IconKt.Icon_ww6aTOc_3(painter, null, null, colors.getIconColor(), composer, 48, 4);
			if(ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
		return Unit.INSTANCE;
	}

	static 
	{
		instance = new BrameLinIconLambda();
	}
}
