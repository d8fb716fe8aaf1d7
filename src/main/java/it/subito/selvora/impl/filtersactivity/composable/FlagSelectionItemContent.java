/*
 * Composable body of a flag selection item that draws a CactusCheckBox checked according to the
 * item's isApplied(). The checkbox's change callback is an ItemCallbackAdapter kept in the
 * composition across recompositions. A toggle therefore forwards the captured item to
 * onItemChanged, not the new boolean.
 */
package it.subito.selvora.impl.filtersactivity.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;

import ads.labels.FilterOptionFiltersRowItem;

import app.checkmark.CactusCheckBoxKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class FlagSelectionItemContent implements Function2 {
    final FilterOptionFiltersRowItem $item;
    final Function1<FilterOptionFiltersRowItem, Unit> $onItemChanged;

    FlagSelectionItemContent(FilterOptionFiltersRowItem item, Function1<? super FilterOptionFiltersRowItem, Unit> onItemChanged) {
        this.$item = item;
        this.$onItemChanged = (Function1<FilterOptionFiltersRowItem, Unit>) onItemChanged;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changedFlags) {
        // When the low two flag bits equal 2 and the composer allows skipping, the whole body is
        // skipped and the previous checkbox is kept.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Trace start and end calls only fire while a trace is in progress.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1305302744, changedFlags, -1, "it.subito.selvora.impl.filtersactivity.composable.FlagSelectionItem.<anonymous> (FlagSelectionItem.kt:27)");
        }
        boolean applied = $item.isApplied();
        Modifier testTag = TestTagKt.testTag(Modifier.Companion, "baseSelectionItemContentTestTag");
        composer.startReplaceGroup(-339141368);
        // A non-short-circuit OR makes both checks run, so each input is recorded. A new adapter
        // is built only when the callback or the item instance changed, or nothing was remembered
        // yet. Otherwise the checkbox receives the same adapter object again.
        boolean changed = composer.changed(this.$onItemChanged) | composer.changedInstance(this.$item);
        Object rememberedValue = composer.rememberedValue();
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new ItemCallbackAdapter($item, $onItemChanged);
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceGroup();
        // The checkbox gets the applied state, the remembered adapter and the test-tagged
        // modifier, and the remaining optional arguments are left null or false.
        CactusCheckBoxKt.CactusCheckBox(applied, (Function1) rememberedValue, testTag, null, false, null, composer, 384, 56);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
