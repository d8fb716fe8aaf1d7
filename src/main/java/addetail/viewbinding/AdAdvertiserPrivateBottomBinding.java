/*
 * Binds the views of one layout onto an AdAdvertiserPrivateBottomViewImpl. inflate attaches the
 * layout's children directly to that parent, then looks up eight required child views by resource
 * id in a fixed order and hands them to the private constructor. If any lookup returns null, the
 * labeled block is left early, and the id of that first missing view becomes a resource name in a
 * NullPointerException. A binding therefore only exists when all eight views were found. The
 * parent itself is the root, so getRoot returns the same view the caller passed in.
 */
package addetail.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.addetail.impl.ui.blocks.advertiser.AdvertiserPrivateHeaderView;
import it.subito.addetail.impl.ui.blocks.advertiser.bottom.AdvertiserValueLabelView;
import it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi.AdAdvertiserPrivateBottomViewImpl;
import it.subito.fenlato.ui.CyleRenButton;
import it.subito.vertical.api.view.widget.VerticalCactusButton;

//CHECKSTYLE.OFF: .*
public final class AdAdvertiserPrivateBottomBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate rather than a separately inflated view, because the
   * layout's children are attached directly to that parent.
   */
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final View headerLayoutDivider;

  @NonNull
  public final AdvertiserPrivateHeaderView privateHeader;

  @NonNull
  public final AdvertiserValueLabelView privateProfileValue1;

  @NonNull
  public final CyleRenButton sellerButton;

  @NonNull
  public final AdvertiserValueLabelView privateProfileValue2;

  @NonNull
  public final AdvertiserValueLabelView privateProfileValue3;

  @NonNull
  public final VerticalCactusButton contactButton;

  /**
   * Only reachable through inflate, which passes views it has already checked for null, so every
   * field is set once and is never null.
   */
  private AdAdvertiserPrivateBottomBinding(@NonNull ViewGroup rootView,
      @NonNull FrameLayout headerLayout, @NonNull View headerLayoutDivider,
      @NonNull AdvertiserPrivateHeaderView privateHeader,
      @NonNull AdvertiserValueLabelView privateProfileValue1,
      @NonNull CyleRenButton sellerButton,
      @NonNull AdvertiserValueLabelView privateProfileValue2,
      @NonNull AdvertiserValueLabelView privateProfileValue3,
      @NonNull VerticalCactusButton contactButton) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.headerLayoutDivider = headerLayoutDivider;
    this.privateHeader = privateHeader;
    this.privateProfileValue1 = privateProfileValue1;
    this.sellerButton = sellerButton;
    this.privateProfileValue2 = privateProfileValue2;
    this.privateProfileValue3 = privateProfileValue3;
    this.contactButton = contactButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Each call attaches the layout's children to parent, so calling it again on the same parent
   * adds the children a second time.
   */
  @NonNull
  public static AdAdvertiserPrivateBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull AdAdvertiserPrivateBottomViewImpl parent) {
    // The two-argument inflate attaches the inflated content to parent and returns parent. The
    // result is ignored and all lookups go through parent.
    inflater.inflate(2131558502, parent);
    int id;
    // id is written before each lookup. When a lookup fails and the block is left, id still holds
    // the id of the first missing view, and later views are not looked up.
    missingId: {
      id = 2131361998;
      // findChildViewById searches the children of parent and their descendants, not parent
      // itself. The match is cast to the declared type, so a view of another class under this id
      // fails here with a ClassCastException.
      FrameLayout headerLayout = ViewBindings.findChildViewById(parent, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131361999;
      View headerLayoutDivider = ViewBindings.findChildViewById(parent, id);
      if (headerLayoutDivider == null) {
        break missingId;
      }

      id = 2131362000;
      AdvertiserPrivateHeaderView privateHeader = ViewBindings.findChildViewById(parent, id);
      if (privateHeader == null) {
        break missingId;
      }

      id = 2131362001;
      AdvertiserValueLabelView privateProfileValue1 = ViewBindings.findChildViewById(parent, id);
      if (privateProfileValue1 == null) {
        break missingId;
      }

      id = 2131362002;
      CyleRenButton sellerButton = ViewBindings.findChildViewById(parent, id);
      if (sellerButton == null) {
        break missingId;
      }

      id = 2131362006;
      AdvertiserValueLabelView privateProfileValue2 = ViewBindings.findChildViewById(parent, id);
      if (privateProfileValue2 == null) {
        break missingId;
      }

      id = 2131362007;
      AdvertiserValueLabelView privateProfileValue3 = ViewBindings.findChildViewById(parent, id);
      if (privateProfileValue3 == null) {
        break missingId;
      }

      id = 2131362507;
      VerticalCactusButton contactButton = ViewBindings.findChildViewById(parent, id);
      if (contactButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new AdAdvertiserPrivateBottomBinding(parent, headerLayout, headerLayoutDivider,
          privateHeader, privateProfileValue1, sellerButton, privateProfileValue2,
          privateProfileValue3, contactButton);
    }
    // Turns the numeric id into its package:type/entry name, so the message says which layout
    // entry is absent.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
//CHECKSTYLE.ON: .*
