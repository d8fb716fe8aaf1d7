/*
 * Inflates ad_payment_methods into the given view and looks up each required child by id, stopping
 * at the first one that is absent. The lookups run in a fixed order inside a labeled block. A miss
 * records its id and breaks out to shared code, which turns that id into its resource name and
 * throws a NullPointerException. Only when every lookup succeeds does control reach the return
 * that builds the binding.
 */
package app.garnelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.addetailpaymentmethods.impl.GarneLioMethodsViewImpl;
import it.subito.R;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.vertical.api.view.widget.VerticalCactusBadgeTextView;
import it.subito.vertical.api.view.widget.VerticalCactusSpanTextView;

/**
 * Exposes six child views of ad_payment_methods, which is inflated directly into
 * GarneLioMethodsViewImpl; that view is the root.
 */
public final class GarneLioMethodsBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate, because the layout is attached to it rather than
   * inflated as a separate view.
   */
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final CactusTextView descriptionText;

  @NonNull
  public final CactusTextView footerText;

  @NonNull
  public final VerticalCactusBadgeTextView badgeText;

  @NonNull
  public final VerticalCactusSpanTextView spanTextOne;

  @NonNull
  public final VerticalCactusSpanTextView spanTextTwo;

  @NonNull
  public final CactusTextView subtitleText;

  private GarneLioMethodsBinding(@NonNull ViewGroup rootView,
      @NonNull CactusTextView descriptionText, @NonNull CactusTextView footerText,
      @NonNull VerticalCactusBadgeTextView badgeText,
      @NonNull VerticalCactusSpanTextView spanTextOne,
      @NonNull VerticalCactusSpanTextView spanTextTwo, @NonNull CactusTextView subtitleText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
    this.badgeText = badgeText;
    this.spanTextOne = spanTextOne;
    this.spanTextTwo = spanTextTwo;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GarneLioMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull GarneLioMethodsViewImpl parent) {
    inflater.inflate(R.layout.ad_payment_methods, parent);

    int id;
    // Breaking out of this block skips the return, so the throw below runs only after a failed
    // lookup has assigned id.
    missingId: {
      // spanTextOne is checked first, so when several views are missing the error names
      // spanTextOne rather than a later one.
      VerticalCactusSpanTextView spanTextOne = ViewBindings.findChildViewById(parent, R.id.spanTextOne);
      if (spanTextOne == null) {
        id = R.id.spanTextOne;
        break missingId;
      }

      CactusTextView descriptionText = ViewBindings.findChildViewById(parent, R.id.descriptionText);
      if (descriptionText == null) {
        id = R.id.descriptionText;
        break missingId;
      }

      CactusTextView footerText = ViewBindings.findChildViewById(parent, R.id.footerText);
      if (footerText == null) {
        id = R.id.footerText;
        break missingId;
      }

      VerticalCactusBadgeTextView badgeText = ViewBindings.findChildViewById(parent, R.id.badgeText);
      if (badgeText == null) {
        id = R.id.badgeText;
        break missingId;
      }

      VerticalCactusSpanTextView spanTextTwo = ViewBindings.findChildViewById(parent, R.id.spanTextTwo);
      if (spanTextTwo == null) {
        id = R.id.spanTextTwo;
        break missingId;
      }

      CactusTextView subtitleText = ViewBindings.findChildViewById(parent, R.id.subtitleText);
      if (subtitleText == null) {
        id = R.id.subtitleText;
        break missingId;
      }

      VerticalCactusBadgeTextView secondaryBadgeText = ViewBindings.findChildViewById(parent, R.id.secondaryBadgeText);
      if (secondaryBadgeText == null) {
        id = R.id.secondaryBadgeText;
        break missingId;
      }

      // The constructor takes its arguments in a different order from the lookups, with
      // spanTextOne passed fifth.
      return new GarneLioMethodsBinding(parent, descriptionText,
          footerText, badgeText, spanTextOne, spanTextTwo, subtitleText);
    }
    // For example, a null footerText lookup leaves id as R.id.footerText, and its resource name
    // goes into the message so the missing child can be found in the layout.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
