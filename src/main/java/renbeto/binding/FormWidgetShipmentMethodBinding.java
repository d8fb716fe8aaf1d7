/*
 * Inflates the shipment method form layout into a FormWidgetShipmentMethod and binds three views:
 * a notification view, an AdinItemShipment and a field layout. inflate checks them in that order
 * against the parent after inflation. Only a full set produces a binding, and the first missing
 * view is reported by resource name in a NullPointerException.
 */
package renbeto.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.adin.impl.renbeto.steptwo.widget.ui.AdinItemShipment;
import it.subito.adin.impl.renbeto.steptwo.widget.ui.FormWidgetShipmentMethod;
import it.subito.common.ui.snackbar.CactusNotificationView;
import it.subito.common.ui.widget.layout.CactusFieldLayout;

public final class FormWidgetShipmentMethodBinding implements ViewBinding {
  @NonNull
  private final ViewGroup root;

  @NonNull
  public final CactusNotificationView notification;

  @NonNull
  public final AdinItemShipment shipment;

  @NonNull
  public final CactusFieldLayout fieldLayout;

  private FormWidgetShipmentMethodBinding(@NonNull ViewGroup root,
      @NonNull CactusNotificationView notification, @NonNull AdinItemShipment shipment,
      @NonNull CactusFieldLayout fieldLayout) {
    this.root = root;
    this.notification = notification;
    this.shipment = shipment;
    this.fieldLayout = fieldLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FormWidgetShipmentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull FormWidgetShipmentMethod parent) {
    inflater.inflate(2131558847, parent);

    // id holds the resource id of the first required child view that is missing
    int id;
    // With the notification view missing, id is still the first value assigned, so the error names
    // the notification resource even if the other two views are also absent.
    missingId: {
      id = 2131362569;
      CactusNotificationView notification = ViewBindings.findChildViewById(parent, id);
      if (notification == null) {
        break missingId;
      }

      id = 2131363019;
      AdinItemShipment shipment = ViewBindings.findChildViewById(parent, id);
      if (shipment == null) {
        break missingId;
      }

      id = 2131364128;
      CactusFieldLayout fieldLayout = ViewBindings.findChildViewById(parent, id);
      if (fieldLayout == null) {
        break missingId;
      }

      return new FormWidgetShipmentMethodBinding(parent, notification, shipment,
          fieldLayout);
    }
    // The label missingId and this local share a name but live in separate Java namespaces, so the
    // variable does not clash with the block label.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
