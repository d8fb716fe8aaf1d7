/*
 * Holds typed references to the thirteen named views of the auto-reply configuration layout, whose
 * root is a LinearLayout. Callers either inflate the layout through one of the inflate overloads
 * or hand an already inflated root to bind. Both paths end in bind, which looks up every view once
 * and builds the instance through the private constructor. The references are final, so the
 * binding reflects the hierarchy as it was at bind time.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

public final class McAutoReplyConfigurationFragmentBinding implements ViewBinding {
    public final AppBarLayout mcAutoReplyAppBar;
    public final Guideline mcAutoReplyGuidelineLeft;
    public final Guideline mcAutoReplyGuidelineRight;
    public final TextInputLayout mcAutoReplyMessageTextInput;
    public final ProgressBar mcAutoReplyProgress;
    public final AutoCompleteTextView mcAutoReplyScheduleAutoCompleteText;
    public final TextView mcAutoReplyScheduleDescriptionText;
    public final TextInputLayout mcAutoReplyScheduleTextInput;
    public final Button mcAutoReplySubmitButton;
    public final RecyclerView mcAutoReplyTimeframeRecyclerView;
    public final TextView mcAutoReplyToggleDescriptionText;
    public final SwitchMaterial mcAutoReplyToggleSwitch;
    public final MaterialToolbar mcAutoReplyToolbar;
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    private final LinearLayout rootView;

    /**
     * Inflates without a parent, so layout parameters declared on the root element in the XML are
     * not resolved against any container and the result is left detached.
     */
    public static McAutoReplyConfigurationFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static McAutoReplyConfigurationFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and attaching is done by hand afterwards, so
        // the view passed to bind is the inflated layout itself rather than the parent. When
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        // When it is false, parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.mc_auto_reply_configuration_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private so that instances only come from bind, after every reference has been checked for
     * null.
     */
    private McAutoReplyConfigurationFragmentBinding(LinearLayout rootView, AppBarLayout mcAutoReplyAppBar, Guideline mcAutoReplyGuidelineLeft, Guideline mcAutoReplyGuidelineRight, TextInputLayout mcAutoReplyMessageTextInput, ProgressBar mcAutoReplyProgress, AutoCompleteTextView mcAutoReplyScheduleAutoCompleteText, TextView mcAutoReplyScheduleDescriptionText, TextInputLayout mcAutoReplyScheduleTextInput, Button mcAutoReplySubmitButton, RecyclerView mcAutoReplyTimeframeRecyclerView, TextView mcAutoReplyToggleDescriptionText, SwitchMaterial mcAutoReplyToggleSwitch, MaterialToolbar mcAutoReplyToolbar) {
        this.rootView = rootView;
        this.mcAutoReplyAppBar = mcAutoReplyAppBar;
        this.mcAutoReplyGuidelineLeft = mcAutoReplyGuidelineLeft;
        this.mcAutoReplyGuidelineRight = mcAutoReplyGuidelineRight;
        this.mcAutoReplyMessageTextInput = mcAutoReplyMessageTextInput;
        this.mcAutoReplyProgress = mcAutoReplyProgress;
        this.mcAutoReplyScheduleAutoCompleteText = mcAutoReplyScheduleAutoCompleteText;
        this.mcAutoReplyScheduleDescriptionText = mcAutoReplyScheduleDescriptionText;
        this.mcAutoReplyScheduleTextInput = mcAutoReplyScheduleTextInput;
        this.mcAutoReplySubmitButton = mcAutoReplySubmitButton;
        this.mcAutoReplyTimeframeRecyclerView = mcAutoReplyTimeframeRecyclerView;
        this.mcAutoReplyToggleDescriptionText = mcAutoReplyToggleDescriptionText;
        this.mcAutoReplyToggleSwitch = mcAutoReplyToggleSwitch;
        this.mcAutoReplyToolbar = mcAutoReplyToolbar;
    }

    public static McAutoReplyConfigurationFragmentBinding bind(View rootView) {
        // The id variable is reassigned before each lookup. When a lookup returns null, the nested
        // checks fall through with id still naming the view that was missing. The lookups run in
        // field order, and the first absent one stops the chain.
        int id = R.id.mc_auto_reply_app_bar;
        // ViewBindings.findChildViewById searches the children of rootView, not rootView itself.
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout != null) {
            id = R.id.mc_auto_reply_guideline_left;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline != null) {
                id = R.id.mc_auto_reply_guideline_right;
                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
                if (guideline2 != null) {
                    id = R.id.mc_auto_reply_message_text_input;
                    TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                    if (textInputLayout != null) {
                        id = R.id.mc_auto_reply_progress;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                        if (progressBar != null) {
                            id = R.id.mc_auto_reply_schedule_auto_complete_text;
                            AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
                            if (autoCompleteTextView != null) {
                                id = R.id.mc_auto_reply_schedule_description_text;
                                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (textView != null) {
                                    id = R.id.mc_auto_reply_schedule_text_input;
                                    TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (textInputLayout2 != null) {
                                        id = R.id.mc_auto_reply_submit_button;
                                        Button button = (Button) ViewBindings.findChildViewById(rootView, id);
                                        if (button != null) {
                                            id = R.id.mc_auto_reply_timeframe_recycler_view;
                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                            if (recyclerView != null) {
                                                id = R.id.mc_auto_reply_toggle_description_text;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (textView2 != null) {
                                                    id = R.id.mc_auto_reply_toggle_switch;
                                                    SwitchMaterial switchMaterial = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
                                                    if (switchMaterial != null) {
                                                        id = R.id.mc_auto_reply_toolbar;
                                                        MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
                                                        if (materialToolbar != null) {
                                                            // Reached only when all thirteen lookups succeeded.
                                                            // The cast to LinearLayout throws ClassCastException
                                                            // if bind is given a root of another type.
                                                            return new McAutoReplyConfigurationFragmentBinding((LinearLayout) rootView, appBarLayout, guideline, guideline2, textInputLayout, progressBar, autoCompleteTextView, textView, textInputLayout2, button, recyclerView, textView2, switchMaterial, materialToolbar);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the layout lacked mc_auto_reply_progress, the first four lookups succeed, id
        // holds R.id.mc_auto_reply_progress, and the message names that resource. getResourceName
        // itself throws Resources.NotFoundException if the id is unknown to the given Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
