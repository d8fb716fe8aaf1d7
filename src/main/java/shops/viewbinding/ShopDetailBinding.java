/*
 * Inflates the shop detail header layout unattached and checks that fifteen named children exist
 * before building the binding. Only the LinearLayout root and the header and footer views are
 * kept. The rest must be present but are not exposed, so a layout edit that drops any of them
 * fails at inflate time. Lookups stop at the first null, so only one missing view is reported per
 * failure.
 */
package shops.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.shops.impl.R;
import it.subito.shops.impl.detail.ShopCategoriesLayout;
import it.subito.shops.impl.detail.widget.CoverLogoShopLayout;
import it.subito.shops.impl.detail.widget.CoverView;

public final class ShopDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * View with ID header_view, typed as a plain View so any widget class satisfies the check.
   */
  @NonNull
  public final View headerView;

  /**
   * View with ID footer_view; it is looked up after header_layout and layout_photo, so those are
   * checked first.
   */
  @NonNull
  public final View footerView;

  private ShopDetailBinding(@NonNull LinearLayout rootView, @NonNull View headerView,
      @NonNull View footerView) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The parent, possibly null, is passed with attachToRoot false; it shapes layout parameters,
    // but the returned view is the layout's own root and the caller must attach it.
    View rootView = inflater.inflate(R.layout.shop_detail_header, parent, false);
    // Every required child must be present; otherwise the first missing ID is reported.
    int id;
    // Each step assigns id before its lookup so that, after a break, id is exactly the ID that
    // came back null.
    missingId: {
      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.layout_photo;
      // The generic findChildViewById result is cast to the declared type on assignment, so a
      // child of a different class throws ClassCastException rather than counting as missing.
      CoverView layoutPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoto == null) {
        break missingId;
      }

      id = R.id.footer_view;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      CoverLogoShopLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layout_user;
      LinearLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.logo_photo;
      ImageView logoPhoto = ViewBindings.findChildViewById(rootView, id);
      if (logoPhoto == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.margin_top_divider;
      TextView marginTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (marginTopDivider == null) {
        break missingId;
      }

      id = R.id.shop_categories_layout;
      ShopCategoriesLayout shopCategoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopCategoriesLayout == null) {
        break missingId;
      }

      id = R.id.shop_description_link;
      CactusButton shopDescriptionLink = ViewBindings.findChildViewById(rootView, id);
      if (shopDescriptionLink == null) {
        break missingId;
      }

      id = R.id.shop_link;
      CactusTextView shopLink = ViewBindings.findChildViewById(rootView, id);
      if (shopLink == null) {
        break missingId;
      }

      id = R.id.shop_name_text_view;
      CactusTextView shopNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (shopNameTextView == null) {
        break missingId;
      }

      id = R.id.shop_open_text_view;
      TextView shopOpenTextView = ViewBindings.findChildViewById(rootView, id);
      if (shopOpenTextView == null) {
        break missingId;
      }

      id = R.id.shop_orario_text_view;
      CactusTextView shopOrarioTextView = ViewBindings.findChildViewById(rootView, id);
      if (shopOrarioTextView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout happens only after all fifteen children are found, so a
      // wrong root type surfaces after any missing-child error.
      return new ShopDetailBinding((LinearLayout) rootView, headerView, footerView);
    }
    // For example, with every view present except shop_link, id equals R.id.shop_link and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
