/*
 * Inflates a layout whose root is a ConstraintLayout and stores its body text, icon and title
 * views in final fields, so callers reach them without repeated lookups. inflate never attaches
 * the result to the given parent. The parent only supplies layout parameters during inflation, so
 * the caller must add getRoot() to a hierarchy itself. Children are looked up in a fixed order,
 * and the first one that is absent aborts with a NullPointerException naming its resource.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;

public final class ConstraintTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CactusTextView bodyText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CactusTextView titleText;

  private ConstraintTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull CactusTextView bodyText, @NonNull ImageView icon, @NonNull CactusTextView titleText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.icon = icon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers can use constraint
   * APIs without a cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ConstraintTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable LinearLayout parent) {
    // With attachToRoot false, parent may be null. When parent is given it only provides
    // LayoutParams, and the call returns the layout's own root.
    View root = inflater.inflate(2131559055, parent, false);
    // This cast runs before any child lookup, so a root that is not a ConstraintLayout fails here
    // with ClassCastException.
    ConstraintLayout rootLayout = (ConstraintLayout) root;

    // A missing required child ends the block and its ID is reported below.
    int id;
    missingId: {
      id = 2131362581;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the ID is not found.
      CactusTextView bodyText = ViewBindings.findChildViewById(root, id);
      if (bodyText == null) {
        break missingId;
      }

      id = 2131362920;
      ImageView icon = ViewBindings.findChildViewById(root, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131364348;
      // The Flow helper must exist for inflate to succeed, even though no field holds it.
      Flow plotFlow = ViewBindings.findChildViewById(root, id);
      if (plotFlow == null) {
        break missingId;
      }

      id = 2131364492;
      CactusTextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      return new ConstraintTextBinding(rootLayout, bodyText, icon, titleText);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message, so the
    // exception names the first child that was missing in lookup order.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
