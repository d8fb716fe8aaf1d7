/*
 * Attaches one layout's children to an AdAdvertiserProBottomViewImpl and resolves twelve required
 * child views by resource id in a fixed order, keeping nine of them as public fields. The
 * Guideline and the extraValuesLabel text view are among those looked up only to confirm the
 * layout contains them. Two of the fields are ConstraintLayout Group helpers, which toggle the
 * visibility of the views they reference rather than draw anything. The first lookup that returns
 * null aborts construction with a NullPointerException naming that id, and getRoot returns the
 * parent.
 */
package addetail.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.addetail.impl.ui.blocks.advertiser.AdvertiserProHeaderView;
import it.subito.addetail.impl.ui.blocks.advertiser.bottom.promvi.AdAdvertiserProBottomViewImpl;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.vertical.api.view.widget.VerticalCactusButton;

//CHECKSTYLE.OFF: .*
public final class AdAdvertiserProBottomBinding implements ViewBinding {
  /**
   * Set to the parent passed to inflate, since no separate root is inflated.
   */
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final Group extraValuesGroup;

  @NonNull
  public final CactusTextView extraValuesTitle;

  @NonNull
  public final CactusTextView extraValue1;

  @NonNull
  public final View headerLayoutDivider;

  @NonNull
  public final VerticalCactusButton contactButton;

  @NonNull
  public final AdvertiserProHeaderView proHeader;

  @NonNull
  public final Group clickableExtraValuesGroup;

  @NonNull
  public final LinearLayout extraValuesContainer;

  @NonNull
  public final VerticalCactusButton extraValue2;

  /**
   * Parameters follow the order of the lookups in inflate, minus the views that are only checked;
   * keep both in step when adding a view.
   */
  private AdAdvertiserProBottomBinding(@NonNull ViewGroup rootView, @NonNull Group extraValuesGroup,
      @NonNull CactusTextView extraValuesTitle, @NonNull CactusTextView extraValue1,
      @NonNull View headerLayoutDivider, @NonNull VerticalCactusButton contactButton,
      @NonNull AdvertiserProHeaderView proHeader, @NonNull Group clickableExtraValuesGroup,
      @NonNull LinearLayout extraValuesContainer, @NonNull VerticalCactusButton extraValue2) {
    this.rootView = rootView;
    this.extraValuesGroup = extraValuesGroup;
    this.extraValuesTitle = extraValuesTitle;
    this.extraValue1 = extraValue1;
    this.headerLayoutDivider = headerLayoutDivider;
    this.contactButton = contactButton;
    this.proHeader = proHeader;
    this.clickableExtraValuesGroup = clickableExtraValuesGroup;
    this.extraValuesContainer = extraValuesContainer;
    this.extraValue2 = extraValue2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdAdvertiserProBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull AdAdvertiserProBottomViewImpl parent) {
    // Attaches the children to parent and ignores the returned view; a second call on the same
    // parent adds the children again.
    inflater.inflate(2131558506, parent);
    int id;
    // Each id is stored before its lookup, so a break leaves id pointing at the first missing view
    // and skips every later lookup.
    missingId: {
      id = 2131361976;
      // A Group carries an id like any other child, so it is found the same way as the visible
      // views.
      Group extraValuesGroup = ViewBindings.findChildViewById(parent, id);
      if (extraValuesGroup == null) {
        break missingId;
      }

      // Required by the layout but not exposed as a field.
      id = 2131361978;
      CactusTextView extraValuesLabel = ViewBindings.findChildViewById(parent, id);
      if (extraValuesLabel == null) {
        break missingId;
      }

      id = 2131361979;
      CactusTextView extraValuesTitle = ViewBindings.findChildViewById(parent, id);
      if (extraValuesTitle == null) {
        break missingId;
      }

      id = 2131361994;
      CactusTextView extraValue1 = ViewBindings.findChildViewById(parent, id);
      if (extraValue1 == null) {
        break missingId;
      }

      id = 2131362182;
      View headerLayoutDivider = ViewBindings.findChildViewById(parent, id);
      if (headerLayoutDivider == null) {
        break missingId;
      }

      id = 2131362508;
      VerticalCactusButton contactButton = ViewBindings.findChildViewById(parent, id);
      if (contactButton == null) {
        break missingId;
      }

      id = 2131362841;
      // A Guideline only positions constraints, yet it is still required here; removing it from
      // the layout makes inflate throw.
      Guideline extraValuesGuideline = ViewBindings.findChildViewById(parent, id);
      if (extraValuesGuideline == null) {
        break missingId;
      }

      id = 2131362867;
      // Searches the descendants of parent, not parent itself, and casts the first match to
      // AdvertiserProHeaderView.
      AdvertiserProHeaderView proHeader = ViewBindings.findChildViewById(parent, id);
      if (proHeader == null) {
        break missingId;
      }

      id = 2131363644;
      Group clickableExtraValuesGroup = ViewBindings.findChildViewById(parent, id);
      if (clickableExtraValuesGroup == null) {
        break missingId;
      }

      id = 2131363645;
      LinearLayout extraValuesContainer = ViewBindings.findChildViewById(parent, id);
      if (extraValuesContainer == null) {
        break missingId;
      }

      id = 2131363646;
      CactusTextView extraValue2 = ViewBindings.findChildViewById(parent, id);
      if (extraValue2 == null) {
        break missingId;
      }

      id = 2131364153;
      VerticalCactusButton extraClickable1 = ViewBindings.findChildViewById(parent, id);
      if (extraClickable1 == null) {
        break missingId;
      }

      return new AdAdvertiserProBottomBinding(parent, extraValuesGroup, extraValuesTitle, extraValue1,
          headerLayoutDivider, contactButton, proHeader, clickableExtraValuesGroup,
          extraValuesContainer, extraClickable1);
    }
    // Converts the stored id into its full resource name for the exception message; reached only
    // through a break.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
//CHECKSTYLE.ON: .*
