/*
 * Binds a ConstraintLayout holding an icon, a title, a description and a button, exposing the root
 * through both getRoot and getRootLayout. bind also requires two guidelines but keeps only the
 * four content views, and it fails with the first missing ID in lookup order.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;

public final class IconTextButtonBinding implements ViewBinding {
  /**
   * <p>This binding property also represents the root of the inflated view.</p>
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CactusButton button;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final CactusTextView descriptionView;

  @NonNull
  public final CactusTextView titleView;

  private IconTextButtonBinding(@NonNull ConstraintLayout rootLayout, @NonNull CactusButton button,
      @NonNull AppCompatImageView iconView, @NonNull CactusTextView descriptionView,
      @NonNull CactusTextView titleView) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.iconView = iconView;
    this.descriptionView = descriptionView;
    this.titleView = titleView;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers can work with
   * constraints without a cast.
   */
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
  public static IconTextButtonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.descriptionView;
      CactusTextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.iconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The title is found by iconTitleView, not by a titleView ID. Renaming that ID in the layout
      // means changing this lookup, while the public field keeps its name.
      id = R.id.iconTitleView;
      CactusTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Both guidelines must be present for bind to succeed, even though neither is stored.
      id = R.id.iconEndGuideline;
      Guideline iconEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (iconEndGuideline == null) {
        break missingId;
      }

      id = R.id.iconStartGuideline;
      Guideline iconStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (iconStartGuideline == null) {
        break missingId;
      }

      id = R.id.button;
      CactusButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The constructor order is button, icon, description, title, unlike the lookup order. The
      // cast throws ClassCastException for a root that is not a ConstraintLayout.
      return new IconTextButtonBinding((ConstraintLayout) rootView, button, iconView,
          descriptionView, titleView);
    }
    // The reported name is whichever ID id held at the break. For example, it is iconEndGuideline
    // when only the two guidelines are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
