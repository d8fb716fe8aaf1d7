/*
 * Binds the children of an ad cell info view after inflating its layout directly into that view,
 * so the view itself becomes the binding root. inflate looks up sixteen children by resource ID in
 * a fixed order and stops at the first one that is absent, throwing a NullPointerException that
 * names it. Ten text views and three groups are kept as public fields. Three barriers must also be
 * present but are not stored. Bindings are created only through inflate, because the constructor
 * is private.
 */
package ad.cell.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.ad.ui.info.AdCellInfoView;
import it.subito.common.ui.widget.CactusTextView;

public final class AdCellInfoViewBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, not a separately inflated view, because the layout is
   * attached into that parent.
   */
  @NonNull
  private final ViewGroup root;

  @NonNull
  public final CactusTextView subtitle;

  @NonNull
  public final CactusTextView title;

  @NonNull
  public final Group infoFirstLine;

  @NonNull
  public final Group infoSecondLine;

  @NonNull
  public final CactusTextView label1;

  @NonNull
  public final CactusTextView label2;

  @NonNull
  public final CactusTextView label3;

  @NonNull
  public final CactusTextView label4;

  @NonNull
  public final CactusTextView label5;

  @NonNull
  public final CactusTextView label6;

  @NonNull
  public final CactusTextView location;

  @NonNull
  public final CactusTextView price;

  @NonNull
  public final Group infoThirdLine;

  /**
   * Takes the views in field order, which differs from the order inflate finds them in. Callers
   * only reach it once every lookup has succeeded.
   */
  private AdCellInfoViewBinding(@NonNull ViewGroup rootView, @NonNull CactusTextView subtitle,
      @NonNull CactusTextView title, @NonNull Group infoFirstLine, @NonNull Group infoSecondLine,
      @NonNull CactusTextView label1, @NonNull CactusTextView label2, @NonNull CactusTextView label3,
      @NonNull CactusTextView label4, @NonNull CactusTextView label5, @NonNull CactusTextView label6,
      @NonNull CactusTextView location, @NonNull CactusTextView price,
      @NonNull Group infoThirdLine) {
    this.root = rootView;
    this.subtitle = subtitle;
    this.title = title;
    this.infoFirstLine = infoFirstLine;
    this.infoSecondLine = infoSecondLine;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.location = location;
    this.price = price;
    this.infoThirdLine = infoThirdLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static AdCellInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull AdCellInfoView parent) {
    // The two-argument inflate with a non-null parent attaches the inflated views to it. That is
    // why every later lookup searches parent and why parent is returned as the root.
    inflater.inflate(2131558573, parent);
    // i always holds the ID currently being looked up. After a break it still names the view that
    // was missing, so the error message points at that exact view.
    int i = 2131362667;
    // Any break leaves this labeled block before the return and falls through to the throw below.
    // A successful pass never reaches the throw.
    missingId: {
      CactusTextView subtitle = ViewBindings.findChildViewById(parent, i);
      if (subtitle == null) {
        break missingId;
      }

      i = 2131362755;
      CactusTextView title = ViewBindings.findChildViewById(parent, i);
      if (title == null) {
        break missingId;
      }

      i = 2131362770;
      CactusTextView label1 = ViewBindings.findChildViewById(parent, i);
      if (label1 == null) {
        break missingId;
      }

      i = 2131362771;
      // The barrier is checked only so that the layout must contain it. The reference is dropped
      // once the check passes.
      Barrier label2Barrier = ViewBindings.findChildViewById(parent, i);
      if (label2Barrier == null) {
        break missingId;
      }

      i = 2131362791;
      CactusTextView label2 = ViewBindings.findChildViewById(parent, i);
      if (label2 == null) {
        break missingId;
      }

      i = 2131362974;
      Group infoFirstLine = ViewBindings.findChildViewById(parent, i);
      if (infoFirstLine == null) {
        break missingId;
      }

      i = 2131362975;
      Group infoSecondLine = ViewBindings.findChildViewById(parent, i);
      if (infoSecondLine == null) {
        break missingId;
      }

      i = 2131362976;
      Group infoThirdLine = ViewBindings.findChildViewById(parent, i);
      if (infoThirdLine == null) {
        break missingId;
      }

      i = 2131363570;
      CactusTextView label3 = ViewBindings.findChildViewById(parent, i);
      if (label3 == null) {
        break missingId;
      }

      i = 2131364042;
      CactusTextView label4 = ViewBindings.findChildViewById(parent, i);
      if (label4 == null) {
        break missingId;
      }

      i = 2131364043;
      Barrier label6Barrier = ViewBindings.findChildViewById(parent, i);
      if (label6Barrier == null) {
        break missingId;
      }

      i = 2131364124;
      CactusTextView label5 = ViewBindings.findChildViewById(parent, i);
      if (label5 == null) {
        break missingId;
      }

      i = 2131364180;
      CactusTextView label6 = ViewBindings.findChildViewById(parent, i);
      if (label6 == null) {
        break missingId;
      }

      i = 2131364338;
      CactusTextView location = ViewBindings.findChildViewById(parent, i);
      if (location == null) {
        break missingId;
      }

      i = 2131364486;
      CactusTextView price = ViewBindings.findChildViewById(parent, i);
      if (price == null) {
        break missingId;
      }

      i = 2131364487;
      Barrier priceBarrier = ViewBindings.findChildViewById(parent, i);
      if (priceBarrier == null) {
        break missingId;
      }

      // Arguments are reordered from lookup order to the constructor's order. For example,
      // infoThirdLine is found eighth but passed last.
      return new AdCellInfoViewBinding(parent, subtitle, title, infoFirstLine, infoSecondLine,
          label1, label2, label3, label4, label5, label6, location, price, infoThirdLine);
    }
    // getResources().getResourceName turns the numeric ID into its readable resource name for the
    // exception text.
    String missingId = parent.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
