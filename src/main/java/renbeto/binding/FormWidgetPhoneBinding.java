/*
 * Inflates the phone form layout into a FormWidgetPhone and binds its title, field layout and
 * phone text field. The three lookups run in order against the parent after inflation, and the
 * binding is constructed only when none of them returned null.
 */
package renbeto.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.adin.impl.renbeto.steptwo.widget.ui.FormWidgetPhone;
import it.subito.common.ui.widget.CactusPhoneTextField;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.common.ui.widget.layout.CactusFieldLayout;

public final class FormWidgetPhoneBinding implements ViewBinding {
  @NonNull
  private final ViewGroup root;

  @NonNull
  public final CactusTextView title;

  @NonNull
  public final CactusFieldLayout fieldLayout;

  @NonNull
  public final CactusPhoneTextField phoneField;

  /**
   * Private, so instances come only from inflate, which guarantees every field is non-null.
   */
  private FormWidgetPhoneBinding(@NonNull ViewGroup root, @NonNull CactusTextView title,
      @NonNull CactusFieldLayout fieldLayout, @NonNull CactusPhoneTextField phoneField) {
    this.root = root;
    this.title = title;
    this.fieldLayout = fieldLayout;
    this.phoneField = phoneField;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FormWidgetPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull FormWidgetPhone parent) {
    inflater.inflate(2131558836, parent);

    // id holds the resource id of the first required child view that is missing
    int id;
    // If only the phone field is missing, the first two checks pass, id ends as the phone field's
    // id, and the thrown message names that resource.
    missingId: {
      id = 2131363719;
      CactusTextView title = ViewBindings.findChildViewById(parent, id);
      if (title == null) {
        break missingId;
      }

      id = 2131363720;
      CactusFieldLayout fieldLayout = ViewBindings.findChildViewById(parent, id);
      if (fieldLayout == null) {
        break missingId;
      }

      id = 2131363721;
      CactusPhoneTextField phoneField = ViewBindings.findChildViewById(parent, id);
      if (phoneField == null) {
        break missingId;
      }

      return new FormWidgetPhoneBinding(parent, title, fieldLayout, phoneField);
    }
    // Reached only through a break; the successful path returns inside the block above.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
