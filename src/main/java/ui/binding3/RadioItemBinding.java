/*
 * Binds an existing CactusRadioGroupButton to nine descendants: a badge, three text views, two
 * guidelines, a Flow helper, an icon and a radio button. bind inflates nothing. The caller
 * supplies the root, which is stored as is with no cast. Children are resolved in ascending
 * resource-ID order, and the first absent one ends the lookup with a NullPointerException naming
 * it. The constructor's argument order differs from the lookup order, so any edit to either must
 * keep each value paired with its own field.
 */
package ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusBadgeTextView;
import it.subito.common.ui.widget.CactusRadioGroupButton;
import it.subito.common.ui.widget.CactusTextView;

public final class RadioItemBinding implements ViewBinding {
  @NonNull
  private final CactusRadioGroupButton rootView;

  @NonNull
  public final CactusBadgeTextView badgeText;

  @NonNull
  public final CactusTextView bodyText;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Flow flow;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CactusTextView primaryText;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final CactusTextView secondaryText;

  @NonNull
  public final Guideline startGuideline;

  private RadioItemBinding(@NonNull CactusRadioGroupButton rootView,
      @NonNull CactusBadgeTextView badgeText, @NonNull CactusTextView bodyText,
      @NonNull Guideline endGuideline, @NonNull Flow flow, @NonNull ImageView icon,
      @NonNull CactusTextView primaryText, @NonNull RadioButton radioButton,
      @NonNull CactusTextView secondaryText, @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.badgeText = badgeText;
    this.bodyText = bodyText;
    this.endGuideline = endGuideline;
    this.flow = flow;
    this.icon = icon;
    this.primaryText = primaryText;
    this.radioButton = radioButton;
    this.secondaryText = secondaryText;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parameter is already typed as CactusRadioGroupButton, so unlike bind methods that take a
   * plain View, no cast can fail here.
   */
  @NonNull
  public static RadioItemBinding bind(@NonNull CactusRadioGroupButton rootView) {
    // A missing required child ends the block and its ID is reported below.
    int id;
    missingId: {
      id = 2131362102;
      // findChildViewById searches below rootView only, so the radio group button itself never
      // satisfies one of these lookups.
      CactusBadgeTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // This is the same ID that ConstraintTextBinding binds to its bodyText. Resource IDs are
      // shared across layouts, and each binding only looks them up inside its own root.
      id = 2131362581;
      CactusTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = 2131362785;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = 2131362850;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = 2131362856;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = 2131362912;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131363897;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = 2131364491;
      CactusTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      // This ID fills secondaryText here, while ConstraintTextBinding and ImageButtonItemBinding
      // bind the same ID to titleText. The meaning of an ID depends on the layout being bound.
      id = 2131364492;
      CactusTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order above. For
      // example, endGuideline comes before flow here, although flow is looked up first.
      return new RadioItemBinding(rootView, badgeText, bodyText,
          endGuideline, flow, icon, primaryText, radioButton, secondaryText, startGuideline);
    }
    // Reports by resource name the first of the nine children, in lookup order, that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
