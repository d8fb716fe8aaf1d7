/*
 * Binds the full shipment management page: nine direct views plus two nested sections. One section
 * is a FrameLayout wrapped as DetailsSection; the other is a LinearLayout wrapped as
 * SectionBinding together with a ConstraintLayout. bind finds all twelve views by id from the root
 * and rejects the page with one layout-named message if any is null. Only then does it build the
 * section wrappers and the outer binding. The light page's binding also uses DetailsSection for
 * its footer, so this type is shared between the two layouts.
 */
package it.subito.transactions.impl.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import it.subito.transactions.impl.R;

/** View binding for fragment_seller_shipment_management_full.xml, with its loading and error sections. */
public final class FragmentSellerShipmentManagementFullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView body4;

  @NonNull
  public final TextView pickupCollectionCenterLink;

  /**
   * Typed as Toolbar, so the view with id maxPackageSizeTip must be a Toolbar or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar maxPackageSizeTip;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Button footerView;

  @NonNull
  public final DetailsSection detailsSection;

  @NonNull
  public final SectionBinding sectionBinding;

  private FragmentSellerShipmentManagementFullBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull ScrollView scrollContainer, @NonNull TextView priceView, @NonNull TextView subtitleView,
      @NonNull TextView body4, @NonNull TextView pickupCollectionCenterLink, @NonNull Toolbar maxPackageSizeTip,
      @NonNull Button actionButton, @NonNull Button footerView, @NonNull DetailsSection detailsSection,
      @NonNull SectionBinding sectionBinding) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.scrollContainer = scrollContainer;
    this.priceView = priceView;
    this.subtitleView = subtitleView;
    this.body4 = body4;
    this.pickupCollectionCenterLink = pickupCollectionCenterLink;
    this.maxPackageSizeTip = maxPackageSizeTip;
    this.actionButton = actionButton;
    this.footerView = footerView;
    this.detailsSection = detailsSection;
    this.sectionBinding = sectionBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSellerShipmentManagementFullBinding bind(@NonNull View rootView) {
    Toolbar toolbar = rootView.findViewById(R.id.toolbar);
    ScrollView scrollContainer = rootView.findViewById(R.id.scrollContainer);
    TextView priceView = rootView.findViewById(R.id.priceView);
    TextView subtitleView = rootView.findViewById(R.id.subtitleView);
    TextView body4 = rootView.findViewById(R.id.body4);
    TextView pickupCollectionCenterLink = rootView.findViewById(R.id.pickupCollectionCenterLink);
    Toolbar maxPackageSizeTip = rootView.findViewById(R.id.maxPackageSizeTip);
    Button actionButton = rootView.findViewById(R.id.actionButton);
    Button footerView = rootView.findViewById(R.id.footerView);
    FrameLayout details = rootView.findViewById(R.id.detailsSection);
    LinearLayout section = rootView.findViewById(R.id.sectionBinding);
    // The ConstraintLayout is searched from the page root, not from inside the section view, so
    // findViewById returns the first match anywhere in the tree. It is then handed to
    // SectionBinding as that section's child.
    ConstraintLayout constraintLayout = rootView.findViewById(R.id.constraintLayout);
    // Twelve null checks share one condition, so any missing view gives the same message with no
    // id; the layout name is the only clue to where the failure happened.
    if (toolbar == null || scrollContainer == null || priceView == null || subtitleView == null || body4 == null
        || pickupCollectionCenterLink == null || maxPackageSizeTip == null || actionButton == null || footerView == null
        || details == null || section == null || constraintLayout == null) {
      throw new NullPointerException("Missing required view in fragment_seller_shipment_management_full");
    }
    // The section wrappers are created only after every check passes, so neither can hold a null
    // view.
    return new FragmentSellerShipmentManagementFullBinding((LinearLayout) rootView, toolbar, scrollContainer, priceView,
        subtitleView, body4, pickupCollectionCenterLink, maxPackageSizeTip, actionButton, footerView,
        new DetailsSection(details), new SectionBinding(section, constraintLayout));
  }

  /** The loading section. */
  public static final class DetailsSection implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Package-private, so only bindings in this package build it, as this class and the light
     * page's binding do.
     */
    DetailsSection(@NonNull FrameLayout rootView) {
      this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
      return rootView;
    }
  }

  /** The error section, with its retry action. */
  public static final class SectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * Stores the section root and the ConstraintLayout found by the outer bind; it does no lookups
     * or checks of its own.
     */
    SectionBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout constraintLayout) {
      this.rootView = rootView;
      this.constraintLayout = constraintLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }
  }
}
