/*
 * Binds a ScrollView to a ConstraintLayout Group and an action button found among its descendants.
 * Two text views are also required: bind looks them up and throws if either is missing, but only
 * the group and the button are passed to the constructor. Checks run in the order group, top text,
 * bottom text, button, and the first failure is reported by resource name.
 */
package ui.binding3;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;

public final class ScrollGroupBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to every view it references, so
   * changing it affects those views together.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final CactusButton actionButton;

  private ScrollGroupBinding(@NonNull ScrollView rootView, @NonNull Group contentGroup,
      @NonNull CactusButton actionButton) {
    this.rootView = rootView;
    this.contentGroup = contentGroup;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parameter is typed as ScrollView, so the root is stored without a cast.
   */
  @NonNull
  public static ScrollGroupBinding bind(@NonNull ScrollView rootView) {
    // A missing required child ends the block and its ID is reported below.
    int id;
    missingId: {
      id = 2131362707;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = 2131362711;
      // This view must be present for bind to succeed, even though no field keeps it.
      CactusTextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      id = 2131362712;
      CactusTextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = 2131363945;
      CactusButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new ScrollGroupBinding(rootView, contentGroup, actionButton);
    }
    // Names the first of the four required children that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
