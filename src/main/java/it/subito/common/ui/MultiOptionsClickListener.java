/*
 * Click handler for one option row. It publishes the chosen option through the fragment result API
 * under a fixed request key, then closes the bottom sheet.
 */
package it.subito.common.ui;

import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;

import kotlin.Pair;

public final class MultiOptionsClickListener implements View.OnClickListener {

    public final MultiOptionsBottomSheetDialogFragment fragment;
    public final int index;
    public final Option option;

    public MultiOptionsClickListener(MultiOptionsBottomSheetDialogFragment multiOptionsBottomSheetDialogFragment, int index, Option option) {
        this.fragment = multiOptionsBottomSheetDialogFragment;
        this.index = index;
        this.option = option;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The result is set before dismiss(), so it is already posted to the request key when the
        // sheet goes away. bundleOf throws IllegalArgumentException if Option is not a type a
        // Bundle can hold.
        FragmentKt.setFragmentResult(this.fragment, "MULTI_OPTIONS_REQUEST_KEY", BundleKt.bundleOf(new Pair("MULTI_OPTIONS_OPTION_SELECTED_INDEX", Integer.valueOf(this.index)), new Pair("MULTI_OPTIONS_OPTION_SELECTED", this.option), new Pair("MULTI_OPTIONS_TITLE_SELECTED", this.fragment.getTitleText().toString())));
        this.fragment.dismiss();
    }
}
