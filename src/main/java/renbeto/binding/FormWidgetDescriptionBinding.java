/*
 * Attaches the description form layout to a FormWidgetDescription and exposes its text area,
 * title, field layout and hint. inflate inflates into the widget, checks the four ids one after
 * another and returns a binding only when every lookup succeeded. A missing view ends the sequence
 * early and becomes a NullPointerException whose message carries that view's resource name.
 */
package renbeto.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.adin.impl.renbeto.steptwo.widget.ui.FormWidgetDescription;
import it.subito.common.ui.widget.CactusTextArea;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.common.ui.widget.layout.CactusFieldLayout;

public final class FormWidgetDescriptionBinding implements ViewBinding {
  @NonNull
  private final ViewGroup root;

  @NonNull
  public final CactusTextArea textArea;

  @NonNull
  public final CactusTextView title;

  @NonNull
  public final CactusFieldLayout fieldLayout;

  @NonNull
  public final CactusTextView hint;

  private FormWidgetDescriptionBinding(@NonNull ViewGroup root, @NonNull CactusTextArea textArea,
      @NonNull CactusTextView title, @NonNull CactusFieldLayout fieldLayout,
      @NonNull CactusTextView hint) {
    this.root = root;
    this.textArea = textArea;
    this.title = title;
    this.fieldLayout = fieldLayout;
    this.hint = hint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FormWidgetDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull FormWidgetDescription parent) {
    // The two-argument inflate attaches the new views to parent, which is why the lookups search
    // parent and why no separate root view is kept.
    inflater.inflate(2131558827, parent);

    // id holds the resource id of the first required child view that is missing
    int id;
    missingId: {
      id = 2131362581;
      CactusTextArea textArea = ViewBindings.findChildViewById(parent, id);
      if (textArea == null) {
        break missingId;
      }

      id = 2131362582;
      CactusTextView title = ViewBindings.findChildViewById(parent, id);
      if (title == null) {
        break missingId;
      }

      id = 2131362583;
      CactusFieldLayout fieldLayout = ViewBindings.findChildViewById(parent, id);
      if (fieldLayout == null) {
        break missingId;
      }

      id = 2131363657;
      CactusTextView hint = ViewBindings.findChildViewById(parent, id);
      if (hint == null) {
        break missingId;
      }

      return new FormWidgetDescriptionBinding(parent, textArea, title, fieldLayout, hint);
    }
    // getResourceName resolves the id stored before the failed break; an id with no matching
    // resource makes this call throw Resources.NotFoundException instead.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
