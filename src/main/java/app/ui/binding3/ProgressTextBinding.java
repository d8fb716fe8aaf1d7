/*
 * Inflates a detached ConstraintLayout that holds a text and a progress bar, and keeps only the
 * text. The progress bar must exist for binding to succeed, and the text is checked before it.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;

public final class ProgressTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CactusTextView text;

  private ProgressTextBinding(@NonNull ConstraintLayout rootView, @NonNull CactusTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ProgressTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is returned unattached and its XML layout params are unresolved.
    View rootView = inflater.inflate(2131558621, null, false);
    // id holds the view being looked up, for the error message.
    int id;
    missingId: {
      id = 2131363103;
      CactusTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = 2131363107;
      // Required for binding to succeed, yet not passed to the constructor, so callers get no
      // field for it.
      ProgressBar textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout as the layout's root element.
      return new ProgressTextBinding((ConstraintLayout) rootView, text);
    }
    // Names whichever of the two ids failed, text first if both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
