/*
 * Top-level Compose content for the user data settings fragment. It observes the view state
 * LiveData of the fragment's model and, once a value is present, builds the screen's callbacks and
 * hands them with the state to UserDataSettingsContent. Plain clicks become remembered input
 * actions, each tied to a fixed UserDataSettingsViewIntent. Value callbacks come from function
 * references cached in the slot table and wrapped by rememberBlockAction. The location click is a
 * reference to the fragment's onLocationClicked method, wrapped by rememberAction. A null state
 * draws nothing for that pass.
 */
package it.subito.userdata.impl;

import app.compose.actions.RememberActions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class UserDataSettingsContentComposable implements Function2 {
    final UserDataSettingsFragment $this_ComposeView;

    @Override
    public final Object invoke(Object override, Object other) {
        Composer localComposer = (Composer) override;
        int changed = ((Number) other).intValue();
        // Skips only when the low two bits of the changed flags equal 2 and the composer reports
        // skipping.
        if ((changed & 3) == 2 && localComposer.getSkipping()) {
            localComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(792065912, changed, -1, "it.subito.userdata.impl.UserDataSettingsFragment.onCreateView.<anonymous>.<anonymous> (UserDataSettingsFragment.kt:80)");
            }
            UserDataSettingsFragment fragment = this.$this_ComposeView;
            // Reading the observed value here makes later LiveData emissions recompose this
            // content; a null value skips the whole screen.
            UserDataSettingsViewState state = (UserDataSettingsViewState) LiveDataAdapterKt.observeAsState(fragment.getModel().getViewState(), localComposer, 0).getValue();
            if (state != null) {
                UserDataSettingsStore selectStore = fragment.getModel();
                localComposer.startReplaceGroup(861605332);
                Object selectReference = localComposer.rememberedValue();
                Composer.Companion companion = Composer.Companion;
                // Keyed only on emptiness, so the reference is stored on the first composition and
                // reused afterward; NameChangedConstructor.instance becomes the onSelect block.
                if (selectReference == companion.getEmpty()) {
                    selectReference = NameChangedConstructor.instance;
                    localComposer.updateRememberedValue(selectReference);
                }
                kotlin.reflect.KFunction selectFunction = (kotlin.reflect.KFunction) selectReference;
                localComposer.endReplaceGroup();
                Function1 onSelect = RememberActions.rememberBlockAction(fragment, selectStore, (Function1) selectFunction, localComposer, 384);
                // Each of the six input actions is built from the fragment, the model and one
                // fixed intent instance, and they differ only in that intent.
                Function0 onSaveClick = RememberActions.rememberInputAction(fragment, fragment.getModel(), UserDataSettingsViewIntent.OnSaveClick.INSTANCE, localComposer, 384);
                Function0 onRetryClick = RememberActions.rememberInputAction(fragment, fragment.getModel(), UserDataSettingsViewIntent.OnRetryClick.INSTANCE, localComposer, 384);
                Function0 onPresenceClick = RememberActions.rememberInputAction(fragment, fragment.getModel(), UserDataSettingsViewIntent.OnPresenceClick.INSTANCE, localComposer, 384);
                Function0 onFavoritesSystemMessageClick = RememberActions.rememberInputAction(fragment, fragment.getModel(), UserDataSettingsViewIntent.OnFavoritesSystemMessageClick.INSTANCE,
                        localComposer, 384);
                Function0 onDateClick = RememberActions.rememberInputAction(fragment, fragment.getModel(), UserDataSettingsViewIntent.OnDateClick.INSTANCE, localComposer, 384);
                UserDataSettingsStore dateStore = fragment.getModel();
                // Same cache-once pattern, here for OnDatePickConstructor.instance, which becomes
                // the onDateSelected block.
                localComposer.startReplaceGroup(861621139);
                Object dateReference = localComposer.rememberedValue();
                if (dateReference == companion.getEmpty()) {
                    dateReference = OnDatePickConstructor.instance;
                    localComposer.updateRememberedValue(dateReference);
                }
                kotlin.reflect.KFunction dateFunction = (kotlin.reflect.KFunction) dateReference;
                localComposer.endReplaceGroup();
                Function1 onDateSelected = RememberActions.rememberBlockAction(fragment, dateStore, (Function1) dateFunction, localComposer, 384);
                Function0 onDismissPicker = RememberActions.rememberInputAction(fragment, fragment.getModel(), UserDataSettingsViewIntent.OnDismissPicker.INSTANCE, localComposer, 384);
                UserDataSettingsStore locationSelectStore = fragment.getModel();
                // Same cache-once pattern for GenderChangedConstructor.instance; the resulting
                // block is passed as the onLocationSelected argument of UserDataSettingsContent.
                localComposer.startReplaceGroup(861625526);
                Object locationSelectReference = localComposer.rememberedValue();
                if (locationSelectReference == companion.getEmpty()) {
                    locationSelectReference = GenderChangedConstructor.instance;
                    localComposer.updateRememberedValue(locationSelectReference);
                }
                kotlin.reflect.KFunction locationSelectFunction = (kotlin.reflect.KFunction) locationSelectReference;
                localComposer.endReplaceGroup();
                Function1 onLocationSelected = RememberActions.rememberBlockAction(fragment, locationSelectStore, (Function1) locationSelectFunction, localComposer, 384);
                UserDataSettingsStore locationClickStore = fragment.getModel();
                localComposer.startReplaceGroup(861627770);
                // Unlike the other groups, this one is also keyed on the fragment instance: the
                // reference is bound to the fragment, so a different fragment forces a new
                // TownsAutocompleteOpener.
                boolean changedInstance = localComposer.changedInstance(fragment);
                Object locationClickReference = localComposer.rememberedValue();
                if (changedInstance || locationClickReference == companion.getEmpty()) {
                    // The name and JVM signature strings identify the fragment's no-argument void
                    // onLocationClicked method as the reference target.
                    TownsAutocompleteOpener opener = new TownsAutocompleteOpener(0, fragment, UserDataSettingsFragment.class, "onLocationClicked",
                            "onLocationClicked()V", 0);
                    localComposer.updateRememberedValue(opener);
                    locationClickReference = opener;
                }
                kotlin.reflect.KFunction locationClickFunction = (kotlin.reflect.KFunction) locationClickReference;
                localComposer.endReplaceGroup();
                // The remember groups above must run in the same order on each composition,
                // because the composer matches remembered values by position. The trailing two
                // ints fill the slots that UserDataSettingsScreenComposable fills from its two
                // changed fields.
                UserDataSettingsContentKt.UserDataSettingsContent(state, onSelect, onSaveClick, onRetryClick, onPresenceClick, onFavoritesSystemMessageClick, onDateClick, onDateSelected, onDismissPicker,
                        onLocationSelected, RememberActions.rememberAction(locationClickStore, (Function0) locationClickFunction, localComposer), localComposer, 0, 0);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    UserDataSettingsContentComposable(UserDataSettingsFragment fragment) {
        this.$this_ComposeView = fragment;
    }
}
