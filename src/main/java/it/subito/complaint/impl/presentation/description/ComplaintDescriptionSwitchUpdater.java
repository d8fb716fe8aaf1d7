/*
 * Restart callback shared by two composables. Depending on the stored id, it re-runs
 * ComplaintEmailFieldUpdate with a one-argument callback, or descriptionText with a no-argument
 * one. The content field holds either kind, so what it holds must match the id.
 */
package it.subito.complaint.impl.presentation.description;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.subito.twofactorauthenticator.impl.TwoFactorAuthenticatorContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComplaintDescriptionSwitchUpdater implements Function2<Composer, Integer, Unit> {
    public final int $r8$classId;
    public final String $text;
    /**
     * The field is typed as kotlin.Function so it can hold either callback. A Function0 stored
     * under id 0, or a Function1 under any other id, fails with ClassCastException when the
     * restart runs.
     */
    public final kotlin.Function $content;
    public final Modifier $modifier;
    public final int $$changed;

    public ComplaintDescriptionSwitchUpdater(String str, kotlin.Function content, Modifier modifier, int i, int classId) {
        this.$r8$classId = classId;
        this.$text = str;
        this.$content = content;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        // The stored flags are forwarded as they are, without the updateChangedFlags step used by
        // the other restart callbacks.
        int i = this.$$changed;
        Composer composer2 = composer;
        num.intValue();
        // one class serves two screens; the class id picks the composable to restart
        switch (this.$r8$classId) {
            case 0:
                String str = this.$text;
                Object obj = this.$content;
                Modifier modifier = this.$modifier;
                return ComplaintDescriptionScreenKt.ComplaintEmailFieldUpdate(modifier, str, (Function1) obj, composer2, i);
            // Any id other than 0 ends up here, not only one particular value.
            default:
                Modifier modifier2 = this.$modifier;
                return TwoFactorAuthenticatorContentKt.descriptionText(i, composer2, modifier2, this.$text, (Function0) this.$content);
        }
    }
}
