/*
 * Inflates a ConstraintLayout holding a title and two buttons, adds it to parent when one is
 * given, and binds the three views. Unlike the other inflate methods here, the view is attached
 * before its children are checked. The lookups run title, negative button, then positive button.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;

public final class TwoButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CactusButton negativeButton;

  @NonNull
  public final CactusButton positiveButton;

  @NonNull
  public final CactusTextView title;

  /**
   * Title comes first, then the negative and the positive button; both buttons share a type, so
   * swapping them compiles but inverts which button each field refers to.
   */
  private TwoButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull CactusTextView title,
      @NonNull CactusButton negativeButton, @NonNull CactusButton positiveButton) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing parent with attachToRoot false lets parent resolve the root's XML layout params
    // without attaching it yet.
    View root = inflater.inflate(2131558535, parent, false);
    // The inflated layout is attached to the parent when one is given.
    if (parent != null) {
      // addView appends root as parent's last child with those params; because this happens before
      // the lookups, a missing required view throws while root already sits in parent.
      parent.addView(root);
    }
    // id holds the view being looked up, for the error message.
    int id;
    missingId: {
      id = 2131362141;
      CactusTextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      id = 2131363555;
      CactusButton negativeButton = ViewBindings.findChildViewById(root, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = 2131363788;
      CactusButton positiveButton = ViewBindings.findChildViewById(root, id);
      if (positiveButton == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root.
      return new TwoButtonsBinding((ConstraintLayout) root, title, negativeButton,
          positiveButton);
    }
    // Resolved through root, which exists whether or not a parent was given.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
