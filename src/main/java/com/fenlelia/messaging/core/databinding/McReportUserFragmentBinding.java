/*
 * Binds the report-user screen layout to its seven child views: toolbar, detail input, form group,
 * progress bar, reason text layout, reason picker and submit button. inflate inflates the layout
 * detached, optionally adds the root to parent, then calls bind. bind looks every view up in a
 * fixed order and returns a binding only when all seven are present. Because the fields are final
 * and set once, each public field stays non-null for the binding's lifetime.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds mc_report_user_fragment: the report form, its progress and its toolbar.
 */
public final class McReportUserFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar mcInboxToolbar;

  @NonNull
  public final TextInputEditText mcReportUserDetailsInput;

  @NonNull
  public final LinearLayout mcReportUserFormGroup;

  @NonNull
  public final ProgressBar mcReportUserProgress;

  @NonNull
  public final TextInputLayout mcReportUserReasons;

  @NonNull
  public final MaterialAutoCompleteTextView mcReportUserReasonsAutocomplete;

  @NonNull
  public final Button mcReportUserSubmitButton;

  private McReportUserFragmentBinding(@NonNull LinearLayout rootView, @NonNull Toolbar mcInboxToolbar,
      @NonNull TextInputEditText mcReportUserDetailsInput, @NonNull LinearLayout mcReportUserFormGroup,
      @NonNull ProgressBar mcReportUserProgress, @NonNull TextInputLayout mcReportUserReasons,
      @NonNull MaterialAutoCompleteTextView mcReportUserReasonsAutocomplete,
      @NonNull Button mcReportUserSubmitButton) {
    this.rootView = rootView;
    this.mcInboxToolbar = mcInboxToolbar;
    this.mcReportUserDetailsInput = mcReportUserDetailsInput;
    this.mcReportUserFormGroup = mcReportUserFormGroup;
    this.mcReportUserProgress = mcReportUserProgress;
    this.mcReportUserReasons = mcReportUserReasons;
    this.mcReportUserReasonsAutocomplete = mcReportUserReasonsAutocomplete;
    this.mcReportUserSubmitButton = mcReportUserSubmitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McReportUserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mc_report_user_fragment, parent, false);
    // parent must be non-null when attachToParent is true, because the root is attached here and
    // not by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McReportUserFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order toolbar, details input, form group, progress, reasons, reasons
    // autocomplete, submit button; the first one that returns null breaks out with id still set to
    // it. For example, if both progress and submit button are absent, the message names
    // mc_report_user_progress.
    missingId: {
      id = R.id.mc_inbox_toolbar;
      Toolbar mcInboxToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mcInboxToolbar == null) {
        break missingId;
      }
      id = R.id.mc_report_user_details_input;
      TextInputEditText mcReportUserDetailsInput = ViewBindings.findChildViewById(rootView, id);
      if (mcReportUserDetailsInput == null) {
        break missingId;
      }
      id = R.id.mc_report_user_form_group;
      LinearLayout mcReportUserFormGroup = ViewBindings.findChildViewById(rootView, id);
      if (mcReportUserFormGroup == null) {
        break missingId;
      }
      id = R.id.mc_report_user_progress;
      ProgressBar mcReportUserProgress = ViewBindings.findChildViewById(rootView, id);
      if (mcReportUserProgress == null) {
        break missingId;
      }
      id = R.id.mc_report_user_reasons;
      TextInputLayout mcReportUserReasons = ViewBindings.findChildViewById(rootView, id);
      if (mcReportUserReasons == null) {
        break missingId;
      }
      id = R.id.mc_report_user_reasons_autocomplete;
      MaterialAutoCompleteTextView mcReportUserReasonsAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (mcReportUserReasonsAutocomplete == null) {
        break missingId;
      }
      id = R.id.mc_report_user_submit_button;
      Button mcReportUserSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (mcReportUserSubmitButton == null) {
        break missingId;
      }
      // The cast requires the root of mc_report_user_fragment to be a LinearLayout; any other root
      // type throws ClassCastException here.
      return new McReportUserFragmentBinding((LinearLayout) rootView, mcInboxToolbar,
          mcReportUserDetailsInput, mcReportUserFormGroup, mcReportUserProgress, mcReportUserReasons,
          mcReportUserReasonsAutocomplete, mcReportUserSubmitButton);
    }
    // Reached only through a break, with id holding the first missing view; getResourceName turns
    // that int into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
