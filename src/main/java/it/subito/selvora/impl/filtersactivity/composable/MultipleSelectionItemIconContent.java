/*
 * Singleton composable body, exposed through MultipleSelectionItemComposables, that draws the
 * default Material close icon. The icon is tinted with the theme's icon color and labelled with a
 * string resource for accessibility. Because the colors come from the LocalColors composition
 * local, the tint follows whatever CactusColors the enclosing theme provides.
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

/* compiled from: MultipleSelectionItem.kt */
final class MultipleSelectionItemIconContent implements Function2 {

    public static final MultipleSelectionItemIconContent INSTANCE = new MultipleSelectionItemIconContent();

    public MultipleSelectionItemIconContent() {
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // When the low two flag bits equal 2 and the composer permits skipping, the previous icon
        // is reused without redrawing.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2142008957, i, -1, "it.subito.selvora.impl.filtersactivity.composable.ComposableSingletons$MultipleSelectionItemKt.lambda-1.<anonymous> (MultipleSelectionItem.kt:39)");
        }
        // The call passes the close vector, the resolved description and the themed tint, and the
        // modifier is left null.
        IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.INSTANCE.getDefault()), StringResources_androidKt.stringResource(2132018015, composer, 0), null, ((CactusColors) composer.consume(ThemeKt.getLocalColors())).getIconColor(), composer, 0, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
