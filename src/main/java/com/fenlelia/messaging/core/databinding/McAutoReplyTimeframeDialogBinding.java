/*
 * Binds the six named views of the auto-reply timeframe dialog layout, rooted in a
 * ConstraintLayout: two TextViews, two TextInputLayout containers, and the from and to
 * AutoCompleteTextView fields. Both inflate overloads end in bind, which resolves every view once
 * and constructs the instance through the private constructor. A binding is therefore only ever
 * created with all six references non-null.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;
import com.google.android.material.textfield.TextInputLayout;

public final class McAutoReplyTimeframeDialogBinding implements ViewBinding {
    public final TextView mcAutoReplyDateRangeError;
    public final TextView mcAutoReplyDialogDayText;
    public final TextInputLayout mcAutoReplyTimeframeFromField;
    public final TextInputLayout mcAutoReplyTimeframeToField;
    public final AutoCompleteTextView mcFromTextField;
    public final AutoCompleteTextView mcToTextField;
    private final ConstraintLayout rootView;

    public static McAutoReplyTimeframeDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static McAutoReplyTimeframeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is never delegated to the inflater, so the root handed to bind is always the
        // inflated ConstraintLayout. A true attachToParent with a null parent throws
        // NullPointerException in addView.
        View root = inflater.inflate(R.layout.mc_auto_reply_timeframe_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Only bind calls this, after each lookup has been checked for null.
     */
    private McAutoReplyTimeframeDialogBinding(ConstraintLayout rootView, TextView mcAutoReplyDateRangeError, TextView mcAutoReplyDialogDayText, TextInputLayout mcAutoReplyTimeframeFromField, TextInputLayout mcAutoReplyTimeframeToField, AutoCompleteTextView mcFromTextField, AutoCompleteTextView mcToTextField) {
        this.rootView = rootView;
        this.mcAutoReplyDateRangeError = mcAutoReplyDateRangeError;
        this.mcAutoReplyDialogDayText = mcAutoReplyDialogDayText;
        this.mcAutoReplyTimeframeFromField = mcAutoReplyTimeframeFromField;
        this.mcAutoReplyTimeframeToField = mcAutoReplyTimeframeToField;
        this.mcFromTextField = mcFromTextField;
        this.mcToTextField = mcToTextField;
    }

    public static McAutoReplyTimeframeDialogBinding bind(View rootView) {
        // Each lookup first stores its id, so on failure the thrown message names the missing
        // view. Lookups stop at the first null, in field order.
        int id = R.id.mc_auto_reply_date_range_error;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            id = R.id.mc_auto_reply_dialog_day_text;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView2 != null) {
                id = R.id.mc_auto_reply_timeframe_from_field;
                TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                if (textInputLayout != null) {
                    id = R.id.mc_auto_reply_timeframe_to_field;
                    TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                    if (textInputLayout2 != null) {
                        id = R.id.mc_from_text_field;
                        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
                        if (autoCompleteTextView != null) {
                            id = R.id.mc_to_text_field;
                            AutoCompleteTextView autoCompleteTextView2 = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
                            if (autoCompleteTextView2 != null) {
                                // The cast requires the root to be a ConstraintLayout; otherwise
                                // ClassCastException is thrown instead of the missing-view
                                // exception.
                                return new McAutoReplyTimeframeDialogBinding((ConstraintLayout) rootView, textView, textView2, textInputLayout, textInputLayout2, autoCompleteTextView, autoCompleteTextView2);
                            }
                        }
                    }
                }
            }
        }
        // Example: a layout without mc_to_text_field passes the first five checks and fails here
        // with id equal to R.id.mc_to_text_field, so the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
