/*
 * Inflates a form screen whose root is a ViewAnimator and exposes its text fields, field layouts,
 * radio group, buttons, Compose host, container and footer as non-null fields. The static inflate
 * method looks up every required child under the detached root. It stops at the first absent child
 * and throws with that child's resource name; otherwise it passes the found views positionally to
 * the private constructor. The root doubles as stateAnimator, so getRoot, getRootAnimator and that
 * field all return one instance.
 */
package bindings3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusRadioGroupButton;
import it.subito.common.ui.widget.CactusTextField;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.common.ui.widget.layout.CactusFieldLayout;
import it.subito.common.ui.widget.layout.CactusRadioGroupButtonGroupContainer;

public final class FormFieldsBinding implements ViewBinding {
  @NonNull
  private final ViewAnimator rootView;

  @NonNull
  public final CactusTextField firstField;

  @NonNull
  public final CactusFieldLayout secondFieldLayout;

  @NonNull
  public final CactusRadioGroupButtonGroupContainer radioGroup;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CactusTextField secondField;

  /**
   * Holds the same object as rootView, because inflate casts the root and passes it for this
   * parameter.
   */
  @NonNull
  public final ViewAnimator stateAnimator;

  @NonNull
  public final CactusTextField thirdField;

  @NonNull
  public final CactusButton primaryButton;

  @NonNull
  public final CactusTextField fourthField;

  @NonNull
  public final CactusFieldLayout fourthFieldLayout;

  @NonNull
  public final ComposeView composeView;

  /**
   * Filled from the view that inflate finds as fragmentContainer.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final CactusButton secondaryButton;

  @NonNull
  public final CactusTextView descriptionText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final CactusTextField lastField;

  @NonNull
  public final View footerView;

  /**
   * Arguments are positional and several share a type: two ViewAnimator, five CactusTextField, two
   * CactusFieldLayout, two CactusButton and two View. Swapping two of them still compiles, so any
   * change here must keep the call at the end of inflate in the same order.
   */
  private FormFieldsBinding(@NonNull ViewAnimator rootView, @NonNull CactusTextField firstField,
      @NonNull ScrollView scrollView, @NonNull CactusTextField secondField,
      @NonNull CactusFieldLayout secondFieldLayout,
      @NonNull CactusRadioGroupButtonGroupContainer radioGroup,
      @NonNull CactusTextField thirdField, @NonNull CactusButton primaryButton,
      @NonNull CactusTextField fourthField, @NonNull CactusFieldLayout fourthFieldLayout,
      @NonNull ComposeView composeView, @NonNull FrameLayout frameLayout,
      @NonNull CactusButton secondaryButton, @NonNull CactusTextView descriptionText,
      @NonNull View dividerView, @NonNull CactusTextField lastField,
      @NonNull ViewAnimator stateAnimator, @NonNull View footerView) {
    this.rootView = rootView;
    // Assignment order differs from the parameter list; each field takes the parameter of the same
    // name.
    this.firstField = firstField;
    this.secondFieldLayout = secondFieldLayout;
    this.radioGroup = radioGroup;
    this.scrollView = scrollView;
    this.secondField = secondField;
    this.stateAnimator = stateAnimator;
    this.thirdField = thirdField;
    this.primaryButton = primaryButton;
    this.fourthField = fourthField;
    this.fourthFieldLayout = fourthFieldLayout;
    this.composeView = composeView;
    this.frameLayout = frameLayout;
    this.secondaryButton = secondaryButton;
    this.descriptionText = descriptionText;
    this.dividerView = dividerView;
    this.lastField = lastField;
    this.footerView = footerView;
  }

