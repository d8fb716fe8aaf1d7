/*
 * Attaches the segmented control form layout to a FormWidgetSegmentedControl and exposes the field
 * layout and the segmented control it contains. inflate adds the layout to the widget, then finds
 * the two views by id, returning a binding only if both exist and otherwise throwing with the
 * missing view's resource name.
 */
package renbeto.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.adin.impl.renbeto.steptwo.widget.ui.FormWidgetSegmentedControl;
import it.subito.common.ui.widget.CactusSegmentedControl;
import it.subito.common.ui.widget.layout.CactusFieldLayout;

public final class FormWidgetSegmentedControlBinding implements ViewBinding {
  @NonNull
  private final ViewGroup root;

  @NonNull
  public final CactusFieldLayout fieldLayout;

  @NonNull
  public final CactusSegmentedControl segmentedControl;

  private FormWidgetSegmentedControlBinding(@NonNull ViewGroup root,
      @NonNull CactusFieldLayout fieldLayout,
      @NonNull CactusSegmentedControl segmentedControl) {
    this.root = root;
    this.fieldLayout = fieldLayout;
    this.segmentedControl = segmentedControl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FormWidgetSegmentedControlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull FormWidgetSegmentedControl parent) {
    // Attaching to parent is required: the following lookups search parent's children, so without
    // it every lookup would find nothing and fail.
    inflater.inflate(2131558845, parent);

    // id holds the resource id of the first required child view that is missing
    int id;
    missingId: {
      id = 2131364055;
      CactusFieldLayout fieldLayout = ViewBindings.findChildViewById(parent, id);
      if (fieldLayout == null) {
        break missingId;
      }

      id = 2131364576;
      CactusSegmentedControl segmentedControl = ViewBindings.findChildViewById(parent, id);
      if (segmentedControl == null) {
        break missingId;
      }

      // Both views are known to be non-null here, which matches the @NonNull contract of the
      // constructor.
      return new FormWidgetSegmentedControlBinding(parent, fieldLayout, segmentedControl);
    }
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
