/*
 * Compose content for the date dialog's confirm control. It draws a text-variant cactus button
 * whose enabled flag comes from the isDateSelectable state. Its click handler is a remembered
 * SavedSearchesSwitchAction built from the picker state and the onDateSelected callback, kept in
 * the composer's slot table and rebuilt only when either input changes.
 */
package it.subito.userdata.impl;

import androidx.compose.material3.DatePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.res.StringResources_androidKt;

import it.subito.common.ui.compose.composables.ButtonVariant;
import it.subito.common.ui.compose.composables.CactusButtonKt;
import it.subito.savedsearches.impl.SavedSearchesSwitchAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class DateDialogContent implements Function2 {
    final State<Boolean> $isDateSelectable;
    final DatePickerState $state;
    final Function1<Long, Unit> $onDateSelected;

    @Override
    public final Object invoke(Object override, Object other) {
        Composer composer = (Composer) override;
        int intValue = ((Number) other).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1167638289, intValue, -1, "it.subito.userdata.impl.DateDialog.<anonymous> (UserDataSettingsContent.kt:622)");
            }
            String value = StringResources_androidKt.stringResource(2132018028, composer, 0);
            // Reading the State value during composition ties this content to it, so a change of
            // isDateSelectable recomposes the button with the new enabled flag.
            boolean booleanValue = this.$isDateSelectable.getValue().booleanValue();
            composer.startReplaceGroup(1365534574);
            // Uses | rather than || so both changed calls always run; each records its argument in
            // the slot table, and skipping one would leave later comparisons misaligned.
            boolean changed = composer.changed(this.$state) | composer.changed(this.$onDateSelected);
            Object value2 = composer.rememberedValue();
            // An empty slot means the first composition, so the action is created there even when
            // neither input changed.
            if (changed || value2 == Composer.Companion.getEmpty()) {
                value2 = new SavedSearchesSwitchAction(1, this.$state, this.$onDateSelected);
                composer.updateRememberedValue(value2);
            }
            Function0 onClick = (Function0) value2;
            composer.endReplaceGroup();
            CactusButtonKt.cactusButton(null, value, null, ButtonVariant.Text, null, booleanValue, onClick, 0L, null, composer, 3072, 405);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    DateDialogContent(State<Boolean> isDateSelectable, DatePickerState state, Function1<? super Long, Unit> onDateSelected) {
        this.$isDateSelectable = isDateSelectable;
        this.$state = state;
        this.$onDateSelected = (Function1<Long, Unit>) onDateSelected;
    }
}
