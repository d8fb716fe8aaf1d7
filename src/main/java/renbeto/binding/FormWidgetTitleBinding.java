/*
 * Attaches the title form layout to a FormWidgetTitle and exposes its text field, title text view
 * and field layout. inflate inflates into the parent and finds the three views in a fixed order.
 * It returns a binding only when all three are present and otherwise throws with the first missing
 * view's resource name.
 */
package renbeto.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.adin.impl.renbeto.steptwo.widget.ui.FormWidgetTitle;
import it.subito.common.ui.widget.CactusTextField;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.common.ui.widget.layout.CactusFieldLayout;

public final class FormWidgetTitleBinding implements ViewBinding {
  @NonNull
  private final ViewGroup root;

  @NonNull
  public final CactusTextField textField;

  @NonNull
  public final CactusTextView title;

  @NonNull
  public final CactusFieldLayout fieldLayout;

  /**
   * Stores the references as given; callers cannot invoke it, so every instance comes from a
   * successful inflate.
   */
  private FormWidgetTitleBinding(@NonNull ViewGroup root, @NonNull CactusTextField textField,
      @NonNull CactusTextView title, @NonNull CactusFieldLayout fieldLayout) {
    this.root = root;
    this.textField = textField;
    this.title = title;
    this.fieldLayout = fieldLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FormWidgetTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull FormWidgetTitle parent) {
    inflater.inflate(2131558857, parent);

    // id holds the resource id of the first required child view that is missing
    int id;
    // The three ids are checked in sequence. For example, a missing title with a present text
    // field reports the title's resource, and the field layout is never looked up.
    missingId: {
      id = 2131364492;
      CactusTextField textField = ViewBindings.findChildViewById(parent, id);
      if (textField == null) {
        break missingId;
      }

      id = 2131364494;
      CactusTextView title = ViewBindings.findChildViewById(parent, id);
      if (title == null) {
        break missingId;
      }

      id = 2131364495;
      CactusFieldLayout fieldLayout = ViewBindings.findChildViewById(parent, id);
      if (fieldLayout == null) {
        break missingId;
      }

      return new FormWidgetTitleBinding(parent, textField, title, fieldLayout);
    }
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
