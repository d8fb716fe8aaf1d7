/*
 * Binds an already inflated picker form: bind checks seven children in order and builds a holder
 * with six of them plus the root, cast to ConstraintLayout. Any missing child aborts with a
 * NullPointerException naming its resource id, so a returned binding always has every field set.
 */
package ui.form;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusButtonPicker;
import it.subito.common.ui.widget.CactusTextField;
import it.subito.common.ui.widget.CactusTextView;

public final class PickerFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are final and set once in the constructor, so a binding keeps pointing at the
   * same views for its whole life.
   */
  @NonNull
  public final CactusButton sendButton;

  @NonNull
  public final CactusTextView titleText;

  @NonNull
  public final CactusTextField inputField;

  @NonNull
  public final CactusButtonPicker pickerField;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this constructor, after every lookup has succeeded.
   */
  private PickerFormBinding(@NonNull ConstraintLayout rootView, @NonNull CactusButton sendButton,
      @NonNull CactusTextView titleText, @NonNull CactusTextField inputField,
      @NonNull CactusButtonPicker pickerField, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.sendButton = sendButton;
    this.titleText = titleText;
    this.inputField = inputField;
    this.pickerField = pickerField;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerFormBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup; after a break it is the first id not found, reported
    // below.
    int id;
    missingId: {
      id = R.id.send_button;
      CactusButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      CactusTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // toolbar_title is required for bind to succeed, but no field keeps it.
      id = R.id.toolbar_title;
      CactusTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.input_field;
      CactusTextField inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.picker_field;
      CactusButtonPicker pickerField = ViewBindings.findChildViewById(rootView, id);
      if (pickerField == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the root view to be a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new PickerFormBinding((ConstraintLayout) rootView, sendButton, titleText, inputField,
          pickerField, progressBar, toolbar);
    }
    // For example, a layout missing picker_field passes the first four lookups and fails with a
    // message built from the resource name of R.id.picker_field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
