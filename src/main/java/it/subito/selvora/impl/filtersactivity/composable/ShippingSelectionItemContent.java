/*
 * Draws a checkbox for a shipping filter option, checked while the option is applied. Unlike the
 * other selection rows, it always renders its control. The change handler is a remembered
 * ItemCallbackAdapter built from the option and the select callback, kept across recompositions
 * until either changes.
 */
package it.subito.selvora.impl.filtersactivity.composable;

import ads.labels.FilterOptionFiltersRowItem;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.checkmark.CactusCheckBoxKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class ShippingSelectionItemContent implements Function2 {
    final FilterOptionFiltersRowItem $item;
    final Function1<FilterOptionFiltersRowItem, Unit> $onSelect;

    ShippingSelectionItemContent(FilterOptionFiltersRowItem item, Function1<? super FilterOptionFiltersRowItem, Unit> onSelect) {
        this.$item = item;
        this.$onSelect = (Function1<FilterOptionFiltersRowItem, Unit>) onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1849498806, intValue, -1, "it.subito.selvora.impl.filtersactivity.composable.ShippingSelectionItem.<anonymous>.<anonymous> (ShippingSelectionItem.kt:34)");
            }
            // The applied state is read once per pass and becomes the checkbox's checked value, so
            // toggling only shows after the option is recomposed with a new state.
            boolean isApplied = this.$item.isApplied();
            composer.startReplaceGroup(-1265910747);
            // Using | instead of || makes both checks record their current values each pass. The
            // callback is compared by equality and the item by reference.
            boolean changed = composer.changed(this.$onSelect) | composer.changedInstance(this.$item);
            Function1<FilterOptionFiltersRowItem, Unit> onSelect = this.$onSelect;
            FilterOptionFiltersRowItem item = this.$item;
            Object rememberedValue = composer.rememberedValue();
            // On the first pass the slot is Empty, so an adapter is created. It is rebuilt only
            // when the callback or item instance differs from the recorded one.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ItemCallbackAdapter(item, onSelect);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceGroup();
            // The remembered adapter is cast to Function1 and passed as the checkbox's change
            // handler, with the remaining arguments left as given.
            CactusCheckBoxKt.CactusCheckBox(isApplied, (Function1) rememberedValue, null, null, false, null, composer, 0, 60);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
