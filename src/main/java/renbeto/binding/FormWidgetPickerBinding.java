/*
 * Attaches the picker form layout to a FormWidgetPicker and exposes the button picker, its title
 * and the surrounding field layout. inflate inflates into the parent, finds the three views by id
 * in a fixed order and throws on the first one absent, so callers get either a complete binding or
 * an exception.
 */
package renbeto.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.adin.impl.renbeto.steptwo.widget.ui.FormWidgetPicker;
import it.subito.common.ui.widget.CactusButtonPicker;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.common.ui.widget.layout.CactusFieldLayout;

public final class FormWidgetPickerBinding implements ViewBinding {
  @NonNull
  private final ViewGroup root;

  @NonNull
  public final CactusButtonPicker picker;

  @NonNull
  public final CactusTextView title;

  @NonNull
  public final CactusFieldLayout fieldLayout;

  private FormWidgetPickerBinding(@NonNull ViewGroup root, @NonNull CactusButtonPicker picker,
      @NonNull CactusTextView title, @NonNull CactusFieldLayout fieldLayout) {
    this.root = root;
    this.picker = picker;
    this.title = title;
    this.fieldLayout = fieldLayout;
  }

  /**
   * Gives back the FormWidgetPicker itself, because the inflated views were added to it directly.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FormWidgetPickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull FormWidgetPicker parent) {
    inflater.inflate(2131558838, parent);

    // id holds the resource id of the first required child view that is missing
    int id;
    // A null result from findChildViewById is the only thing that triggers a break here; a view
    // with the right id but a different class fails at the assignment with ClassCastException
    // instead.
    missingId: {
      id = 2131363017;
      CactusButtonPicker picker = ViewBindings.findChildViewById(parent, id);
      if (picker == null) {
        break missingId;
      }

      id = 2131363734;
      CactusTextView title = ViewBindings.findChildViewById(parent, id);
      if (title == null) {
        break missingId;
      }

      id = 2131363735;
      CactusFieldLayout fieldLayout = ViewBindings.findChildViewById(parent, id);
      if (fieldLayout == null) {
        break missingId;
      }

      return new FormWidgetPickerBinding(parent, picker, title, fieldLayout);
    }
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
