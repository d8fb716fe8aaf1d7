/*
 * Compose restart lambda shared by three composables, chosen by an integer kind. Kind 0 re-runs
 * OnboardingButton with a Function0 payload, kind 1 re-runs SuccessContent with a String payload,
 * and any other value calls updatePresenceText with an OnlineStatusEnabled payload. The payload is
 * stored as Object, so each kind must be paired with its payload type or invoke throws
 * ClassCastException.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.login.impl.recoverpassword.RecoverPasswordContentKt;
import it.subito.userprofile.impl.OnlineStatus;
import it.subito.userprofile.impl.ui.UserProfileHeaderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CategorySuggestionSectionLambda implements Function2 {

    public final int kind;
    public final Modifier modifier;
    public final Object payload;
    public final int flags;

    /**
     * The short form always builds kind 0 with a Function0 payload.
     */
    public CategorySuggestionSectionLambda(
        int i,
        Modifier modifier,
        Function0 function0
     ) {
        this.kind = 0;
        this.modifier = modifier;
        this.payload = function0;
        this.flags = i;
    }

    /**
     * General form: kind is stored as given, so any value other than 0 and 1 falls to the default
     * branch.
     */
    public CategorySuggestionSectionLambda(
        Object payload,
        Modifier modifier,
        int flags,
        int kind
    ) {
        this.kind = kind;
        this.payload = payload;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        switch (kind) {
            case 0: {
                OnboardingButtonKt.OnboardingButton(
                    RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), composer, this.modifier, (Function0) payload);
                return Unit.INSTANCE;
            }
            case 1: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                RecoverPasswordContentKt.SuccessContent(
                    updateChangedFlags, composer, this.modifier, (String) payload);
                return Unit.INSTANCE;
            }
            default: {
                // This branch passes flags as captured, without setting bit 0 or calling
                // updateChangedFlags, and returns the callee's result.
                return UserProfileHeaderKt.updatePresenceText(
                    this.flags, composer, this.modifier, (OnlineStatus.OnlineStatusEnabled) this.payload);
            }
        }
    }
}
