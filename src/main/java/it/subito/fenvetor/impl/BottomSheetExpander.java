/*
 * Expands a bottom-sheet dialog to its full height when the dialog is shown. It first looks for a
 * BottomSheetBehavior on the parent of the given content view. If none is found, it falls back to
 * the dialog's design_bottom_sheet container. Whichever behavior is found is set to
 * STATE_EXPANDED, and if neither lookup succeeds the sheet is left as it is.
 */
package it.subito.fenvetor.impl;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewParent;

import androidx.fragment.app.DialogFragment;

import app.logging.Logs;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetExpander implements DialogInterface.OnShowListener {
    public final FenveTorBottomSheet sheet;
    public final View view;

    public BottomSheetExpander(FenveTorBottomSheet fenveTorBottomSheet, View view) {
        this.sheet = fenveTorBottomSheet;
        this.view = view;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        DialogFragment fragment = this.sheet;
        View contentView = this.view;
        BottomSheetBehavior dialogBehavior = null;
        BottomSheetBehavior behavior;
        // First try the behavior of the content view's parent
        try {
            ViewParent parent;
            // A null content view, or a parent that is not a View, leaves behavior null, which
            // sends control to the fallback below.
            if (contentView != null) {
                parent = contentView.getParent();
            } else {
                parent = null;
            }
            View parentView;
            if (parent instanceof View) {
                parentView = (View) parent;
            } else {
                parentView = null;
            }
            if (parentView != null) {
                behavior = BottomSheetBehavior.from(parentView);
            } else {
                behavior = null;
            }
        } catch (IllegalArgumentException e) {
            // BottomSheetBehavior.from throws IllegalArgumentException when the view carries no
            // such behavior; the exception is only logged so the fallback can still run.
            Logs.forest.d(e);
            behavior = null;
        }
        // Fall back to the dialog's own bottom sheet container
        if (behavior == null) {
            try {
                // getDialog returns null when the fragment has no dialog, and then no behavior is
                // found and nothing is expanded.
                Dialog dialog = fragment.getDialog();
                if (dialog != null) {
                    View viewFindViewById = dialog.findViewById(R.id.design_bottom_sheet);
                    if (viewFindViewById != null) {
                        dialogBehavior = BottomSheetBehavior.from(viewFindViewById);
                    }
                }
            } catch (IllegalArgumentException e2) {
                Logs.forest.d(e2);
            }
            behavior = dialogBehavior;
        }
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
