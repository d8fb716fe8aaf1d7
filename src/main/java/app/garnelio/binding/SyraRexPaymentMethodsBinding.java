/*
 * Inflates ad_safe_payment_methods into its host view and checks five children by id before
 * returning a binding. Each check throws a NullPointerException carrying the resource name of the
 * missing child. The layout must therefore keep spacer, spacerSecond, iconImage, toggleButtonText
 * and toggleButtonToggle, which are checked in that order.
 */
package app.garnelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.addetailpaymentmethods.impl.safepaymentmethods.SyraRexPaymentMethodsViewImpl;
import it.subito.R;
import it.subito.common.ui.widget.CactusTextView;

/**
 * Binds ad_safe_payment_methods, inflated into SyraRexPaymentMethodsViewImpl as its root. Only
 * iconImage is exposed.
 */
public final class SyraRexPaymentMethodsBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final ImageView iconImage;

  private SyraRexPaymentMethodsBinding(@NonNull ViewGroup rootView,
      @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SyraRexPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull SyraRexPaymentMethodsViewImpl parent) {
    // parent becomes the root, and every lookup below searches within it.
    inflater.inflate(R.layout.ad_safe_payment_methods, parent);

    // The checks fail fast, so if spacer is missing the later ids are never examined, even when
    // they are absent too.
    ImageView spacer = ViewBindings.findChildViewById(parent, R.id.spacer);
    if (spacer == null) {
      String missingId = parent.getResources().getResourceName(R.id.spacer);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ImageView spacerSecond = ViewBindings.findChildViewById(parent, R.id.spacerSecond);
    if (spacerSecond == null) {
      String missingId = parent.getResources().getResourceName(R.id.spacerSecond);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The generic lookup is assigned to an ImageView here, so a view of another type under this id
    // fails with a ClassCastException rather than at the null check.
    ImageView iconImage = ViewBindings.findChildViewById(parent, R.id.iconImage);
    if (iconImage == null) {
      String missingId = parent.getResources().getResourceName(R.id.iconImage);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    CactusTextView toggleButtonText = ViewBindings.findChildViewById(parent, R.id.toggleButtonText);
    if (toggleButtonText == null) {
      String missingId = parent.getResources().getResourceName(R.id.toggleButtonText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ImageView toggleButtonToggle = ViewBindings.findChildViewById(parent, R.id.toggleButtonToggle);
    if (toggleButtonToggle == null) {
      String missingId = parent.getResources().getResourceName(R.id.toggleButtonToggle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Returns a binding only after all five lookups have passed.
    return new SyraRexPaymentMethodsBinding(parent, iconImage);
  }
}
