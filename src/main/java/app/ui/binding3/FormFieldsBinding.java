/*
 * Binds a form layout rooted in a ConstraintLayout, exposing its text fields, the layouts that
 * wrap them, two text views, a notification view and a picker as public final fields. bind
 * resolves every child under the root by ID, stops at the first one that is absent, and passes all
 * nineteen found views to the private constructor, which only assigns them. Each field is set once
 * and never reassigned, so a binding stays tied to the hierarchy it was built from. A second
 * inflation needs its own bind call.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.snackbar.CactusNotificationView;
import it.subito.common.ui.widget.CactusButtonPicker;
import it.subito.common.ui.widget.CactusTextField;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.common.ui.widget.layout.CactusFieldLayout;

/**
 * Every view that bind looks up is kept as a field; no lookup result here is only checked and then
 * discarded.
 */
public final class FormFieldsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Field and layout members come in pairs for address, city, country, email, name, phone and zip.
   * Region has only its layout, so there is no region text field to read.
   */
  @NonNull
  public final CactusTextField addressField;

  @NonNull
  public final CactusFieldLayout addressLayout;

  @NonNull
  public final CactusTextField cityField;

  @NonNull
  public final CactusFieldLayout cityLayout;

  @NonNull
  public final CactusTextField countryField;

  @NonNull
  public final CactusFieldLayout countryLayout;

  @NonNull
  public final CactusTextField emailField;

  @NonNull
  public final CactusFieldLayout emailLayout;

  @NonNull
  public final CactusTextView helperView;

  @NonNull
  public final CactusTextView hintView;

  @NonNull
  public final CactusTextField nameField;

  @NonNull
  public final CactusFieldLayout nameLayout;

  @NonNull
  public final CactusNotificationView notificationView;

  @NonNull
  public final CactusButtonPicker pickerView;

  @NonNull
  public final CactusTextField phoneField;

  @NonNull
  public final CactusFieldLayout phoneLayout;

  @NonNull
  public final CactusFieldLayout regionLayout;

  @NonNull
  public final CactusTextField zipField;

  @NonNull
  public final CactusFieldLayout zipLayout;

  /**
   * Arguments are positional and many share a type: seven CactusTextField and eight
   * CactusFieldLayout. Swapping two of them in the call from bind still compiles, so keep that
   * call matched to this parameter order, which differs from the lookup order.
   */
  private FormFieldsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CactusTextField addressField, @NonNull CactusFieldLayout addressLayout,
      @NonNull CactusTextField cityField, @NonNull CactusFieldLayout cityLayout,
      @NonNull CactusTextField countryField, @NonNull CactusFieldLayout countryLayout,
      @NonNull CactusTextField emailField, @NonNull CactusFieldLayout emailLayout,
      @NonNull CactusTextView helperView, @NonNull CactusTextView hintView,
      @NonNull CactusTextField nameField, @NonNull CactusFieldLayout nameLayout,
      @NonNull CactusNotificationView notificationView, @NonNull CactusButtonPicker pickerView,
      @NonNull CactusTextField phoneField, @NonNull CactusFieldLayout phoneLayout,
      @NonNull CactusFieldLayout regionLayout, @NonNull CactusTextField zipField,
      @NonNull CactusFieldLayout zipLayout) {
    this.rootLayout = rootLayout;
    this.addressField = addressField;
    this.addressLayout = addressLayout;
    this.cityField = cityField;
    this.cityLayout = cityLayout;
    this.countryField = countryField;
    this.countryLayout = countryLayout;
    this.emailField = emailField;
    this.emailLayout = emailLayout;
    this.helperView = helperView;
    this.hintView = hintView;
    this.nameField = nameField;
    this.nameLayout = nameLayout;
    this.notificationView = notificationView;
    this.pickerView = pickerView;
    this.phoneField = phoneField;
    this.phoneLayout = phoneLayout;
    this.regionLayout = regionLayout;
    this.zipField = zipField;
    this.zipLayout = zipLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FormFieldsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    // id is assigned before each lookup so that, on break, it names the view just not found. The
    // label and the local string below share the name missingId but live in separate namespaces.
    missingId: {
      id = R.id.addressField;
      CactusTextField addressField = ViewBindings.findChildViewById(rootView, id);
      if (addressField == null) {
        break missingId;
      }

      id = R.id.addressLayout;
      CactusFieldLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      // notificationView is checked third, between the address and city pairs. If it and a later
      // view are both absent, the error names notificationView.
      id = R.id.notificationView;
      CactusNotificationView notificationView = ViewBindings.findChildViewById(rootView, id);
      if (notificationView == null) {
        break missingId;
      }

      id = R.id.cityField;
      CactusTextField cityField = ViewBindings.findChildViewById(rootView, id);
      if (cityField == null) {
        break missingId;
      }

      id = R.id.cityLayout;
      CactusFieldLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.countryField;
      CactusTextField countryField = ViewBindings.findChildViewById(rootView, id);
      if (countryField == null) {
        break missingId;
      }

      id = R.id.countryLayout;
      CactusFieldLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.emailField;
      CactusTextField emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      CactusFieldLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.nameField;
      CactusTextField nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      CactusFieldLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.phoneField;
      CactusTextField phoneField = ViewBindings.findChildViewById(rootView, id);
      if (phoneField == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      CactusFieldLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      // helperView and hintView are text views with no wrapping layout, checked right after the
      // phone pair.
      id = R.id.helperView;
      CactusTextView helperView = ViewBindings.findChildViewById(rootView, id);
      if (helperView == null) {
        break missingId;
      }

      id = R.id.hintView;
      CactusTextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.zipField;
      CactusTextField zipField = ViewBindings.findChildViewById(rootView, id);
      if (zipField == null) {
        break missingId;
      }

      id = R.id.zipLayout;
      CactusFieldLayout zipLayout = ViewBindings.findChildViewById(rootView, id);
      if (zipLayout == null) {
        break missingId;
      }

      // Only pickerView is checked after regionLayout, so a layout missing just these two reports
      // regionLayout.
      id = R.id.regionLayout;
      CactusFieldLayout regionLayout = ViewBindings.findChildViewById(rootView, id);
      if (regionLayout == null) {
        break missingId;
      }

      id = R.id.pickerView;
      CactusButtonPicker pickerView = ViewBindings.findChildViewById(rootView, id);
      if (pickerView == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FormFieldsBinding((ConstraintLayout) rootView, addressField, addressLayout,
          cityField, cityLayout, countryField, countryLayout, emailField, emailLayout, helperView,
          hintView, nameField, nameLayout, notificationView, pickerView, phoneField, phoneLayout,
          regionLayout, zipField, zipLayout);
    }
    // For a missing zipField, the message is the prefix followed by the resource name ending in
    // id/zipField. The exception type is NullPointerException, so callers catching other types
    // will not see it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
