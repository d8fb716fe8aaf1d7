/*
 * Binds a ConstraintLayout root that contains two included sections, wrapping each in its own
 * binding class. bind finds each section's root view by id, hands it to that section's bind
 * method, and builds this binding only when both sections were found. Exceptions thrown inside a
 * section's own bind propagate unchanged and are not turned into this method's message.
 */
package renbeto.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludedSectionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final NotificationSpanBinding firstSection;

  @NonNull
  public final SingleContainerBinding secondSection;

  private IncludedSectionsBinding(@NonNull ConstraintLayout root,
      @NonNull NotificationSpanBinding firstSection,
      @NonNull SingleContainerBinding secondSection) {
    this.root = root;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static IncludedSectionsBinding bind(@NonNull View rootView) {
    // id holds the resource id of the first required child view that is missing
    int id;
    missingId: {
      id = 2131362518;
      View firstSection = ViewBindings.findChildViewById(rootView, id);
      if (firstSection == null) {
        break missingId;
      }
      // Runs before the second section is looked up, so a problem inside the first section's
      // layout surfaces even when the second section is also missing.
      NotificationSpanBinding binding_firstSection = NotificationSpanBinding.bind(firstSection);

      id = 2131363104;
      View secondSection = ViewBindings.findChildViewById(rootView, id);
      if (secondSection == null) {
        break missingId;
      }
      SingleContainerBinding binding_secondSection = SingleContainerBinding.bind(secondSection);

      return new IncludedSectionsBinding((ConstraintLayout) rootView,
          binding_firstSection,
          binding_secondSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
