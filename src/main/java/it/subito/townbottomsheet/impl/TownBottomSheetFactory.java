/*
 * Builds an AutocompleteTownBottomSheet and passes its two display flags to it as fragment
 * arguments in a Bundle.
 */
package it.subito.townbottomsheet.impl;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;

public final class TownBottomSheetFactory {

    @NotNull
    public final AutocompleteTownBottomSheet newInstance(boolean showSavedResult, boolean showUserInput) {
        AutocompleteTownBottomSheet.Companion.getClass();
        AutocompleteTownBottomSheet autocompleteTownBottomSheet = new AutocompleteTownBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_saved_result", showSavedResult);
        bundle.putBoolean("show_user_input", showUserInput);
        // The arguments are set before the instance is returned, so they are in place before the
        // fragment is attached.
        autocompleteTownBottomSheet.setArguments(bundle);
        return autocompleteTownBottomSheet;
    }
}
