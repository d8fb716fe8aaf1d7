/*
 * Binds a header layout with a Toolbar, an image, title and subtitle text views and an action
 * button on a ConstraintLayout root. bind looks up eight children, keeps five, and passes them
 * with the root to the private constructor. Only getRoot exposes the root here; there is no getter
 * typed as ConstraintLayout.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;

public final class ToolbarContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CactusButton actionButton;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final CactusTextView subtitleView;

  @NonNull
  public final CactusTextView titleView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments are positional, and titleView and subtitleView are both CactusTextView. Swapping
   * them in the call from bind compiles but binds each field to the other view.
   */
  private ToolbarContentBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CactusButton actionButton, @NonNull AppCompatImageView imageView,
      @NonNull CactusTextView subtitleView, @NonNull CactusTextView titleView,
      @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.imageView = imageView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ToolbarContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.titleView;
      CactusTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.actionButton;
      CactusButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Both guidelines are required for bind to succeed but are not stored.
      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // subtitleHeader is a separate view from subtitleView, which is checked next. It must exist
      // but is not kept, so keep the two IDs apart when editing the layout.
      id = R.id.subtitleHeader;
      CactusTextView subtitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (subtitleHeader == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      CactusTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException for a
      // root that is not a ConstraintLayout.
      return new ToolbarContentBinding((ConstraintLayout) rootView, actionButton, imageView,
          subtitleView, titleView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
