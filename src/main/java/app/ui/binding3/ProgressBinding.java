/*
 * Binds a progress layout whose only exposed member is its ConstraintLayout root. bind still
 * requires two guidelines, a title and a ProgressBar to exist under that root, and it throws on
 * the first one that is absent. Callers reach any children through the root itself.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;

public final class ProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Takes only the root, since none of the children that bind looks up are kept.
   */
  private ProgressBinding(@NonNull ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ProgressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.progressEndGuideline;
      Guideline progressEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (progressEndGuideline == null) {
        break missingId;
      }

      id = R.id.progressStartGuideline;
      Guideline progressStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (progressStartGuideline == null) {
        break missingId;
      }

      id = R.id.sctTitle;
      CactusTextView sctTitle = ViewBindings.findChildViewById(rootView, id);
      if (sctTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast throws ClassCastException for any
      // other root type.
      return new ProgressBinding((ConstraintLayout) rootView);
    }
    // When both guidelines are missing, the message names progressEndGuideline because its break
    // comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
