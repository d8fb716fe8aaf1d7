/*
 * Singleton composable body, exposed through RangeSelectionItemComposables, that shows the default
 * Material close icon. The icon has a string-resource content description and the icon color from
 * the theme. Colors are read through the LocalColors composition local, so the tint changes with
 * the enclosing theme.
 */
package it.subito.selvora.impl.filtersactivity.composable;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: RangeSelectionItem.kt */
final class RangeSelectionItemIconContent implements Function2 {

    public static final RangeSelectionItemIconContent INSTANCE = new RangeSelectionItemIconContent();

    public RangeSelectionItemIconContent() {
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The body is skipped and keeps its last output when the flags' low two bits equal 2 and
        // the composer is skipping.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1960413325, i, -1, "it.subito.selvora.impl.filtersactivity.composable.ComposableSingletons$RangeSelectionItemKt.lambda-1.<anonymous> (RangeSelectionItem.kt:37)");
        }
        // The close vector, the description and the theme tint are passed, and the modifier stays
        // null.
        IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.INSTANCE.getDefault()), StringResources_androidKt.stringResource(2132018015, composer, 0), null, ((CactusColors) composer.consume(ThemeKt.getLocalColors())).getIconColor(), composer, 0, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
