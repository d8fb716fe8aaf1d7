/*
 * Inflates a layout into the AdShippingMethodsViewImpl passed in and exposes fourteen of its
 * children as public fields, with the view itself as the root. The fields are three
 * ConstraintLayout containers, six text views, four images and a ConstraintLayout Flow helper.
 * inflate attaches the layout, then resolves IDs one at a time in the order written, and the first
 * absent ID aborts with a NullPointerException carrying its resource name. The private constructor
 * runs only after every lookup succeeds, so no binding ever exists with a null field.
 */
package addetail.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.addetail.impl.ui.blocks.shipping.AdShippingMethodsViewImpl;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.vertical.api.view.widget.VerticalCactusBadgeTextView;

public final class ShippingMethodsBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  /**
   * The first container resolved in inflate. Like every field here, it is assigned once in the
   * constructor and is non-null afterwards.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The label text, resolved right after contentLayout. Callers reach it directly through this
   * public final field.
   */
  @NonNull
  public final CactusTextView labelText;

  /**
   * firstValueText and secondValueText come from separate lookups and remain independent views.
   */
  @NonNull
  public final CactusTextView firstValueText;

  @NonNull
  public final CactusTextView secondValueText;

  @NonNull
  public final CactusTextView valueText;

  /**
   * The second ConstraintLayout container, told apart from contentLayout and infoLayout only by
   * the ID it was resolved from.
   */
  @NonNull
  public final ConstraintLayout detailsLayout;

  /**
   * icon1 to icon4 are ImageViews resolved by four consecutive lookups and numbered in that order.
   */
  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  /**
   * The subtitle text view, placed between the icons and flow in both the lookup sequence and the
   * constructor.
   */
  @NonNull
  public final CactusTextView subtitleText;

  /**
   * Flow is a ConstraintLayout helper that arranges the views it references in a chain or a
   * wrapping grid, without adding a view hierarchy of its own.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final CactusTextView titleText;

  /**
   * The third container, resolved near the end of inflate. Callers can read it but not replace it,
   * because the field is final.
   */
  @NonNull
  public final ConstraintLayout infoLayout;

  /**
   * The parameter order matches the order in which inflate looks the views up. The six
   * CactusTextView arguments and the four ImageView arguments could be swapped among themselves
   * without a compile error.
   */
  private ShippingMethodsBinding(@NonNull ViewGroup rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull CactusTextView labelText,
      @NonNull CactusTextView firstValueText, @NonNull CactusTextView secondValueText,
      @NonNull CactusTextView valueText, @NonNull ConstraintLayout detailsLayout,
      @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ImageView icon3,
      @NonNull ImageView icon4, @NonNull CactusTextView subtitleText, @NonNull Flow flow,
      @NonNull CactusTextView titleText, @NonNull ConstraintLayout infoLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.labelText = labelText;
    this.firstValueText = firstValueText;
    this.secondValueText = secondValueText;
    this.valueText = valueText;
    this.detailsLayout = detailsLayout;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.subtitleText = subtitleText;
    this.flow = flow;
    this.titleText = titleText;
    this.infoLayout = infoLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull AdShippingMethodsViewImpl view) {
    // Passing view as the root attaches the inflated children to it, and makes every lookup below
    // search that subtree.
    inflater.inflate(2131559133, view);

    // Each lookup has the same shape: findChildViewById scans the descendants of view for the ID
    // and returns null if it is absent. The null branch then turns the ID into its
    // package:type/entry name for the exception message.
    ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, 2131362633);
    if (contentLayout == null) {
      String missingId = view.getResources().getResourceName(2131362633);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    CactusTextView labelText = ViewBindings.findChildViewById(view, 2131362767);
    if (labelText == null) {
      String missingId = view.getResources().getResourceName(2131362767);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    CactusTextView firstValueText = ViewBindings.findChildViewById(view, 2131362768);
    if (firstValueText == null) {
      String missingId = view.getResources().getResourceName(2131362768);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    CactusTextView firstKeyText = ViewBindings.findChildViewById(view, 2131363651);
    if (firstKeyText == null) {
      String missingId = view.getResources().getResourceName(2131363651);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    CactusTextView secondValueText = ViewBindings.findChildViewById(view, 2131363654);
    if (secondValueText == null) {
      String missingId = view.getResources().getResourceName(2131363654);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    CactusTextView valueText = ViewBindings.findChildViewById(view, 2131363655);
    if (valueText == null) {
      String missingId = view.getResources().getResourceName(2131363655);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    VerticalCactusBadgeTextView premiumIcon = ViewBindings.findChildViewById(view, 2131364111);
    if (premiumIcon == null) {
      String missingId = view.getResources().getResourceName(2131364111);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A missing ID earlier in the sequence hides this one: inflate throws at the first failure, so
    // fixing one reported ID can reveal the next.
    ConstraintLayout detailsLayout = ViewBindings.findChildViewById(view, 2131364112);
    if (detailsLayout == null) {
      String missingId = view.getResources().getResourceName(2131364112);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    CactusTextView secondKeyText = ViewBindings.findChildViewById(view, 2131364113);
    if (secondKeyText == null) {
      String missingId = view.getResources().getResourceName(2131364113);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    CactusTextView shippingDiscountValue = ViewBindings.findChildViewById(view, 2131364114);
    if (shippingDiscountValue == null) {
      String missingId = view.getResources().getResourceName(2131364114);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The four icons are resolved in numbered order and passed to the constructor in the same
    // order, so icon1 is always the view from this lookup.
    ImageView icon1 = ViewBindings.findChildViewById(view, 2131364142);
    if (icon1 == null) {
      String missingId = view.getResources().getResourceName(2131364142);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ImageView icon2 = ViewBindings.findChildViewById(view, 2131364143);
    if (icon2 == null) {
      String missingId = view.getResources().getResourceName(2131364143);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ImageView icon3 = ViewBindings.findChildViewById(view, 2131364144);
    if (icon3 == null) {
      String missingId = view.getResources().getResourceName(2131364144);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ImageView icon4 = ViewBindings.findChildViewById(view, 2131364145);
    if (icon4 == null) {
      String missingId = view.getResources().getResourceName(2131364145);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // subtitleText and titleText are separate fields from distinct IDs, and the constructor
    // receives them on either side of flow.
    CactusTextView subtitleText = ViewBindings.findChildViewById(view, 2131364146);
    if (subtitleText == null) {
      String missingId = view.getResources().getResourceName(2131364146);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    Flow firstFlow = ViewBindings.findChildViewById(view, 2131364147);
    if (firstFlow == null) {
      String missingId = view.getResources().getResourceName(2131364147);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This is the Flow passed to the constructor as flow.
    Flow flow = ViewBindings.findChildViewById(view, 2131364148);
    if (flow == null) {
      String missingId = view.getResources().getResourceName(2131364148);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    CactusTextView titleText = ViewBindings.findChildViewById(view, 2131364149);
    if (titleText == null) {
      String missingId = view.getResources().getResourceName(2131364149);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    CactusTextView infoText = ViewBindings.findChildViewById(view, 2131364150);
    if (infoText == null) {
      String missingId = view.getResources().getResourceName(2131364150);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    VerticalCactusBadgeTextView premiumTitle = ViewBindings.findChildViewById(view, 2131364585);
    if (premiumTitle == null) {
      String missingId = view.getResources().getResourceName(2131364585);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ConstraintLayout infoLayout = ViewBindings.findChildViewById(view, 2131364586);
    if (infoLayout == null) {
      String missingId = view.getResources().getResourceName(2131364586);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    CactusTextView infoFirstText = ViewBindings.findChildViewById(view, 2131364587);
    if (infoFirstText == null) {
      String missingId = view.getResources().getResourceName(2131364587);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    CactusTextView infoSecondText = ViewBindings.findChildViewById(view, 2131364588);
    if (infoSecondText == null) {
      String missingId = view.getResources().getResourceName(2131364588);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only when every lookup above returned non-null. The arguments follow the
    // constructor's order, which matches the order their lookups appear above.
    return new ShippingMethodsBinding(view, contentLayout, labelText, firstValueText,
        secondValueText, valueText, detailsLayout, icon1, icon2, icon3, icon4, subtitleText,
        flow, titleText, infoLayout);
  }
}
