/*
 * Renders the back button of the informative top bar: an icon button that calls onBackClick when
 * pressed, carries a test tag and draws the shared icon lambda. Rendering is skipped when Compose
 * reports unchanged inputs, and trace events wrap the body only while tracing is on.
 */
package it.subito.adin.impl.informative.components;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class BackIconComposable implements Function2 {
    final Function0<Unit> onBackClick;

    BackIconComposable(Function0<Unit> onBackClick) {
        this.onBackClick = onBackClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1505777125, i, -1, "it.subito.adin.impl.informative.components.InformativeScreen.<anonymous>.<anonymous> (InformativeScreen.kt:52)");
        }
        // UI tests can find the button through the tag ICON_BACK_TEST_TAG; the icon is the shared
        // iconLambda from InformativeComposableSingletons, so no new content lambda is created per
        // composition.
        IconButtonKt.IconButton(this.onBackClick, TestTagKt.testTag(Modifier.Companion, "ICON_BACK_TEST_TAG"), false, null, null, (Function2) InformativeComposableSingletons.iconLambda, composer, 196656, 28);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
