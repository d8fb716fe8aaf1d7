/*
 * Inflates the field form layout, whose root is a ViewAnimator, and binds four layout-and-field
 * pairs, a scroll view, a button, a switch, a check box and a text view. Sixteen child IDs are
 * checked in a fixed order, and formContainer, secondTitle and switchText must exist although no
 * field keeps them. The cast of the root happens partway through the checks. Any missing child
 * stops the sequence and raises a NullPointerException naming that ID's resource.
 */
package shops.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusSpannableCheckBox;
import it.subito.common.ui.widget.CactusTextField;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.common.ui.widget.layout.CactusFieldLayout;

public final class FieldFormBinding implements ViewBinding {
  @NonNull
  private final ViewAnimator rootView;

  @NonNull
  public final CactusFieldLayout firstLayout;

  @NonNull
  public final CactusTextField firstField;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CactusFieldLayout secondLayout;

  @NonNull
  public final CactusTextField secondField;

  @NonNull
  public final CactusFieldLayout thirdLayout;

  @NonNull
  public final CactusTextField thirdField;

  @NonNull
  public final CactusFieldLayout fourthLayout;

  @NonNull
  public final CactusTextField fourthField;

  /**
   * Looked up under R.id.formButton, not under an ID matching the field name.
   */
  @NonNull
  public final CactusButton button;

  /**
   * Looked up under R.id.switchCompat; the label next to it, switchText, is verified during
   * inflation but not exposed.
   */
  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final CactusSpannableCheckBox checkBox;

  /**
   * Looked up under R.id.formText; it is a different view from switchText, which is checked but
   * not stored.
   */
  @NonNull
  public final CactusTextView text;

  private FieldFormBinding(@NonNull ViewAnimator rootView,
      @NonNull CactusFieldLayout firstLayout, @NonNull CactusTextField firstField,
      @NonNull ScrollView scrollView, @NonNull CactusFieldLayout secondLayout,
      @NonNull CactusTextField secondField, @NonNull CactusFieldLayout thirdLayout,
      @NonNull CactusTextField thirdField, @NonNull CactusFieldLayout fourthLayout,
      @NonNull CactusTextField fourthField, @NonNull CactusButton button,
      @NonNull SwitchCompat switchCompat, @NonNull CactusSpannableCheckBox checkBox,
      @NonNull CactusTextView text) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.firstField = firstField;
    this.scrollView = scrollView;
    this.secondLayout = secondLayout;
    this.secondField = secondField;
    this.thirdLayout = thirdLayout;
    this.thirdField = thirdField;
    this.fourthLayout = fourthLayout;
    this.fourthField = fourthField;
    this.button = button;
    this.switchCompat = switchCompat;
    this.checkBox = checkBox;
    this.text = text;
  }

  @Override
  @NonNull
  public ViewAnimator getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldFormBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the ViewAnimator root comes back detached and its layout_ attributes
    // are not applied until a caller adds it somewhere.
    View root = inflater.inflate(R.layout.field_form, null, false);
    // Each branch assigns id only when its view is missing, so the throw after the block always
    // reads the ID that failed.
    int id;
    missingId: {
      // formContainer must be present for the binding to succeed, yet its reference is discarded
      // once the check passes.
      LinearLayout container = ViewBindings.findChildViewById(root, R.id.formContainer);
      if (container == null) {
        id = R.id.formContainer;
        break missingId;
      }

      CactusFieldLayout firstLayout = ViewBindings.findChildViewById(root, R.id.firstLayout);
      if (firstLayout == null) {
        id = R.id.firstLayout;
        break missingId;
      }

      CactusTextField firstField = ViewBindings.findChildViewById(root, R.id.firstField);
      if (firstField == null) {
        id = R.id.firstField;
        break missingId;
      }

      ScrollView scrollView = ViewBindings.findChildViewById(root, R.id.scrollView);
      if (scrollView == null) {
        id = R.id.scrollView;
        break missingId;
      }

      // The cast sits after the first four checks, so a layout missing one of those views reports
      // that ID; only when all four exist does a root of the wrong type throw ClassCastException
      // here.
      ViewAnimator animator = (ViewAnimator) root;

      CactusFieldLayout secondLayout = ViewBindings.findChildViewById(root, R.id.secondLayout);
      if (secondLayout == null) {
        id = R.id.secondLayout;
        break missingId;
      }

      // secondTitle is verified only; a layout without it fails even though nothing in the binding
      // refers to it afterwards.
      CactusTextView secondTitle = ViewBindings.findChildViewById(root, R.id.secondTitle);
      if (secondTitle == null) {
        id = R.id.secondTitle;
        break missingId;
      }

      CactusTextField secondField = ViewBindings.findChildViewById(root, R.id.secondField);
      if (secondField == null) {
        id = R.id.secondField;
        break missingId;
      }

      CactusFieldLayout thirdLayout = ViewBindings.findChildViewById(root, R.id.thirdLayout);
      if (thirdLayout == null) {
        id = R.id.thirdLayout;
        break missingId;
      }

      CactusTextField thirdField = ViewBindings.findChildViewById(root, R.id.thirdField);
      if (thirdField == null) {
        id = R.id.thirdField;
        break missingId;
      }

      CactusFieldLayout fourthLayout = ViewBindings.findChildViewById(root, R.id.fourthLayout);
      if (fourthLayout == null) {
        id = R.id.fourthLayout;
        break missingId;
      }

      CactusTextField fourthField = ViewBindings.findChildViewById(root, R.id.fourthField);
      if (fourthField == null) {
        id = R.id.fourthField;
        break missingId;
      }

      CactusButton button = ViewBindings.findChildViewById(root, R.id.formButton);
      if (button == null) {
        id = R.id.formButton;
        break missingId;
      }

      SwitchCompat switchCompat = ViewBindings.findChildViewById(root, R.id.switchCompat);
      if (switchCompat == null) {
        id = R.id.switchCompat;
        break missingId;
      }

      CactusSpannableCheckBox checkBox = ViewBindings.findChildViewById(root, R.id.checkBox);
      if (checkBox == null) {
        id = R.id.checkBox;
        break missingId;
      }

      // switchText is required for the binding to succeed but, like secondTitle, is not passed to
      // the constructor.
      CactusTextView switchText = ViewBindings.findChildViewById(root, R.id.switchText);
      if (switchText == null) {
        id = R.id.switchText;
        break missingId;
      }

      CactusTextView text = ViewBindings.findChildViewById(root, R.id.formText);
      if (text == null) {
        id = R.id.formText;
        break missingId;
      }

      // animator is the same object as root, now typed as ViewAnimator so it can become rootView.
      return new FieldFormBinding(animator, firstLayout, firstField, scrollView, secondLayout,
          secondField, thirdLayout, thirdField, fourthLayout, fourthField, button, switchCompat,
          checkBox, text);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
