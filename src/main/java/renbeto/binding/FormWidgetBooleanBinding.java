/*
 * Fills a FormWidgetBoolean with its layout and holds typed references to the field layout, title
 * and switch found inside it. inflate attaches the layout to the widget, looks the three views up
 * in a fixed order and builds the binding only when all are found; otherwise it throws, naming the
 * first missing one.
 */
package renbeto.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.adin.impl.renbeto.steptwo.widget.ui.FormWidgetBoolean;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.common.ui.widget.layout.CactusFieldLayout;

public final class FormWidgetBooleanBinding implements ViewBinding {
  @NonNull
  private final ViewGroup root;

  @NonNull
  public final CactusFieldLayout fieldLayout;

  @NonNull
  public final CactusTextView title;

  @NonNull
  public final SwitchCompat switchControl;

  private FormWidgetBooleanBinding(@NonNull ViewGroup root,
      @NonNull CactusFieldLayout fieldLayout, @NonNull CactusTextView title,
      @NonNull SwitchCompat switchControl) {
    this.root = root;
    this.fieldLayout = fieldLayout;
    this.title = title;
    this.switchControl = switchControl;
  }

  /**
   * Returns the FormWidgetBoolean passed to inflate, since the layout was attached to it rather
   * than given its own root.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FormWidgetBooleanBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull FormWidgetBoolean parent) {
    inflater.inflate(2131558821, parent);

    // id holds the resource id of the first required child view that is missing
    int id;
    // Lookup order decides which id is reported: with both the title and the switch absent, the
    // break after the title check fires first, so the title's resource name is reported.
    missingId: {
      id = 2131362159;
      CactusFieldLayout fieldLayout = ViewBindings.findChildViewById(parent, id);
      if (fieldLayout == null) {
        break missingId;
      }

      id = 2131362338;
      CactusTextView title = ViewBindings.findChildViewById(parent, id);
      if (title == null) {
        break missingId;
      }

      id = 2131363028;
      SwitchCompat switchControl = ViewBindings.findChildViewById(parent, id);
      if (switchControl == null) {
        break missingId;
      }

      return new FormWidgetBooleanBinding(parent, fieldLayout, title, switchControl);
    }
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
