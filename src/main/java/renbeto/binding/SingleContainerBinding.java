/*
 * Binds an existing ConstraintLayout that must contain attributeIcon and attributeText
 * descendants, though neither is kept. The only field besides the root is the root itself under
 * another name.
 */
package renbeto.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.adin.impl.R;

public final class SingleContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout attributeLayout;

  private SingleContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout attributeLayout) {
    this.rootView = rootView;
    this.attributeLayout = attributeLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleContainerBinding bind(@NonNull View rootView) {
    // The cast happens before any check, so a root of another type throws ClassCastException
    // before any missing-ID error.
    ConstraintLayout attributeLayout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.attributeIcon;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.attributeText;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // attributeLayout and rootView are the same object.
      return new SingleContainerBinding((ConstraintLayout) rootView, attributeLayout);
    }
    // id names the first of the two IDs that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
