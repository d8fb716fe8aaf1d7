/*
 * Draws the trailing control of a range-selection row: an icon button with the shared applied
 * icon, shown only while the option is applied. The click handler is a remembered
 * RangeSelectionAction, so it keeps its identity across recompositions until the callback or
 * option changes.
 */
package it.subito.selvora.impl.filtersactivity.composable;

import ads.labels.FilterOptionFiltersRowItem;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class RangeSelectionItemContent implements Function2 {
    final FilterOptionFiltersRowItem $item;
    final Function1<FilterOptionFiltersRowItem, Unit> $onSelect;

    RangeSelectionItemContent(FilterOptionFiltersRowItem item, Function1<? super FilterOptionFiltersRowItem, Unit> onSelect) {
        this.$item = item;
        this.$onSelect = (Function1<FilterOptionFiltersRowItem, Unit>) onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body is skipped only when the mask's low two bits equal 2 and the composer can skip.
        // For example, 2 or 6 skip, while 3 composes.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(119430251, intValue, -1, "it.subito.selvora.impl.filtersactivity.composable.RangeSelectionItem.<anonymous> (RangeSelectionItem.kt:32)");
            }
            // When the option is not applied, nothing is emitted. The group and the remember call
            // live inside this branch, so they appear and disappear together.
            if (this.$item.isApplied()) {
                Modifier testTag = TestTagKt.testTag(Modifier.Companion, "baseSelectionItemContentTestTag");
                composer.startReplaceGroup(-1412620682);
                // The single | makes both checks run every pass so each stores its value; || would
                // skip recording the item whenever the callback changed. changedInstance tests the
                // item by reference, not equality.
                boolean changed = composer.changed(this.$onSelect) | composer.changedInstance(this.$item);
                Function1<FilterOptionFiltersRowItem, Unit> onSelect = this.$onSelect;
                FilterOptionFiltersRowItem item = this.$item;
                Object rememberedValue = composer.rememberedValue();
                // Example: on the first pass the slot is Empty, so an action is created. A later
                // pass with the same callback and item reuses it, and passing a new callback
                // forces a rebuild.
                if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new RangeSelectionAction(item, onSelect);
                    composer.updateRememberedValue(rememberedValue);
                }
                composer.endReplaceGroup();
                // The test tag is shared with the other selection rows, so a test that looks it up
                // finds whichever row is applied.
                IconButtonKt.IconButton((Function0) rememberedValue, testTag, false, null, null, RangeSelectionItemComposables.appliedIcon, composer, 196656, 28);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
