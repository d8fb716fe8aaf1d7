/*
 * Binds the light shipment management page. It has fourteen required direct views, gathered by id
 * into an array, a footer that reuses the full page's DetailsSection type, and a HeaderSection
 * pairing a LinearLayout with its retry button. bind fills the array in id order and throws with
 * the missing id's resource name at the first gap. It then checks the two sections, and the
 * constructor casts each array slot to its field.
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
import androidx.viewbinding.ViewBinding;

import it.subito.transactions.impl.R;

/** View binding for fragment_seller_shipment_management_light.xml, with its loading section (the full page's) and retry section. */
public final class FragmentSellerShipmentManagementLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView body1;

  @NonNull
  public final TextView infoView;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView sellerView;

  @NonNull
  public final TextView locationView;

  @NonNull
  public final TextView noUserAddress;

  @NonNull
  public final TextView body3;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final FragmentSellerShipmentManagementFullBinding.DetailsSection footerSection;

  @NonNull
  public final HeaderSection headerSection;

  /**
   * The views array must follow the order of ids in bind, because slot i is cast to the i-th
   * field. Reordering one list without the other assigns a view to the wrong field or throws
   * ClassCastException.
   */
  private FragmentSellerShipmentManagementLightBinding(@NonNull LinearLayout rootView, @NonNull View[] views,
      @NonNull FragmentSellerShipmentManagementFullBinding.DetailsSection footerSection, @NonNull HeaderSection headerSection) {
    this.rootView = rootView;
    this.toolbar = (Toolbar) views[0];
    this.scrollContainer = (ScrollView) views[1];
    this.statusView = (TextView) views[2];
    this.body1 = (TextView) views[3];
    this.infoView = (TextView) views[4];
    this.noteView = (TextView) views[5];
    this.titleView = (TextView) views[6];
    this.subtitleView = (TextView) views[7];
    this.labelView = (TextView) views[8];
    this.sellerView = (TextView) views[9];
    this.locationView = (TextView) views[10];
    this.noUserAddress = (TextView) views[11];
    this.body3 = (TextView) views[12];
    this.actionButton = (Button) views[13];
    this.footerSection = footerSection;
    this.headerSection = headerSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSellerShipmentManagementLightBinding bind(@NonNull View rootView) {
    // Fourteen ids at indices 0 to 13; for example, index 13 is actionButton, which the
    // constructor reads from views[13] as a Button.
    int[] ids = {R.id.toolbar, R.id.scrollContainer, R.id.statusView, R.id.body1, R.id.infoView, R.id.noteView,
        R.id.titleView, R.id.subtitleView, R.id.labelView, R.id.sellerView, R.id.locationView, R.id.noUserAddress,
        R.id.body3, R.id.actionButton};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = rootView.findViewById(ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    FrameLayout footer = rootView.findViewById(R.id.footerSection);
    LinearLayout header = rootView.findViewById(R.id.headerSection);
    // The retry button is searched only inside the header. A null header short-circuits to a null
    // button, so header.findViewById is never called on null. The check below then reports a
    // missing footer, header or button with one layout-level message and no id.
    Button retry = header == null ? null : header.findViewById(R.id.button);
    if (footer == null || retry == null) {
      throw new NullPointerException("Missing required section in fragment_seller_shipment_management_light");
    }
    return new FragmentSellerShipmentManagementLightBinding((LinearLayout) rootView, views, new FragmentSellerShipmentManagementFullBinding.DetailsSection(footer),
        new HeaderSection(header, retry));
  }

  /** The error section, with its retry button. */
  public static final class HeaderSection implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button button;

    /**
     * Takes the header and the button found inside it; bind makes sure both are non-null before
     * calling.
     */
    HeaderSection(@NonNull LinearLayout rootView, @NonNull Button button) {
      this.rootView = rootView;
      this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }
  }
}
