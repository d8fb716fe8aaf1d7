/*
 * Binds an existing ConstraintLayout-rooted view tree to a radio button container, two radio
 * buttons, a button and a toolbar. bind checks nine child IDs in a fixed order and throws on the
 * first absent one, naming that resource. Views found only to satisfy the checks, a text view, two
 * guidelines and a toolbar text view, do not reach the constructor. The root is cast and the
 * binding built only after all lookups pass.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusRadioGroupButton;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.common.ui.widget.layout.CactusRadioGroupButtonGroupContainer;

/**
 * View binding for a toolbar screen with a radio group.
 */
public final class RadioGroupToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CactusRadioGroupButtonGroupContainer container;

  @NonNull
  public final CactusRadioGroupButton firstRadio;

  @NonNull
  public final CactusButton button;

  @NonNull
  public final CactusRadioGroupButton secondRadio;

  @NonNull
  public final Toolbar toolbar;

  private RadioGroupToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CactusRadioGroupButtonGroupContainer container,
      @NonNull CactusRadioGroupButton firstRadio, @NonNull CactusButton button,
      @NonNull CactusRadioGroupButton secondRadio, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.firstRadio = firstRadio;
    this.button = button;
    this.secondRadio = secondRadio;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the root layout.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    // Returns the same object as getRoot, typed as ConstraintLayout for callers that need its API.
    return rootView;
  }

  @NonNull
  public static RadioGroupToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so a break carries the failing ID out of the block.
    // For example, if the container is missing, id is 2131362490 when the message is built.
    missingId: {
      id = 2131362141;
      // Presence check only: this view must exist or bind throws.
      CactusTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131362490;
      CactusRadioGroupButtonGroupContainer radioGroupRadioButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupRadioButtonsContainer == null) {
        break missingId;
      }

      id = 2131362500;
      CactusRadioGroupButton firstRadio = ViewBindings.findChildViewById(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = 2131362844;
      // Both guidelines must exist in the tree for bind to succeed, even though the binding
      // exposes neither.
      Guideline middleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (middleGuideline == null) {
        break missingId;
      }

      id = 2131362845;
      Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightMarginGuideline == null) {
        break missingId;
      }

      id = 2131363565;
      CactusButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131363935;
      CactusRadioGroupButton secondRadio = ViewBindings.findChildViewById(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      id = 2131364492;
      CactusTextView toolbarTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTextView == null) {
        break missingId;
      }

      id = 2131364536;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments are positional: the container comes before firstRadio, and button sits between
      // the two radios. Reordering the constructor parameters would swap fields silently. The cast
      // follows all successful lookups.
      return new RadioGroupToolbarBinding((ConstraintLayout) rootView, radioGroupRadioButtonsContainer, firstRadio, button, secondRadio, toolbar);
    }
    // Reached only via a break. getResourceName gives the full resource name of the failing ID for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
