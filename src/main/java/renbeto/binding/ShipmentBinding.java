/*
 * Inflates the shipment layout into a given item view and binds four of the resulting descendants,
 * with that view as the root. bind checks five IDs in order. dimensionText is only checked, and
 * the field named dimensionText holds the image found under dimensionImage. A missing ID throws a
 * NullPointerException with its resource name.
 */
package renbeto.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.adin.impl.R;
import it.subito.adin.impl.renbeto.steptwo.widget.ui.AdinItemShipment;
import it.subito.common.ui.widget.CactusTextView;

public final class ShipmentBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final LinearLayout autoDl;

  @NonNull
  public final CactusTextView chipContainer;

  /**
   * Holds the ImageView with the dimensionImage ID, not the view with the dimensionText ID.
   */
  @NonNull
  public final ImageView dimensionText;

  @NonNull
  public final CactusTextView headerInput;

  private ShipmentBinding(@NonNull ViewGroup rootView, @NonNull LinearLayout autoDl,
      @NonNull CactusTextView chipContainer, @NonNull ImageView dimensionText,
      @NonNull CactusTextView headerInput) {
    this.rootView = rootView;
    this.autoDl = autoDl;
    this.chipContainer = chipContainer;
    this.dimensionText = dimensionText;
    this.headerInput = headerInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShipmentBinding bind(@NonNull LayoutInflater inflater,
      @NonNull AdinItemShipment rootView) {
    // The layout's views are attached to rootView because a root is passed, so calling bind twice
    // on one view inflates the children twice.
    inflater.inflate(R.layout.shipment, rootView);

    int id;
    missingId: {
      id = R.id.autoDl;
      LinearLayout autoDl = ViewBindings.findChildViewById(rootView, id);
      if (autoDl == null) {
        break missingId;
      }

      id = R.id.chipContainer;
      CactusTextView chipContainer = ViewBindings.findChildViewById(rootView, id);
      if (chipContainer == null) {
        break missingId;
      }

      id = R.id.dimensionImage;
      ImageView dimensionImage = ViewBindings.findChildViewById(rootView, id);
      if (dimensionImage == null) {
        break missingId;
      }

      id = R.id.dimensionText;
      // Only checked for presence; the view itself is discarded.
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.headerInput;
      CactusTextView headerInput = ViewBindings.findChildViewById(rootView, id);
      if (headerInput == null) {
        break missingId;
      }

      // The fourth argument is dimensionImage, which the constructor stores in dimensionText.
      return new ShipmentBinding(rootView, autoDl, chipContainer, dimensionImage, headerInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
