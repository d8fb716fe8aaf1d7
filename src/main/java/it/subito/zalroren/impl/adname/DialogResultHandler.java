package it.subito.zalroren.impl.adname;

import androidx.fragment.app.DialogFragment;

import autocomplete.model.AutocompleteTownItem;
import it.subito.townbottomsheet.impl.AutocompleteTownBottomSheet;

import kotlin.jvm.functions.Function1;

/**
 * Kind 0 expects the fragment to be an ZalroRenSettingsDialog and the argument an Integer; any
 * other kind expects an AutocompleteTownBottomSheet. A mismatch fails with ClassCastException.
 */
public final class DialogResultHandler implements Function1 {
    public final int kind;
    public final DialogFragment fragment;

    public DialogResultHandler(DialogFragment dialogFragment, int i) {
        this.kind = i;
        this.fragment = dialogFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // A null argument fails here on unboxing.
                int intValue = (Integer) obj;
                return ZalroRenSettingsDialog.onImeActionDone((ZalroRenSettingsDialog) fragment, intValue);
            }
            default:
                return AutocompleteTownBottomSheet.onAutocompleteModelChanged((AutocompleteTownBottomSheet) fragment, (AutocompleteTownItem) obj);
        }
    }
}
