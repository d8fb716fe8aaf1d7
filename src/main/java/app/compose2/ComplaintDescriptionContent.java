/*
 * A Compose restart lambda shared by two calls, chosen by kind. The three untyped fields are cast
 * differently in each branch, so the stored types must match the kind or invoke throws
 * ClassCastException. The changed argument is cast to Integer and otherwise unused.
 */
package app.compose2;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.ScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.complaint.impl.presentation.description.ComplaintDescriptionScreenKt;
import it.subito.complaint.impl.presentation.description.SnackbarState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComplaintDescriptionContent implements Function2 {
    public final int kind;
    public final Object scaffoldState;
    public final Object state;
    public final Object modifier;
    public final int changedFlags;

    public ComplaintDescriptionContent(Object scaffoldState, Object state, Object modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.scaffoldState = scaffoldState;
        this.state = state;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            // For kind 0 the field named scaffoldState holds the String, and state holds the
            // Function0, that ErrorColumn.showError receives, after the stored flags get 1 ORed
            // in.
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ErrorColumn.showError(updateChangedFlags, composer, (Modifier) this.modifier, (String) this.scaffoldState, (Function0) this.state);
                return Unit.INSTANCE;
            // Any other kind passes the stored flags unchanged, treats modifier as PaddingValues
            // and returns ComplaintSnackbarUpdate's result directly.
            default:
                return ComplaintDescriptionScreenKt.ComplaintSnackbarUpdate(this.changedFlags, (PaddingValues) this.modifier, (ScaffoldState) this.scaffoldState, composer, (SnackbarState) this.state);
        }
    }
}