  /**
   * Typed accessor for the root, for callers that need ViewAnimator methods without casting
   * getRoot().
   */
  @NonNull
  public final ViewAnimator getRootAnimator() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with a null parent and attachToRoot false, so the root comes back detached and the
    // caller attaches it.
    View rootView = inflater.inflate(2131558470, null, false);
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The labelled block lets any failed lookup jump straight past the return to the shared throw
    // below.
    missingId: {
      // id is updated before every lookup so the failure path can name the exact view that was
      // missing.
      id = 2131362025;
      // findChildViewById is generic and infers its type from this local. A view of another class
      // under the same id makes the assignment throw ClassCastException rather than reach the
      // missing-view path.
      CactusTextField firstField = ViewBindings.findChildViewById(rootView, id);
      if (firstField == null) {
        break missingId;
      }

      id = 2131362026;
      CactusFieldLayout firstFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstFieldLayout == null) {
        break missingId;
      }

      id = 2131362415;
      CactusTextView cactusLabel = ViewBindings.findChildViewById(rootView, id);
      if (cactusLabel == null) {
        break missingId;
      }

      id = 2131362491;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = 2131362517;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131362670;
      CactusTextField secondField = ViewBindings.findChildViewById(rootView, id);
      if (secondField == null) {
        break missingId;
      }

      id = 2131362673;
      CactusFieldLayout secondFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondFieldLayout == null) {
        break missingId;
      }

      id = 2131362797;
      LinearLayout fieldWithInfobutton = ViewBindings.findChildViewById(rootView, id);
      if (fieldWithInfobutton == null) {
        break missingId;
      }

      id = 2131362811;
      CactusRadioGroupButtonGroupContainer radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = 2131362812;
      CactusRadioGroupButton radioOff = ViewBindings.findChildViewById(rootView, id);
      if (radioOff == null) {
        break missingId;
      }

      id = 2131362813;
      CactusRadioGroupButton radioOn = ViewBindings.findChildViewById(rootView, id);
      if (radioOn == null) {
        break missingId;
      }

      id = 2131362866;
      CactusTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362929;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363521;
      CactusTextField thirdField = ViewBindings.findChildViewById(rootView, id);
      if (thirdField == null) {
        break missingId;
      }

      id = 2131363524;
      CactusFieldLayout thirdFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdFieldLayout == null) {
        break missingId;
      }

      id = 2131363625;
      CactusButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131363679;
      CactusTextField fourthField = ViewBindings.findChildViewById(rootView, id);
      if (fourthField == null) {
        break missingId;
      }

      id = 2131363680;
      CactusFieldLayout fourthFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthFieldLayout == null) {
        break missingId;
      }

      id = 2131363684;
      // Only presence is checked here; this method sets no Compose content on it.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = 2131363851;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = 2131363924;
      CactusButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131363925;
      CactusTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131364195;
      // Declared as plain View, so any view class under this id passes the check.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131364554;
      CactusTextField lastField = ViewBindings.findChildViewById(rootView, id);
      if (lastField == null) {
        break missingId;
      }

      id = 2131364558;
      CactusFieldLayout lastFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastFieldLayout == null) {
        break missingId;
      }

      // The root is cast here, between the last field layout and the footer lookups, so a
      // non-ViewAnimator root throws ClassCastException before the footer is checked.
      ViewAnimator viewAnimator = (ViewAnimator) rootView;

      id = 2131364680;
      View viewFooter = ViewBindings.findChildViewById(rootView, id);
      if (viewFooter == null) {
        break missingId;
      }

      // The cast root and viewAnimator are the same object, passed once as the root and once as
      // stateAnimator. fragmentContainer lands in frameLayout and viewFooter in footerView.
      return new FormFieldsBinding((ViewAnimator) rootView, firstField, scrollView, secondField,
          secondFieldLayout, radioGroup, thirdField, primaryButton, fourthField,
          fourthFieldLayout, composeView, fragmentContainer, secondaryButton, descriptionText,
          dividerView, lastField, viewAnimator, viewFooter);
    }
    // Reached only through a break. For example, if every lookup through thirdField succeeds but
    // primaryButton is absent, id still holds that button's identifier. The exception message is
    // then the prefix followed by getResourceName's package:type/entry string for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
