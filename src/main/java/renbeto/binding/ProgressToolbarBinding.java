/*
 * Inflates the progress_toolbar layout without a parent and holds its progress bar and toolbar.
 * inflate looks the two up by ID in order and throws a NullPointerException naming whichever is
 * missing first. Otherwise it casts the root to ConstraintLayout.
 */
package renbeto.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.adin.impl.R;
import it.subito.common.ui.widget.CactusProgressBar;

public final class ProgressToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CactusProgressBar horizontalProgress;

  /**
   * Found under the plain toolbar ID, so the field name differs from the ID.
   */
  @NonNull
  public final Toolbar toolbarProgress;

  private ProgressToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CactusProgressBar horizontalProgress, @NonNull Toolbar toolbarProgress) {
    this.rootView = rootView;
    this.horizontalProgress = horizontalProgress;
    this.toolbarProgress = toolbarProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ProgressToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and no parent layout parameters apply, so the caller
    // must add getRoot() to a container.
    View rootView = inflater.inflate(R.layout.progress_toolbar, null, false);
    int id;
    missingId: {
      id = R.id.horizontal_progress;
      CactusProgressBar horizontalProgress = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }

      return new ProgressToolbarBinding((ConstraintLayout) rootView, horizontalProgress,
          toolbarProgress);
    }
    // Reached only through a break, when id names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
