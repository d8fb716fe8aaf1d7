/*
 * Runs one of four small actions chosen by kind, with value and owner holding that action's two
 * inputs as untyped objects. Kinds 0 to 2 perform a side effect and return Unit, while every other
 * kind returns a fragment argument. Whoever builds an instance through the general constructor
 * must pair each kind with objects of the types invoke casts them to, or invoke throws
 * ClassCastException.
 */
package it.subito.common.ui.compose.composables;

import androidx.compose.runtime.MutableState;
import androidx.fragment.app.Fragment;

import app.ui3.FragmentExtensionsKt;
import adin.thankyou.AdListAction;
import it.subito.syvonex.impl.ui.model.SyvoNexItem;
import it.subito.promote.api.model.PaidOptionGroup;
import it.subito.promote.impl.talvitec.FormattedPaidOptionGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SwitchableAction implements Function0 {

    public final int kind;
    public final Object value;
    public final Object owner;

    public SwitchableAction(int kind, Object value, Object owner) {
        this.kind = kind;
        this.value = value;
        this.owner = owner;
    }

    // Reads the fragment argument stored under the given key.
    public SwitchableAction(Fragment fragment, String key) {
        // Fixing kind at 3 routes invoke to the default branch, the only branch that reads a
        // Fragment and a String key.
        this.kind = 3;
        this.owner = fragment;
        this.value = key;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // kind 0 writes value, cast to String, into the MutableState held in owner,
                // replacing whatever it held.
                MutableState mutableState = (MutableState) this.owner;
                mutableState.setValue((String) this.value);
                return Unit.INSTANCE;
            case 1:
                Function1 onAction = (Function1) this.value;
                // kind 1 wraps the user ad from owner in a ManageAd action and passes it to the
                // callback in value.
                AdListAction.ManageAd manageAd = new AdListAction.ManageAd(((SyvoNexItem.UserAdItem) this.owner).getUserAd());
                onAction.invoke(manageAd);
                return Unit.INSTANCE;
            case 2:
                Function1 onGroupSelected = (Function1) this.value;
                // kind 2 hands the group taken from owner to the selection callback in value.
                PaidOptionGroup paidOptionGroup = ((FormattedPaidOptionGroup) this.owner).getGroup();
                onGroupSelected.invoke(paidOptionGroup);
                return Unit.INSTANCE;
            default:
                // The default branch returns the stored argument, with null as the fallback,
                // instead of Unit.
                return FragmentExtensionsKt.getArgumentOrDefault((Fragment) this.owner, (String) this.value, null);
        }
    }
}
